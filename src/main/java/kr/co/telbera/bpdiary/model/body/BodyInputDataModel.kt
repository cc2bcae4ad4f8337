/*
 * Request and response for saving a body measurement; every field, numbers included, is sent as a
 * string.
 */
package kr.co.telbera.bpdiary.model.body

class BodyInputDataModel {

    data class RQ(
        val uuid : String,
        val height : String,
        val weight : String,
        val smm :String,
        val pbf : String,
        val vfl : String,
        val recordDt : String
    )

    data class RS(
        val result: String,
        val message: String,
        val data: String?
    )
}

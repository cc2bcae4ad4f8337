/*
 * Request and response for deleting the record identified by uuid and seq.
 */
package kr.co.telbera.bpdiary.model.body

class BodyRemoveDataModel {
    data class RQ(
        val uuid: String,
        val seq: String
    )

    data class RS(
        val result: String,
        val message: String,
        val data: String?
    )
}

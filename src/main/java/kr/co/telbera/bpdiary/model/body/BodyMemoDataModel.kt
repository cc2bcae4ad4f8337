/*
 * Request and response for setting the memo on the record with the given seq; the message may be
 * null.
 */
package kr.co.telbera.bpdiary.model.body

class BodyMemoDataModel {
    data class RQ(
        val uuid: String,
        val seq: String,
        val message: String?
    )

    data class RS(
        val result: String,
        val message: String,
        val data: String?
    )
}

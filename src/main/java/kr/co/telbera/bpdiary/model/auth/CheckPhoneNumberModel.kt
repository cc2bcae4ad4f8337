/*
 * Shapes a phone-number lookup by uuid; the response data and its phoneNo may each be null.
 */
package kr.co.telbera.bpdiary.model.auth

class CheckPhoneNumberModel {
    data class RQ (
        val uuid : String,
    )

    data class RS(
        val result: String,
        val message: String,
        val data : Data?
    ) {
        data class Data (
            val phoneNo : String?,        // 전화번호
        )
    }
}

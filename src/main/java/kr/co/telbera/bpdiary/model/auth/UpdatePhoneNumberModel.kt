/*
 * Request and response for storing a phone number and customerDi against a uuid; response fields
 * are non-null.
 */
package kr.co.telbera.bpdiary.model.auth

class UpdatePhoneNumberModel {
    data class RQ (
        val uuid : String,
        val phoneNo : String,
        val customerDi : String
    )
    data class RS(
        val result: String,
        val message: String,
        val reason: String
    )
}

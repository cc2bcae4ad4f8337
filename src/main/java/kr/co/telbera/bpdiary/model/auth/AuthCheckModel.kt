/*
 * Request and response shapes for an auth check; every field of the response's Data is nullable,
 * so callers must handle absence.
 */
package kr.co.telbera.bpdiary.model.auth

class AuthCheckModel {
    data class RQ (
        val REQ_SEQ : String,
        val isRegister : String,
    )
    data class RS(
        val result : String,
        val data : Data,
        val message: String,
    ) {
        data class Data (
            val BIRTH_DATE : String?,
            val MOBILE_NO : String?,
            val CUSTOMER_DI : String?
        )
    }
}

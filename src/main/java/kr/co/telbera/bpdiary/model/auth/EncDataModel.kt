/*
 * Response-only shape; result and all three Data strings are non-null, unlike AuthCheckModel's
 * data.
 */
package kr.co.telbera.bpdiary.model.auth

class EncDataModel {
    data class RS(
        val result: String,
        val data : Data
    ) {
        data class Data (
            val sEncData : String,
            val sRtnMSG : String,
            val REQ_SEQ : String,
        )
    }
}

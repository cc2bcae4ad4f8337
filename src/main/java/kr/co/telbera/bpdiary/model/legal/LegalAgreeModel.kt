/*
 * Nests two data classes: RQ pairs an integer seq and a uuid with the agreeYn and emailYn strings,
 * and RS holds result and message.
 */
package kr.co.telbera.bpdiary.model.legal

class LegalAgreeModel {
    data class RQ(
        val seq: Int,
        val uuid: String,
        val agreeYn: String,
        val emailYn: String
    )

    data class RS(
        val result: String,
        val message: String
    )
}

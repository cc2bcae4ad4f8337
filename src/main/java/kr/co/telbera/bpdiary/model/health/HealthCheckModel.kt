/*
 * Nests two data classes: RQ holds phoneNo and uuid, and RS adds a reason string to result and
 * message.
 */
package kr.co.telbera.bpdiary.model.health

class HealthCheckModel {
    data class RS(
        val result: String,
        val message: String,
        val reason: String
    )

    data class RQ(
        val phoneNo: String,
        val uuid: String
    )
}

/*
 * Nests two data classes: RQ holds phoneNo and uuid, and RS holds result and message.
 */
package kr.co.telbera.bpdiary.model.health

class BiaCheckModel {
    data class RQ(
        val phoneNo: String,
        val uuid: String
    )

    data class RS(
        val result: String,
        val message: String
    )
}

/*
 * Groups the request type, which carries the account uuid, with the reply type of the
 * dormant-account recovery call.
 */
package kr.co.telbera.bpdiary.model.sleeper

class RecoverySleeperModel {
    data class RQ(
        val uuid: String
    )

    /**
     * result is "true" once the dormant account is active again.
     */
    data class RS(
        val result: String
    )
}

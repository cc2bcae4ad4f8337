/*
 * Request and response shapes for a marketing-consent call. RQ sends a seq and uuid with two
 * flags, and RS may return Legal rows holding per-item flag strings.
 */
package kr.co.telbera.bpdiary.model.legal

import java.util.ArrayList

class LegalMarketingModel {
    data class RQ(
        val seq: Int,
        val uuid : String,
        val agreeYn: String = "",
        val emailYn:String = ""
    )

    data class RS(
        val result:String,
        val message:String,
        val legal:ArrayList<Legal>? = null
    ){
        data class Legal(
            val SEQ:Int,
            val USE_YN:String,
            val TYPE:String,
            val REQ_YN:String,
            val CHK_YN:String,
            val AGREE_YN:String,
            val EMAIL_YN:String
        )
    }
}

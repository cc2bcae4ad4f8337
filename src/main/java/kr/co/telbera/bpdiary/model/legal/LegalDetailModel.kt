/*
 * Nests three data classes: RS wraps an optional list of Legals entries, Legals extends BaseItem
 * with text and flag fields, and RQ carries seq and type strings that both default to empty.
 */
package kr.co.telbera.bpdiary.model.legal

import java.util.ArrayList

import kr.co.telbera.bpdiary.adapter.common.BaseItem

class LegalDetailModel {
    /**
     * legal defaults to null, so an absent list stays distinct from an empty one.
     */
    data class RS(
        val result: String,
        val message: String,
        val legal: ArrayList<Legals>? = null
    )

    /**
     * Every field except TYPE is mutable, and isAgree defaults to false.
     */
    data class Legals(
        override var id: Int,
        override var viewType: Int,

        var TITLE: String,
        var CONTENT: String,
        var REQ_YN: String,
        var CHK_YN: String,
        val TYPE: String,
        var SEQ: Int,

        var isAgree : Boolean = false
    ): BaseItem()

    data class RQ(
        val seq: String = "",
        val type: String = ""
    )
}

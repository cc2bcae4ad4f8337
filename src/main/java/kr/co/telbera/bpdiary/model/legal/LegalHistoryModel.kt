/*
 * Request and response shapes for a legal-document history call. RQ carries a type string, and
 * each Legal entry in RS also serves as a list item through BaseItem.
 */
package kr.co.telbera.bpdiary.model.legal

import java.util.ArrayList

import kr.co.telbera.bpdiary.adapter.common.BaseItem

class LegalHistoryModel {
    data class RQ(
        val type: String
    )

    data class RS(
        val result: String,
        val message: String,
        val legal: ArrayList<Legal>
    ){
        data class Legal(
            override var id: Int,
            override var viewType: Int,
            val SEQ: Int,
            val ISSUE_DATE: String,
            val TITLE: String,
            val language:String
            ): BaseItem() {
            /**
             * Reads the first eight characters of title as year, month and day, so "12345678"
             * gives "1234-56-78 " followed by language. Input shorter than eight characters throws
             * StringIndexOutOfBoundsException.
             */
            fun legalTitle(title:String): String {
                val year = title.substring(0, 4)
                val month = title.substring(4, 6)
                val day = title.substring(6, 8)
                return "$year-$month-$day " + language
            }
        }
    }
}

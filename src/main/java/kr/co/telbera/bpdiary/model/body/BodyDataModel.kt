/*
 * Request and response shapes for fetching body records, plus a list row type whose helpers turn
 * raw record strings into display text. The RS wraps a result code, a message and optional Data,
 * whose averages and nullable Datas list feed a BaseItem-based list.
 */
package kr.co.telbera.bpdiary.model.body

import java.text.SimpleDateFormat
import java.util.Locale
import kr.co.telbera.bpdiary.adapter.common.BaseItem

class BodyDataModel {
    data class RQ(
        val uuid : String,
        val recordDt : String,
        val searchType : String
    )

    data class RS(
        val result: String,
        val message: String,
        val data: Data?
    )

    data class Data(
        val avgWeight: String,
        val avgBmi: String,
        val data : List<Datas>?
    )

    /**
     * One list row: id and viewType override BaseItem, and color is a var, unlike the record
     * fields, so it can change after the row is built.
     */
    data class Datas(
        override var id: Int,
        override var viewType: Int,
        var color : Boolean,
        val SEQ : String,
        val PBF : String,
        val MESSAGE : String?,
        val RECORD_DT : String,
        val BMR : String
    ) : BaseItem()
{
    /**
     * Parses a yyyyMMddHHmmss string and rewrites it with slashes and colons; any parse failure
     * returns the input unchanged.
     */
    fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            inputDate  // 변환 실패 시 원래 입력값 반환
        }
    }

    /**
     * Rounds to one decimal and drops a trailing ".0", so "72.46" gives "72.5" and "70.04" gives
     * "70"; non-numeric input comes back as is.
     */
    fun formatDoubleToString(input: String): String {

        return try {
            // 문자열을 Double로 변환
            val num = input.toDouble()

            // 소수점 한 자리로 반올림
            val formattedNum = String.format("%.1f", num)

            // ".0"이 포함된 경우 제거
            if (formattedNum.contains(".0")) {
                formattedNum.substring(0, formattedNum.length - 2)
            } else {
                formattedNum
            }
        } catch (e: NumberFormatException) {
            // 변환 불가능한 경우 원래 값 반환
            input
        }
    }

    /**
     * Swaps every normal space for a non-breaking space, so text views won't wrap the memo at
     * those spaces.
     */
    fun formatMemo(message : String) : String {
        return message.replace(" ", "\u00A0")
    }
}}

/*
 * Holds legal-terms data: a parcelable Legals list item built on BaseItem, plus request and
 * response shapes for fetching those items. Legals writes its nine fields to a Parcel in a fixed
 * order, and CREATOR reads them back in that same order, carrying isAgree as the int 1 or 0.
 */
package kr.co.telbera.bpdiary.model.legal

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kr.co.telbera.bpdiary.adapter.common.BaseItem

class LegalsModel {
    data class Legals(
        override var id: Int,
        override var viewType: Int,
        var TITLE: String,
        var CONTENT: String, var REQ_YN: String,
        var CHK_YN: String, val TYPE: String,
        var SEQ: Int,
        var isAgree: Boolean = false
    ) : BaseItem(), Parcelable {
        companion object CREATOR : Parcelable.Creator<Legals> {
            override fun createFromParcel(parcel: Parcel): Legals {
                // Each readString result is asserted non-null, so a parcel holding a null string
                // throws here.
                return Legals(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Legals?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * With req "Y" the result is "[필수] " plus the title, with "N" it is "[선택] " plus the
         * title, and any other value returns the title unchanged.
         */
        fun titleConvert(title: String,req: String): String{
            var _title = title
            if(req == "Y") _title = "[필수] $title"
            else if (req == "N") _title = "[선택] $title"

            return _title
        }
        fun emailDetail(title: String): Boolean {
            return title.contains("이메일");
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order must match the read order in createFromParcel; changing one side alone
         * shifts every later value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeInt(this.viewType)
            dest.writeString(this.TITLE)
            dest.writeString(this.CONTENT)
            dest.writeString(this.REQ_YN)
            dest.writeString(this.CHK_YN)
            dest.writeString(this.TYPE)
            dest.writeInt(this.SEQ)
            dest.writeInt(if (this.isAgree) 1 else 0 )
        }
    }

    data class RQ(
        val uuid: String
    )

    data class RS(
        val result: String, val message: String,
        val legal: ArrayList<Legals>? = null
    )
}

/*
 * Collects five body measurements (height, weight, smm, pbf, vfl) and posts them to the server
 * with the selected date and time. Each field gets a DecimalRangeFilter that blocks keystrokes
 * exceeding its digit limits. validateField then checks the value against a min/max range whenever
 * the field loses focus and again on Save, and clamps an out-of-range value. Both kinds of limit
 * come from getInputRange, keyed by which EditText is passed. A successful save closes the screen
 * with RESULT_OK, and the back paths close it with RESULT_CANCELED.
 */
package kr.co.telbera.bpdiary.activity.body

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import kr.co.telbera.bpdiary.R
import kr.co.telbera.bpdiary.activity.common.CommonActivity
import kr.co.telbera.bpdiary.activity.main.MainActivity
import kr.co.telbera.bpdiary.binding.InputBodyBaseBinding
import kr.co.telbera.bpdiary.common.constants.BodyConstants
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper
import kr.co.telbera.bpdiary.helper.AppPreferences
import kr.co.telbera.bpdiary.helper.CommonUtil
import kr.co.telbera.bpdiary.model.body.BodyInputDataModel
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient

class InputBodyActivity: CommonActivity() {

    lateinit var binding: InputBodyBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_body)
        setupTitle()

        bindDateViewsConstraint(binding.rootLayout)

        val editTexts = listOf(
            binding.heightItem.editText,
            binding.weightItem.editText,
            binding.smmItem.editText,
            binding.pbfItem.editText,
            binding.vflItem.editText
        )

        binding.toolbarItem.llNaviBack.setOnClickListener {
            onCancelClick(it)
        }

        binding.saveButton.setOnClickListener {
            onSaveClick(editTexts, it)
        }

        for (editText in editTexts) {
            editText.onFocusChangeListener = focusChangeListener
            // 1: allowed integer and fraction digits
            val pair = getInputRange(editText, 1)?: return
            val integer = pair.first
            val decimal = pair.second

            // Assigning filters replaces any filters the layout set. For example, height gets (3,
            // 1): "123.4" is accepted while typing, but "1234" or "12.34" is rejected.
            editText.filters = arrayOf(DecimalRangeFilter(integer.toString().toInt(), decimal.toString().toInt(), 1))
        }
    }

    private fun onCancelClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onSaveClick(editTexts: List<EditText>, view: View) {
        // all() stops at the first invalid field, so fields after it are neither checked nor
        // clamped on this click.
        if (editTexts.all { validateField(it) }) {
            val email = AppPreferences.getEmail(applicationContext)
            val height = binding.heightItem.editText.text.toString()
            val weight = binding.weightItem.editText.text.toString()
            val smm = binding.smmItem.editText.text.toString()
            val pbf = binding.pbfItem.editText.text.toString()
            val vfl = binding.vflItem.editText.text.toString()
            val second = "00"
            // The date and time strings held by CommonActivity are joined with a fixed "00"
            // seconds part before conversion to the server format.
            val measDate = CommonUtil.convertDateFormatToServer(""+dateString+timeString+second)

            val rq = BodyInputDataModel.RQ(
                uuid = email,
                height = height,
                weight = weight,
                smm = smm,
                pbf = pbf,
                vfl = vfl,
                recordDt = measDate
            )
            saveBody(rq)
        }
    }

    private fun saveBody(rq: BodyInputDataModel.RQ) {
        showProgress()
        RetrofitHelper(RetrofitClient()).saveBodyData(rq, SaveCallback())
    }

    private inner class SaveCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            dismissProgress()
            if (success) {
                val intent = Intent(this@InputBodyActivity, MainActivity::class.java)
                // The result carries an Intent aimed at MainActivity as its data, alongside
                // RESULT_OK.
                setResult(RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@InputBodyActivity, "*오류", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupTitle() {
        setTitleWithBack(getString(R.string.body_input))

        binding.toolbarItem.llRight.visibility = View.VISIBLE

        binding.toolbarItem.tvTitle.setSingleLine()
        // Long titles shrink to fit one line: 35 or more characters use 12sp, 31 to 34 use 14sp,
        // and shorter titles keep the layout's size.
        if(getString(R.string.body_input).length >= 35)
            binding.toolbarItem.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        else if (getString(R.string.body_input).length > 30)
            binding.toolbarItem.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
    }

    /**
     * Returns true only for a numeric value inside the field's range. Empty or non-numeric text
     * returns false. An out-of-range value is overwritten with the nearest bound and still returns
     * false, so the user sees the corrected value and must save again. For example, weight 250
     * becomes "200.0", and vfl 25 becomes "20" because its bounds are Ints.
     */
    private fun validateField(text: EditText): Boolean {
        val inputText = text.text.toString().trim()

        if (inputText.isEmpty()) return false

        val doubleValue = inputText.toDoubleOrNull()
        val intValue = inputText.toIntOrNull()

        // 0: allowed minimum and maximum value
        val pair = getInputRange(text, 0)?: return false
        val min = pair.first
        val max = pair.second

        if (doubleValue != null || intValue != null) {
                // The bounds are typed Any, so they go through toString before becoming Doubles.
                return when(checkRange(inputText.toDouble(), min.toString().toDouble(), max.toString().toDouble())){
                BodyConstants.Result.OVERFLOW -> {
                    text.setText(max.toString())
                    false
                }
                BodyConstants.Result.UNDERFLOW-> {
                    text.setText(min.toString())
                    false
                }
                else -> { true }
            }
        }

        return false
    }

    /**
     * A single listener instance is shared by all five fields.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(v, hasFocus)
    }

    /**
     * With rangeKind 0 this gives the min/max value. Any other value gives the (integer digits,
     * fraction digits) pair. The pairs mix Double and Int, hence Any.
     */
    private fun getInputRange(text: EditText, rangeKind: Int): Pair<Any, Any>? {
        return when (text) {
            binding.heightItem.editText -> if (rangeKind == 0) 50.0 to 300.0 else 3 to 1
            binding.weightItem.editText -> if (rangeKind == 0) 10.0 to 200.0 else 3 to 1
            binding.smmItem.editText -> if (rangeKind == 0) 1.0 to 99.0 else 2 to 1
            binding.pbfItem.editText -> if (rangeKind == 0) 1.0 to 70.0 else 2 to 1
            binding.vflItem.editText -> if (rangeKind == 0) 1 to 20 else 2 to 0
            else -> null
        }
    }

    private fun onFocusChanged(v: View?, hasFocus: Boolean) {
        if(!hasFocus) {
            // The listener is attached only to the EditTexts in onCreate, so the cast holds.
            validateField(v as EditText)
        }
    }

    /**
     * Both bounds are inclusive: a value equal to min or max yields SUCCESS.
     */
    private fun checkRange(value: Double, min: Double, max: Double): BodyConstants.Result {
        return when {
            value > max -> BodyConstants.Result.OVERFLOW
            value < min -> BodyConstants.Result.UNDERFLOW
            else -> BodyConstants.Result.SUCCESS
        }
    }

    /**
     * Returning "" rejects the edit and returning null keeps it as typed. The fraction part is
     * capped by both fractionDigits and decimalLimit. onCreate passes 1 as decimalLimit, so no
     * field allows more than one fraction digit.
     */
    inner class DecimalRangeFilter(private val integerDigits: Int, private val fractionDigits: Int, private val decimalLimit: Int): InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The candidate is dest with dstart..dend replaced by the edit, wherever it is made.
            val input = dest.toString().replaceRange(dstart, dend, source.toString().substring(start, end))

            // Kotlin's split keeps a trailing empty part, so "12." gives ["12", ""]. That passes
            // even for vfl, which allows 0 fraction digits.
            val parts = input.split("\\.".toRegex()).toTypedArray()

            if (parts.size > 1) {
                val integerPart = parts[0]
                val decimalPart = parts[1]

                if (integerPart.length > integerDigits || decimalPart.length > fractionDigits || decimalPart.length > decimalLimit) {
                    return ""
                }
            } else {

                // Without a dot, the whole text counts as the integer part. For example, "123"
                // fails a two-digit field such as smm.
                if (input.length > integerDigits) {
                    return ""
                }
            }

            return null
        }

    }

    /**
     * The system back gesture reports RESULT_CANCELED, the same as the toolbar back button.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

}

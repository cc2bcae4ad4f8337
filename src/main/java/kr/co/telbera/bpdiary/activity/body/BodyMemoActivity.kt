/*
 * Lets the user edit or clear the memo of one record, named by the "seq", "message" and "date"
 * extras passed in the launching intent. The toolbar Save sends the trimmed text, and the delete
 * icon confirms in a dialog and then sends an empty memo. Both go through requestUpdateMemo to
 * RetrofitHelper.updateMemo. The shared UpdateCallback hides the progress indicator, then either
 * closes the screen with RESULT_OK or shows an error toast and leaves the text in place.
 */
package kr.co.telbera.bpdiary.activity.body

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import kr.co.telbera.bpdiary.R
import kr.co.telbera.bpdiary.activity.common.CommonActivity
import kr.co.telbera.bpdiary.binding.BodyMemoBinding
import kr.co.telbera.bpdiary.callback.SimpleCallback
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper
import kr.co.telbera.bpdiary.dialog.DefaultDialog
import kr.co.telbera.bpdiary.helper.AppPreferences
import kr.co.telbera.bpdiary.model.body.BodyMemoDataModel
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Locale

class BodyMemoActivity: CommonActivity() {

    lateinit var binding : BodyMemoBinding

    /**
     * Clicking delete only opens the confirmation dialog. The memo is cleared later, from that
     * dialog's callback.
     */
    private fun onDeleteClick(seq: String, view: View) {
        showClearMemoDialog(seq)
    }

    private fun onSaveClick(seq: String, view: View) {
        // Text that is empty after trimming is ignored without feedback, so the only way to send
        // an empty memo is the delete path.
        if(binding.etMemoContent.text.toString().trim().isNotEmpty()) {
            requestUpdateMemo(seq, binding.etMemoContent.text.toString().trim())
        }
    }

    private fun onCloseClick(view: View) {
       finish()
    }

    private fun setupToolbar(message: String?) {
        setTitleWithBack(getString(R.string.main_input_memo))
        binding.toolbar!!.llSave.visibility = View.VISIBLE
        // Save starts enabled only when the incoming memo is non-empty. After that, the
        // TextWatcher registered in onCreate keeps the enabled state in step with the edit box.
        binding.toolbar!!.ivSave.isEnabled = !message.isNullOrEmpty()
        binding.toolbar!!.tvSave.isEnabled = !message.isNullOrEmpty()
        binding.toolbar!!.btnNaviBack.setBackgroundResource(R.drawable.btn_navi_cancle_nor)

    }

    private fun requestUpdateMemo(seq: String, memo: String) {
        showProgress()
        // The stored email is what the request carries as its uuid.
        val email = AppPreferences.getEmail(this)
        val rq = BodyMemoDataModel.RQ(
            uuid = email,
            seq = seq,
            message = memo
        )

        // The saved flag is false for the empty string sent by the delete path, so clearing a memo
        // closes the screen without the saved toast.
        RetrofitHelper(RetrofitClient()).updateMemo(rq, UpdateCallback(memo.isNotEmpty()))
    }

    /**
     * Once the server takes the memo, the screen returns RESULT_OK and closes, with a saved toast
     * for a memo saved rather than cleared. On failure it stays open with the text kept.
     */
    private inner class UpdateCallback(private val saved: Boolean) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            dismissProgress()
            if (success) {
                if (saved) Toast.makeText(this@BodyMemoActivity, "저장", Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this@BodyMemoActivity, R.string.common_error_comment, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showClearMemoDialog(seq: String) {
        // Cancel and confirm labels are passed to DefaultDialog. The clear request runs only when
        // the callback's onFinish fires, and onStart does nothing.
        val dialog = DefaultDialog(
            this,
            resources.getString(R.string.common_txt_noti),
            resources.getString(R.string.common_dialog_txt_content),
            resources.getString(R.string.common_txt_cancel),
            resources.getString(R.string.common_txt_confirm),
            object : SimpleCallback {
                override fun onStart() {}
                override fun onFinish() {
                    requestUpdateMemo(seq, "")
                }
            }
        )
        dialog.show()
    }

    /**
     * Reformats a 14-digit yyyyMMddHHmmss timestamp into yyyy/MM/dd HH:mm:ss for display. Input
     * that cannot be parsed throws inside the try and is shown unchanged. SimpleDateFormat is
     * lenient by default, so out-of-range fields roll over instead of failing.
     */
    private fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            inputDate // 파싱 실패 시 원본 반환
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_body_memo)

        // seq and date must be present in the intent, or the !! throws while the screen is
        // created. message may be null, which means there is no existing memo.
        val seq =  intent.getStringExtra("seq")!!
        val message = intent.getStringExtra("message")
        val date = intent.getStringExtra("date")!!
        setupToolbar(message)
        binding.tvDateTime.text = formatDate(date)
        Log.d("lys", "seq > $seq  message > $message")
        // The delete icon and its word only appear when there is an existing memo to clear.
        if(!message.isNullOrEmpty()) {
            binding.ivDelete.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_memo_delete).visibility = View.VISIBLE
        }

        // The text is set before the watcher is attached, so loading the initial memo does not
        // fire onTextChanged. The initial Save state comes from setupToolbar instead.
        binding.etMemoContent.setText(message)
        binding.etMemoContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text enables Save, including text that is only spaces, which
                // onSaveClick then ignores.
                binding.toolbar!!.ivSave.isEnabled = s.toString().length > 0
                binding.toolbar!!.tvSave.isEnabled = s.toString().length > 0
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.ivDelete.setOnClickListener {
            onDeleteClick(seq, it)
        }

        binding.toolbar!!.llSave.setOnClickListener{
            onSaveClick(seq, it)
        }

        binding.toolbar!!.llNaviBack.setOnClickListener{
            onCloseClick(it)
        }
    }
}

/*
 * Runs a phone identity check inside a web view and sends the person onward depending on how the
 * screen was opened. onCreate reads three launch flags, sets up the web view and asks the server
 * for encrypted request data, which is then loaded into the check page. ViewClient watches each
 * page address as it starts, and a success address makes the server confirm the check. A confirmed
 * result for someone aged 14 or over stores the phone number and customer identifier. It then
 * opens the signup terms screen, updates the stored phone number, or looks up the user's terms. A
 * close address or a failed confirmation shows a message and starts again from fresh request data.
 */
package kr.co.telbera.bpdiary.activity.authentication

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import java.net.URISyntaxException
import java.util.Calendar

import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity
import kr.co.telbera.bpdiary.binding.NumberAuthBindingBase
import kr.co.telbera.bpdiary.common.helper.HTTPHelper
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper
import kr.co.telbera.bpdiary.helper.AppPreferences
import kr.co.telbera.bpdiary.model.auth.AuthCheckModel
import kr.co.telbera.bpdiary.model.auth.EncDataModel
import kr.co.telbera.bpdiary.model.auth.UpdatePhoneNumberModel
import kr.co.telbera.bpdiary.model.legal.LegalsModel
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient

class NumberAuthenticationActivity : AppCompatActivity() {
    lateinit var binding: NumberAuthBindingBase
    /**
     * Read from the "isFirst" extra; it selects the signup path and is sent to the server as "Y"
     * or "N".
     */
    private var first = false
    private var emailLogin = false
    /**
     * Only consulted when first is false: it chooses a phone number update over the terms lookup.
     */
    private var backButton = false

    /**
     * Both are replaced by each requestEncData response, and each becomes an empty string when its
     * field is missing; reqSeq is sent back in requestAuthCheck to name the check being confirmed.
     */
    private var encData = ""
    private var reqSeq = ""

    /**
     * Both are matched as substrings anywhere in a started page address, not as whole addresses.
     */
    private val closeUrl = "close.cb"
    private val successUrl = "checkplus_success"

    /**
     * An empty message skips the toast, but a new request still starts and the check page reloads.
     */
    private fun showMessageAndRetry(message: String) {
        if (message != "") Toast.makeText(this@NumberAuthenticationActivity, message, Toast.LENGTH_LONG).show()
        requestEncData()
    }

    private fun requestAuthCheck() {
        // The error argument is ignored, so a null response is treated like a failed result.
        RetrofitHelper(RetrofitClient()).authCheck(AuthCheckModel.RQ(reqSeq, if (first) "Y" else "N")) { rs, _ ->
            if (rs != null && rs.result == "true") {
                // BIRTH_DATE is read as year, month and day digits: "20100315" gives 2010, 3 and
                // 15. A missing value throws at !!.
                val year = parseYear(rs.data.BIRTH_DATE!!)
                val month = parseMonth(rs.data.BIRTH_DATE)
                val day = parseDay(rs.data.BIRTH_DATE)

                // The phone number and identifier are stored only after the age check passes, so a
                // refused person leaves no stored data.
                if (checkAgeLimit(year, month, day)) {
                    AppPreferences.setEncryptedPhoneNo(applicationContext, rs.data.MOBILE_NO)
                    AppPreferences.setCustomerDi(applicationContext, rs.data.CUSTOMER_DI)

                    if (first) {
                        if (emailLogin) {
                            Log.d("bpdlog", "이메일 회원 가입 번호 인증 완료 > 약관 화면 이동")
                            val intent = Intent(this@NumberAuthenticationActivity, ServiceTermActivity::class.java)
                            intent.putExtra("uuid", "")
                            intent.putExtra("isSignup", true)
                            intent.putExtra("isEmailLogin", true)
                            // The email path waits for a result under 5678 so onActivityResult can
                            // pass it back; the other signup path finishes at once.
                            startActivityForResult(intent, 5678)
                        } else {
                            val intent = Intent(this@NumberAuthenticationActivity, ServiceTermActivity::class.java)
                            intent.putExtra("uuid", "")
                            intent.putExtra("isSignup", true)
                            intent.putExtra("isEmailLogin", false)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        if (backButton) {
                            updatePhoneNumber()
                        } else {
                            // The stored email is passed as the uuid for the terms lookup.
                            requestUserTerms(AppPreferences.getEmail(this@NumberAuthenticationActivity))
                        }
                    }
                } else {
                    showMessageAndRetry("만 14세 미만은 가입할 수 없습니다.")
                }
            } else {
                // The server's own message is shown when it has one; otherwise a generic failure
                // text is shown.
                if (rs != null && rs.message != null && rs.message != "") {
                    showMessageAndRetry(rs.message)
                } else {
                    showMessageAndRetry("인증을 실패하였습니다. 잠시 후 다시 시도해 주세요.")
                }
            }
        }
    }

    private fun requestEncData() {
        RetrofitHelper(RetrofitClient()).encData { rs: EncDataModel.RS?, e: Throwable? ->
            if (e != null) {
                e.printStackTrace()
                // No identity page can load: the person is told and taken back, to start again.
                Toast.makeText(this@NumberAuthenticationActivity, "인증을 실패하였습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show()
                finish()
            } else {
                Log.e("bpdlog", "endData : " + rs)
                encData = rs?.data?.sEncData ?: ""
                reqSeq = rs?.data?.REQ_SEQ ?: ""
                // The address is the base from HTTPHelper plus a fixed path, with encData as the
                // EncodeData query value.
                binding.webView.loadUrl(HTTPHelper.getCheckPlusUrl() + "/CheckPlusSafeModel/checkplus.cb" +
                        "?m=checkplusService&EncodeData=" + encData)
            }
        }
    }

    /**
     * onCreateWindow is only reached because onCreate enables multiple windows and lets JavaScript
     * open windows.
     */
    inner class ChromeClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?):
                Boolean {
            // A popup window's address loads in the main web view, whose ViewClient still watches
            // for success and close
            val popup = WebView(this@NumberAuthenticationActivity)
            popup.webViewClient = object : WebViewClient() {
                // The popup itself loads nothing: its content replaces the current page.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    binding.webView.loadUrl(url)
                    return true
                }
            }
            // The message carries a WebViewTransport; handing it the popup and sending the message
            // is how the platform attaches the new window.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = popup
            resultMsg!!.sendToTarget()

            return true
        }
    }

    inner class ViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Success is tested first, so an address containing both substrings starts the
            // confirmation.
            if (url.contains(successUrl)) {
                requestAuthCheck()
            } else if (url.contains(closeUrl)) {
                showMessageAndRetry("인증 실패하였습니다")
            }
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?):
                WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Returning true keeps the web view from loading the handled intent and store links
         * itself; false lets every other address load normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("intent://")) {
                var intent: Intent? = null
                try {
                    // Clearing component and selector means the intent resolves only through its
                    // action and data under the browsable category, not through a class named in
                    // the link.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    }
                } catch (e: URISyntaxException) {
                } catch (e: ActivityNotFoundException) {
                    if (intent != null) {
                        val packageName = intent.getPackage()
                        if (packageName != null) {
                            openMarketPage(packageName)
                            return true
                        }
                    }
                }
                return true
            } else if (url.startsWith("https://play.google.com/store/apps/details?id=")
                    || url.startsWith("market://details?id=")) {
                val uri = Uri.parse(url)
                val packageName = uri.getQueryParameter("id")
                if (packageName != null) {
                    openMarketPage(packageName)
                }
                return true
            }
            return false
        }
    }

    private fun openMarketPage(packageName: String) {
        // Both link forms end up as a market: address built from the package name alone.
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
        startActivity(marketIntent)
    }

    private fun requestUserTerms(uuid: String?) {
        // A null or empty uuid makes no request and leaves the screen open.
        if (uuid != null && uuid != "") {
            val request = LegalsModel.RQ(uuid)
            RetrofitHelper(RetrofitClient()).callUserTerms(request) { rs: LegalsModel.RS?, e: Throwable? ->
                if (e != null) {
                    Log.e("bpdlog", "ccccccc")
                    e.printStackTrace()
                    Toast.makeText(this@NumberAuthenticationActivity, kr.co.telbera.bpdiary.R.string.common_error_comment, Toast.LENGTH_SHORT).show()
                } else {
                    // The screen moves on only when the list has items; a null or empty list
                    // leaves it as it is.
                    if (rs!!.legal != null && rs.legal?.size != 0) {
                        Log.e("bpdlog", "dddddddd")
                        val intent = Intent(applicationContext, ServiceTermActivity::class.java)
                        intent.putExtra("uuid", uuid)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    // True when the given birth date is at least 14 years ago
    private fun checkAgeLimit(year: Int, month: Int, day: Int): Boolean {
        val cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.YEAR, -14)

        if (cal.get(Calendar.YEAR) > year) {
            return true
        } else if (cal.get(Calendar.YEAR) == year) {
            // Calendar.MONTH counts from zero, hence the +1 before comparing with the parsed
            // month. If today minus 14 years falls on month 6, day 10, a birth date in that year
            // on 6/10 passes and one on 6/11 fails.
            return if (cal.get(Calendar.MONTH) + 1 > month) {
                true
            } else if (cal.get(Calendar.MONTH) + 1 == month) {
                cal.get(Calendar.DAY_OF_MONTH) >= day
            } else {
                false
            }
        }

        return false
    }

    private fun parseYear(date: String): Int {
        // The string must be at least 8 characters long; shorter input throws in substring, and
        // non-digit input throws in toInt.
        return date.substring(0, 4).toInt()
    }

    private fun parseMonth(date: String): Int {
        return  date.substring(4, 6).toInt()
    }

    private fun parseDay(date: String): Int {
        return date.substring(6, 8).toInt()
    }

    private fun updatePhoneNumber() {
        val apiHelper = RetrofitHelper(RetrofitClient())
        val encUserName = AppPreferences.getEmail(this@NumberAuthenticationActivity)
        val phoneNumber = AppPreferences.getPhoneNo(this@NumberAuthenticationActivity)
        // The customer identifier was just stored by requestAuthCheck, and the email and phone
        // number come from earlier saved preferences.
        val customerDI = AppPreferences.getCustomerDi(this@NumberAuthenticationActivity)
        apiHelper.updatePhoneNumber(UpdatePhoneNumberModel.RQ(encUserName, phoneNumber, customerDI)) {
            _: UpdatePhoneNumberModel.RS?, e: Throwable? ->
            if (e != null) {
                e.printStackTrace()
                Toast.makeText(this@NumberAuthenticationActivity, kr.co.telbera.bpdiary.R.string.common_error_comment, Toast.LENGTH_SHORT).show()
            } else {
                // RESULT_OK is set only after the server call succeeds; on error the person is told
                // and the screen stays open.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the email signup request is handled: its result code and data, including any
        // "legal" list, go back to the caller unchanged.
        if (requestCode == 5678) {
            Log.d("bpdlog", "이제 돌아간다111 : " + data?.getParcelableArrayListExtra<Parcelable>("legal"))
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // The cancelled result is set before the default handling closes the screen.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@NumberAuthenticationActivity, kr.co.telbera.bpdiary.R.layout.activity_number_authentication)
        binding.setActivity(this@NumberAuthenticationActivity)

        // An absent extra reads as false, so a plain launch takes the terms lookup path.
        first = intent.getBooleanExtra("isFirst", false)
        backButton = intent.getBooleanExtra("isBackButton", false)
        emailLogin = intent.getBooleanExtra("isEmailLogin", false)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.setSupportMultipleWindows(true);
        settings.useWideViewPort = true

        // The clients are attached before requestEncData so the first page load is already
        // watched.
        binding.webView.webViewClient = ViewClient()
        binding.webView.webChromeClient = ChromeClient()

        requestEncData()
    }

}

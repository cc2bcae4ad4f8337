/*
 * Configures one WebView for pages served from HTTPHelper's base URL and then drives it.
 * Construction applies settings, loads about:blank and installs two clients. After that, callers
 * load the main page, the graph page or any URL, and may register a JavaScript bridge.
 * WebPageClient tells the PageLoadListener only about base-URL pages that reached full progress,
 * so blank or external pages never trigger it. When a page calls window.open it gets a popup
 * WebView whose navigations are all blocked.
 */
package kr.co.telbera.bpdiary.web

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Message
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kr.co.telbera.bpdiary.common.helper.HTTPHelper

class WebViewManager(context: Context, private val webView: WebView, private val listener : PageLoadListener) {

    /**
     * Neutral page loaded at construction and whenever loadUrl receives an empty string; it never
     * matches the base URL, so it never triggers onPageLoaded.
     */
    private val startUrl = "about:blank"

    interface PageLoadListener {
        fun onPageLoaded()
    }

    init {
        configureWebView()
    }

    private fun configureWebView() {
        val webSettings: WebSettings = webView.settings
        // Clears the cache, including disk files, on every construction, so earlier cached pages
        // are not reused.
        webView.clearCache(true)

        webSettings.javaScriptEnabled = true // 자바스크립트 실행.
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true //window.open을 활성화
        webSettings.loadsImagesAutomatically = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(true)
        // Without multiple-window support WebView would not call onCreateWindow, so
        // ChildWindowChromeClient would never see window.open.
        webSettings.setSupportMultipleWindows(true)
        webSettings.useWideViewPort = true

        // Mixed-content mode exists only from API 21; compatibility mode lets some http
        // subresources load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.loadUrl(startUrl)
        webView.webChromeClient = ChildWindowChromeClient() // 새 창(window.open) 처리
        webView.webViewClient = WebPageClient()//웹뷰 클라이언트 : 페이지 이벤트 핸들링 ( 에러 등 )
    }

    fun loadGraphPage() {
        webView.loadUrl(HTTPHelper.getBaseUrl() + "/webview/graph")
    }

    fun loadMainPage() {
        webView.loadUrl(HTTPHelper.getBaseUrl() + "/webview/main")
    }

    fun loadUrl(url: String) {
        // An empty URL falls back to about:blank rather than being handed to WebView.
        if(url == "")
            webView.loadUrl(startUrl)
        else
            webView.loadUrl(url)
    }
    
    /**
     * Exposes the bridge to page scripts as window.AOS; from API 17 only methods annotated with
     * JavascriptInterface are callable, and the object appears after the next page load.
     */
    @SuppressLint("JavascriptInterface")
    fun addWebAppInterface(webAppInterface: WebBridge) {

        webView.addJavascriptInterface(webAppInterface, "AOS")
    }

    fun animateScrollToTop() {
        // Example: from scrollY 1200 the animator emits values falling to 0 over 300 ms, each
        // applied through scrollTo; a page already at the top animates 0 to 0.
        val animator = ValueAnimator.ofInt(webView.scrollY, 0).apply {
            addUpdateListener { animation -> onScrollAnimationUpdate(animation) }
            duration = 300
        }
        animator.start()
    }

    private fun onScrollAnimationUpdate(animation: ValueAnimator) {
        // ofInt only produces Int values, so this cast holds.
        val animatedValue = animation.animatedValue as Int
        webView.scrollTo(0, animatedValue)
    }

    /**
     * Nested rather than inner, so it cannot reach the manager's listener or fields.
     */
    class ChildWindowChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // 팝업 창을 처리하는 WebViewClient를 넣어서 URL 오버라이딩을 처리
            val popup = WebView(view!!.context)
            // The popup is never added to a view hierarchy here; it exists only to receive the new
            // window.
            popup.webViewClient = PopupWebViewClient()
            // Placing the popup in the transport and sending the message tells WebView where the
            // new window lives; returning true confirms a window was created.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = popup
            resultMsg?.sendToTarget()
            Log.d("lys", "transport : $transport")
            return true
        }

        /**
         * Returns true for every URL, so the popup blocks every navigation it is asked to make.
         */
        private class PopupWebViewClient : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return true
            }
        }
    }

    inner class WebPageClient: WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The URL check filters out about:blank and external pages; the progress check skips
            // finish events that arrive before loading completes.
            if (url.startsWith(HTTPHelper.getBaseUrl())) {
                if (view.progress == 100) {
                    listener.onPageLoaded()
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d("lys", "onPageStarted : url > $url")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            /**
             * API 23 버전 이상 실행
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val errorCode : Int? = error?.errorCode

                // 웹뷰 로딩 에러
                Log.e("lys", "webview load error > $errorCode")
                // 웹뷰 에러 종류
                //==============================================
                // ERROR_ AUTHENTICATION      : User authentication failed on server
                // ERROR_ BAD_URL             : Malformed URL
                // ERROR_CONNECT              : Failed to connect to the server
                // ERROR_FAILED_SSL_HANDSHAKE : Failed to perform SSL handshake
                // ERROR_FILE                 : Generic file error
                // ERROR_FILE_NOT_FOUND       : File not found
                // ERROR_HOST_LOOKUP          : Server or proxy hostname lookup failed
                // ERROR_PROXY_AUTHENTICATION : Failed to authenticate with proxy
                // ERROR_REDIRECT_LOOP        : Too many redirects
                // ERROR_IO                   : Failed to read or write to the server
                // ERROR_TIMEOUT              : Connection timed out
                // ERROR_TOO_MANY_REQUESTS    : Too many requests during this load
                // ERROR_UNKNOWN              : Generic error
                // ERROR_UNSAFE_RESOURCE      : Resource load was canceled by Safe Browsing
                // ERROR_UNSUPPORTED_AUTH_SCHEME : Unsupported authentication scheme (not basic or digest)
                // ERROR_UNSUPPORTED_SCHEME   : Unsupported URI scheme
            }

        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Returning the default null lets WebView fetch every request itself.
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Returning false makes WebView load every link in place; the request-based overload is
         * not overridden, and its default delegates to this one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }
}

/*
 * Connects a WebView page and the app in both directions. The page calls postMessage with a JSON
 * object holding a code and data, and the app answers by running window.AOS functions in the page.
 * Each code selects either a token reply or one of the WebBridgeListener callbacks. Values sent
 * into the page are escaped inside JavaScript template literals, and each script goes through
 * webView.post so it runs on the UI thread.
 */
package kr.co.telbera.bpdiary.web;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge {
    private final Context context;
    private final WebView webView;
    private final WebBridgeListener listener;

    public WebBridge(Context context, WebView webView, WebBridgeListener webViewInterface) {
        this.context = context;
        this.webView = webView;
        this.listener = webViewInterface;
    }

    public void refresh(final String seq) {
        Log.d("lys-seq", "refresh 요청 > " + seq);
        // evaluateJavascript must run on the WebView's UI thread, so the call is queued there
        // rather than run directly.
        this.webView.post(() -> evaluateRefresh(this, seq));
    }

    public void sendUuid(final String uuid) {
        Log.d("lys", "sendUUID");
        // Only a page of the app's own backend is given the token.
        this.webView.post(() -> {
            // getUrl() can be null; String.valueOf turns that into "null", which fails the prefix
            // test, so no token is sent.
            if (String.valueOf(this.webView.getUrl()).startsWith(HTTPHelper.getBaseUrl() + "/")) {
                evaluateSetToken(this, uuid);
            }
        });
    }

    @JavascriptInterface
    public void postMessage(String params) throws JSONException {
        Log.d("lys", "postMessage > " + params);
        JSONObject json = new JSONObject(params);

        String code = json.getString("code");
        if (code != null) {
            switch (code) {
                case "101": {
                    // Answers code 101 with the encrypted email, sent back as the token through
                    // setToken to a backend page.
                    sendUuid(AppPreferences.getEmail(this.context));
                    break;
                }
                case "102": {
                    String data = json.getString("data");
                    if (data == null) {
                        data = "";
                    }
                    this.listener.onData(data);
                    break;
                }
                case "103": {
                    this.listener.onReload();
                    break;
                }
                case "104": {
                    this.listener.onClose();
                    break;
                }
                case "105": {
                    this.listener.onFinish();
                    break;
                }
            }
        }
    }

    private static void evaluateRefresh(final WebBridge bridge, final String seq) {
        bridge.webView.evaluateJavascript("window.AOS.refresh(`" + escapeTemplateLiteral(seq) + "`)", null);
    }

    private static void evaluateSetToken(final WebBridge bridge, final String uuid) {
        bridge.webView.evaluateJavascript("window.AOS.setToken(`" + escapeTemplateLiteral(uuid) + "`)", null);
    }

    // Escapes a value so it stays inside a JavaScript template literal.
    private static String escapeTemplateLiteral(String value) {
        // Backslashes are doubled first so that the backslashes added for ` and $ are not doubled
        // again. Example: a`b becomes a\`b, ${x} becomes \${x}, and null becomes "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$");
    }

    public interface WebBridgeListener {
        void onData(String data);

        void onClose();

        void onFinish();

        void onReload();
    }

}

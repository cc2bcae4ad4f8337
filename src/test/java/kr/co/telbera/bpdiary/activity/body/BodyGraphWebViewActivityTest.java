/*
 * A Robolectric test of BodyGraphWebViewActivity's page bridge. JSON messages are posted to the
 * WebBridge registered as the AOS JavaScript interface, the same way the graph page posts them.
 * Their effects are checked on the WebView, the loading dialog and the activity's result. Code 101
 * hands over the token, 105 hides the loader, 104 closes to the record list and 103 reloads.
 */
package kr.co.telbera.bpdiary.activity.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.web.WebBridge;
import kr.co.telbera.bpdiary.web.WebViewManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BodyGraphWebViewActivityTest extends TestApp {
    /**
     * Reaches the bridge under the name the activity registers it with on its WebView.
     */
    private static WebBridge bridge(BodyGraphWebViewActivity graph) {
        return (WebBridge) shadowOf(graph.binding.webView).getJavascriptInterface("AOS");
    }

    @Test
    public void graphPageTalksThroughTheBridge() throws Exception {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        BodyGraphWebViewActivity graph = Robolectric.buildActivity(BodyGraphWebViewActivity.class).setup().get();
        ShadowWebView webView = shadowOf(graph.binding.webView);
        assertEquals(backend.url() + "/webview/graph", webView.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Code 101 asks for the token. The reply may arrive through the main looper, so the test
        // waits for an evaluated script before comparing it.
        bridge(graph).postMessage("{\"code\":\"101\",\"data\":\"\"}");
        waitFor(() -> webView.getLastEvaluatedJavascript() != null);
        assertEquals("window.AOS.setToken(`" + AppPreferences.getEmail(context) + "`)", webView.getLastEvaluatedJavascript());
        // a window the page opens is a view of its own, and the page keeps its client
        WebView.WebViewTransport transport = graph.binding.webView.new WebViewTransport();
        webView.getWebChromeClient().onCreateWindow(graph.binding.webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        assertNotSame(graph.binding.webView, transport.getWebView());
        // Opening the popup must not replace the main view's client.
        assertTrue(webView.getWebViewClient() instanceof WebViewManager.WebPageClient);
        // Code 105 hides the loading dialog that was shown while the page loaded.
        bridge(graph).postMessage("{\"code\":\"105\",\"data\":\"\"}");
        assertFalse(loading.isShowing());
        // close opens the record list in its place
        bridge(graph).postMessage("{\"code\":\"104\",\"data\":\"\"}");
        assertEquals(BodyListActivity.class.getName(), shadowOf(graph).getNextStartedActivity().getComponent().getClassName());
        assertTrue(graph.isFinishing());

        // reload hands RESULT_OK back to the caller
        BodyGraphWebViewActivity again = Robolectric.buildActivity(BodyGraphWebViewActivity.class).setup().get();
        bridge(again).postMessage("{\"code\":\"103\",\"data\":\"\"}");
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}

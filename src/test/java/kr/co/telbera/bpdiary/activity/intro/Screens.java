/*
 * Static helpers that let the account-screen tests act as the person and the system would. They
 * type and tap on views, take and build the last started activity, pass a finished child's result
 * back to its parent, and read message dialogs. Two helpers call the backend over HTTP directly:
 * one completes the identity page and one reads the agreed terms. Robolectric queues started
 * activities rather than launching them, so tests call waitForStart before next whenever a start
 * follows a background answer.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static kr.co.telbera.bpdiary.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity;
import kr.co.telbera.bpdiary.helper.PasswordHasher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Moves through the account screens the way the person and the system do. */
public final class Screens {
    /** The account's id at the backend: the app sends the stored, encrypted e-mail. */
    public static String uuid(String email) throws Exception {
        return PasswordHasher.encrypt(email);
    }

    /** Builds the activity the app started last, from its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each start is taken once
        // and in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent so that its extras reach onCreate, then
        // setup takes it to the resumed state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void waitForStart() {
        // peekNextStartedActivity leaves the intent queued, so next can still take it afterwards.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Hands the finished child's result to the parent that started it. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request, and receiveResult matches it against
        // the parent's startActivityForResult call to find the request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The person confirms the identity page the app loaded, which then goes to the success address. */
    public static void confirmIdentity(NumberAuthenticationActivity activity) throws Exception {
        WebView webView = activity.binding.webView;
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        // Swaps the provider's path up to EncodeData= for the backend's success path and keeps the
        // encoded data. For example, .../CheckPlusSafeModel/x?EncodeData=abc becomes
        // .../app/auth/checkplus_success?EncodeData=abc.
        String success = page.replaceFirst("/CheckPlusSafeModel/.*EncodeData=", "/app/auth/checkplus_success?EncodeData=");
        // The success address is requested once over HTTP and must answer 200 before the page
        // client is told that it started.
        assertEquals(200, ((HttpURLConnection) new URL(success).openConnection()).getResponseCode());
        // onPageStarted is called by hand with the success address, because the shadow WebView
        // does not navigate; the app's client reacts to that address.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, success, null);
    }

    /** The CHK_YN of each term the backend holds for this user. */
    public static String agreedTerms(String backendUrl, String uuid) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backendUrl + "/legal/list").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("uuid", uuid).toString().getBytes(StandardCharsets.UTF_8));
        }
        // The legal array is read in the order the backend returns it, and that order sets the
        // order of the returned letters.
        JSONArray legal = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("legal");
        String agreed = "";
        // Concatenates each entry's CHK_YN in list order, so three agreed terms give "YYY".
        for (int i = 0; i < legal.length(); i++) {
            agreed += legal.getJSONObject(i).getString("CHK_YN");
        }
        return agreed;
    }

    /** Waits for the app's message dialog and gives its text. */
    public static String dialogMessage() {
        // Only a showing dialog that has the common content view ends the wait, so other dialogs
        // shown meanwhile are ignored.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_content) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_content)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, past CommonUtil's double-tap window. */
    public static void tap(Activity activity, int id) {
        // Advancing the clock 2 s before each click puts every tap outside the double-tap window,
        // so two taps in a row are not merged into one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }
}

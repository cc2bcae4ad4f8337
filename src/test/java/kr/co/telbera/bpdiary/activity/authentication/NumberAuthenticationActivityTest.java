/*
 * Robolectric tests of NumberAuthenticationActivity's identity check against the test backend. The
 * backend is told which birthday and phone number the next confirmation returns, and
 * confirmIdentity drives the page. The outcome is read from toasts, reloaded page URLs and started
 * activities. The tests cover the age limit, a popup window opened by the identity page, and a
 * backend that cannot be reached. They also check that the HTTP client's log never carries the
 * phone number.
 */
package kr.co.telbera.bpdiary.activity.authentication;

import static kr.co.telbera.bpdiary.activity.intro.Screens.confirmIdentity;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NumberAuthenticationActivityTest extends TestApp {
    @Test
    public void underFourteenIsRefusedAndFourteenTodayPasses() throws Exception {
        // Builds two birthdays. The first is exactly fourteen years before today and must pass.
        // The second is one day later, a day short of fourteen years, and must be refused.
        Calendar fourteen = Calendar.getInstance();
        fourteen.add(Calendar.YEAR, -14);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String birthday = day.format(fourteen.getTime());
        fourteen.add(Calendar.DAY_OF_MONTH, 1);
        backend.setIdentity(day.format(fourteen.getTime()), "01012345678");
        // what the HTTP client logs (through java.util.logging here)
        List<String> logged = new ArrayList<>();
        java.util.logging.Handler log = new java.util.logging.Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(log);

        // started as AuthenticationActivity starts it for an e-mail sign-up
        Intent intent = new Intent(context, NumberAuthenticationActivity.class)
                .putExtra("isFirst", true).putExtra("isBackButton", true).putExtra("isEmailLogin", true);
        NumberAuthenticationActivity activity = Robolectric.buildActivity(NumberAuthenticationActivity.class, intent).setup().get();
        confirmIdentity(activity);
        // Recorded before the refusal arrives, so the wait below can tell when a fresh page has
        // replaced this one.
        String refusedPage = shadowOf(activity.binding.webView).getLastLoadedUrl();
        // refused: a message and a fresh identity page
        waitFor(() -> !refusedPage.equals(shadowOf(activity.binding.webView).getLastLoadedUrl()));
        assertEquals("만 14세 미만은 가입할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        // A refusal starts no other screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Same activity, now confirming the birthday of exactly fourteen years; this confirmation
        // must lead on to the service terms.
        backend.setIdentity(birthday, "01012345678");
        confirmIdentity(activity);
        waitForStart();
        assertEquals(ServiceTermActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Detached before the checks, so the handler no longer sits on the process-wide logger
        // once its messages have been collected.
        okhttp.removeHandler(log);
        // the calls are logged, the phone number they carry is not
        assertFalse(logged.isEmpty());
        assertFalse(String.join("\n", logged).contains("01012345678"));
    }

    @Test
    public void popupOfTheIdentityPageLoadsInItAndItsSuccessIsSeen() throws Exception {
        NumberAuthenticationActivity activity = Robolectric.buildActivity(NumberAuthenticationActivity.class,
                new Intent(context, NumberAuthenticationActivity.class).putExtra("isFirst", true)).setup().get();
        WebView page = activity.binding.webView;
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // Acts as the WebView framework would: onCreateWindow must put a new view into the
        // transport carried by the message, and that is how the popup is handed back.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        assertNotSame(page, popup);
        // The popup is asked to load the main page's URL with an extra query parameter. Its client
        // must claim the load by returning true and load the URL in the main page instead.
        String inPopup = shadowOf(page).getLastLoadedUrl() + "&popup=Y";
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, inPopup));
        assertEquals(inPopup, shadowOf(page).getLastLoadedUrl());
        confirmIdentity(activity);
        waitForStart();
        assertEquals(ServiceTermActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerIsToldAndClosesTheCheck() {
        // Stopped before the activity is built, so its first request fails. The activity must then
        // toast the failure and finish itself.
        backend.stop();
        NumberAuthenticationActivity activity = Robolectric.buildActivity(NumberAuthenticationActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals("인증을 실패하였습니다. 잠시 후 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}

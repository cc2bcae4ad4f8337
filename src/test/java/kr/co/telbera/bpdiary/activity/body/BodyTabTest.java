/*
 * Robolectric tests of the body tab on MainActivity. Each starts the main screen for an account on
 * the test backend and selects the body tab, whose WebView loads the main page. One test follows
 * the page's close message to BodyListActivity and back, and checks that the picked record's
 * sequence is sent to the page. The other opens the measure info dialog and reads the server's
 * answer shown in it.
 */
package kr.co.telbera.bpdiary.activity.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.web.WebBridge;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class BodyTabTest extends TestApp {
    private MainActivity main;
    private WebView page;

    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        backend.addAccount(AppPreferences.getEmail(context), "pw", "E", "Gildong", "Hong", "M", "19800101");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = main.findViewById(R.id.body_web_view);
        // The tab is selected through its navigation item, as a user would select it.
        main.findViewById(R.id.ll_navi_body).performClick();
    }

    @Test
    public void pageCloseOpensTheListAndTheSelectedRecordRefreshesThePage() throws Exception {
        assertEquals(backend.url() + "/webview/main", shadowOf(page).getLastLoadedUrl());
        // A record is saved first so the list has a row to pick.
        BodyListActivityTest.save(1, 9, "170", "70", "30", "20", "8");
        ((WebBridge) shadowOf(page).getJavascriptInterface("AOS")).postMessage("{\"code\":\"104\",\"data\":\"\"}");
        Intent toList = shadowOf(main).getNextStartedActivityForResult().intent;
        BodyListActivity list = Robolectric.buildActivity(BodyListActivity.class, toList).setup().get();
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 1);
        // Picking a row finishes the list at once. From here on, AppPreferences holds the picked
        // record's sequence, and that value is what the page is sent.
        BodyListActivityTest.row(list, 0).firstSelectLayout.performClick();
        assertTrue(list.isFinishing());
        // The list's result goes back to the main screen against the intent it was started with,
        // which triggers the page refresh.
        shadowOf(main).receiveResult(toList, shadowOf(list).getResultCode(), null);
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("window.AOS.refresh(`" + AppPreferences.getBodySeq(context) + "`)", shadowOf(page).getLastEvaluatedJavascript());
        assertNotEquals("-1", AppPreferences.getBodySeq(context));
    }

    @Test
    public void infoShowsTheBodyCheckAnswer() {
        AppPreferences.setPhoneNo(context, "01012345678");
        // Moves the clock two seconds on, so CommonUtil's last-click guard, reset in TestApp, lets
        // the tap through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // the other tabs hold views of the same id: look inside the body tab
        ((View) page.getParent()).findViewById(R.id.ll_measure_info).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog body holds a heading as its first child and the server's message as its
        // second.
        ViewGroup body = dialog.findViewById(R.id.ll_body);
        assertEquals(context.getString(R.string.common_txt_noti), ((TextView) body.getChildAt(0)).getText().toString());
        // the account holds no phone number yet, so the server's refusal is shown
        assertEquals("phone number does not match", ((TextView) body.getChildAt(1)).getText().toString());
    }
}

/*
 * Tests the terms-agreement screen shown before an account can continue. tapRow scrolls the
 * recycler until the row's holder exists and clicks a tagged view inside it. state() condenses the
 * screen into one string of per-row agreements plus the next-button and agree-all flags. The tests
 * check which rows are required, how the marketing and e-mail rows move together, what agree-all
 * toggles, what the server records after submission, and that a failed load shows the common error
 * dialog whose close button retries.
 */
package kr.co.telbera.bpdiary.activity.term;

import static kr.co.telbera.bpdiary.activity.intro.Screens.agreedTerms;
import static kr.co.telbera.bpdiary.activity.intro.Screens.dialogMessage;
import static kr.co.telbera.bpdiary.activity.intro.Screens.next;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

public class ServiceTermActivityTest extends TestApp {
    /**
     * Each test assigns this before calling tapRow or state.
     */
    private ServiceTermActivity terms;

    /** Taps the agree mark of row i. */
    private void agree(int i) {
        tapRow(i, "agree");
    }

    private void tapRow(int i, String tag) {
        // Off-screen rows have no view holder until the recycler has scrolled and laid out. The
        // 100 ms idle gives it that time; without it findViewHolderForAdapterPosition returns
        // null.
        terms.getBinding().recyclerView.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = terms.getBinding().recyclerView.findViewHolderForAdapterPosition(i).itemView;
        row.findViewWithTag(tag).performClick();
    }

    /** The agreement of each row ("Y"/"N"), then whether next is on and whether "all" is on. */
    private String state() {
        // Idling first lets posted LiveData updates and button state settle before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder state = new StringBuilder();
        for (LegalsModel.Legals legal : terms.getLegalsList().getValue()) {
            state.append(legal.isAgree() ? "Y" : "N");
        }
        // For example, with only rows 0 and 1 agreed the result is "YYNN next true all false".
        return state + " next " + terms.getBinding().agreeButton.isClickable() + " all " + terms.getAllAgreed().getValue();
    }

    @Test
    public void requiredTermsEnableNextAndEachAgreementIsRecorded() throws Exception {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        String uuid = AppPreferences.getEmail(context);
        // The account is registered on the test server under the same value later passed as
        // "uuid", so agreedTerms can read back what the screen submitted.
        backend.addAccount(uuid, "", "G", "Gildong", "Hong", "M", "19800101");
        // started as the identity check starts it for an account with terms pending
        terms = Robolectric.buildActivity(ServiceTermActivity.class,
                new Intent(context, ServiceTermActivity.class).putExtra("uuid", uuid)).setup().get();
        waitFor(() -> terms.getLegalsList().size() == 4);
        // service, privacy, marketing, and the app's own e-mail row that follows marketing
        tapRow(0, "detail");
        // The detail tag opens an alert dialog, and its wv_term web view holds the row's terms
        // HTML.
        WebView detail = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wv_term);
        assertEquals("<h3>서비스 이용약관</h3>", shadowOf(detail).getLastLoadDataWithBaseURL().data);
        agree(0);
        assertEquals("YNNN next false all false", state());
        agree(1);
        // Next turns on once rows 0 and 1 are both agreed, so those two are the required ones.
        assertEquals("YYNN next true all false", state());
        agree(2);
        // Agreeing to marketing also ticks the e-mail row that follows it, which turns "all" on.
        assertEquals("YYYY next true all true", state());
        terms.getBinding().ivAgreeAll.performClick();
        // Agree-all while everything is on clears every row, required ones included, so next turns
        // off again.
        assertEquals("NNNN next false all false", state());
        terms.getBinding().ivAgreeAll.performClick();
        assertEquals("YYYY next true all true", state());
        agree(3);
        // Unticking the e-mail row also unticks marketing, and only the required pair stays:
        // "YYNN".
        assertEquals("YYNN next true all false", state());

        terms.getBinding().agreeButton.performClick();
        waitForStart();
        next(MainActivity.class);
        // The server records three flags here, with marketing off.
        assertEquals("YYN", agreedTerms(backend.url(), uuid));
    }

    @Test
    public void unreachableServerIsToldAndRetryLoadsTheTerms() throws Exception {
        int port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        backend.stop();
        terms = Robolectric.buildActivity(ServiceTermActivity.class,
                new Intent(context, ServiceTermActivity.class).putExtra("isSignup", true)).setup().get();
        // The server is down, so the error dialog appears as soon as the screen starts.
        assertEquals(context.getString(R.string.common_error_comment), dialogMessage());
        // The server must be back before close is tapped, because closing the dialog triggers the
        // reload.
        backend = new BackendServer(port);
        backend.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_close).performClick();
        waitFor(() -> terms.getLegalsList().size() == 4);
    }
}

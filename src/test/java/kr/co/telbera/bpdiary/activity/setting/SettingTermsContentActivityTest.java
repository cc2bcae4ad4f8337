/*
 * Robolectric tests of the terms-content screen. Each test starts the activity through open with a
 * "webViewSeq" extra. It then reads two things: the HTML the web view was last loaded with
 * (content) and the version list laid out beside it (versions). The terms come from the backend
 * test server inherited from TestApp, and every check that depends on a reply first polls with
 * waitFor until the list or page has arrived.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

public class SettingTermsContentActivityTest extends TestApp {
    /** As CommonActivity.setupTerms and MainSettingTab start it. */
    private SettingTermsContentActivity open(String webViewSeq) {
        // The extra key has to match the one the activity reads. The values "1" and "2" used below
        // pick the two kinds of terms.
        Intent intent = new Intent(context, SettingTermsContentActivity.class).putExtra("webViewSeq", webViewSeq);
        return Robolectric.buildActivity(SettingTermsContentActivity.class, intent).setup().get();
    }

    private static String content(SettingTermsContentActivity activity) {
        // This reads the shadow's record of the last loadDataWithBaseURL call. It returns null
        // rather than throwing while nothing has loaded yet, so it can be polled inside waitFor
        // before the server replies.
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) activity.findViewById(R.id.market_webview_openmall)).getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    /** The version list sits above the web view. */
    private static RecyclerView versions(SettingTermsContentActivity activity) {
        // This depends on the layout: the recycler must be child 1 of the web view's parent.
        // Reordering that parent's children breaks the cast.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.market_webview_openmall).getParent()).getChildAt(1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void eachTermsKindShowsItsContentAndVersions() {
        // The expected version label is the date in yyyy-MM-dd, a space, then the default locale's
        // language code. Locale.US keeps the date digits in ASCII whatever the default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " " + Locale.getDefault().getLanguage();
        for (String[] kind : new String[][] {{"1", "서비스 이용약관"}, {"2", "개인정보 수집 및 이용 동의"}}) {
            SettingTermsContentActivity activity = open(kind[0]);
            RecyclerView versions = versions(activity);
            // One bound child means the single version of this kind has arrived. Asserting before
            // this point would race the network reply.
            waitFor(() -> versions.getChildCount() == 1);
            assertEquals("<h3>" + kind[1] + "</h3>", content(activity));
            assertEquals(kind[1], text(activity.findViewById(R.id.tv_title)));
            assertEquals(today, text(activity.findViewById(R.id.tv_history_title)));
            // The label is the first child of the first row's layout, and it must match the header
            // text checked above.
            assertEquals(today, text(((ViewGroup) versions.getChildAt(0)).getChildAt(0)));
        }
    }

    @Test
    public void aTappedVersionShowsItsContentAndClosesTheList() {
        // This adds a second version of the service terms on the server, so the list for "1" has
        // two rows and a different title to switch to.
        backend.addLegal("S", "서비스 이용약관 개정", "Y");
        SettingTermsContentActivity activity = open("1");
        RecyclerView versions = versions(activity);
        waitFor(() -> versions.getChildCount() == 2);
        // The list stays hidden even after its rows are bound, and only the spinner card below
        // opens it.
        assertEquals(View.INVISIBLE, versions.getVisibility());
        activity.findViewById(R.id.cv_spinner).performClick();
        waitFor(() -> versions.getVisibility() == View.VISIBLE);
        versions.getChildAt(1).performClick();
        waitFor(() -> "<h3>서비스 이용약관 개정</h3>".equals(content(activity)));
        assertEquals("서비스 이용약관 개정", text(activity.findViewById(R.id.tv_title)));
        assertEquals(View.INVISIBLE, versions.getVisibility());
    }

    @Test
    public void unreachableServerShowsTheNoticeAndRetryLoads() throws Exception {
        // The port is the text after the URL's last colon, because the greedy ".*" eats everything
        // up to it; a URL ending in ":8080" gives 8080.
        int port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        backend.stop();
        SettingTermsContentActivity activity = open("2");
        View notice = activity.findViewById(R.id.ll_is_network_false);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // The server is restarted on the same port so the address the activity already uses
        // reaches it again.
        backend = new BackendServer(port);
        backend.start();
        activity.findViewById(R.id.ll_network_try_again).performClick();
        // After a successful retry the notice becomes GONE, not INVISIBLE, so the check has to
        // compare against GONE.
        waitFor(() -> notice.getVisibility() == View.GONE);
        assertEquals("<h3>개인정보 수집 및 이용 동의</h3>", content(activity));
    }
}

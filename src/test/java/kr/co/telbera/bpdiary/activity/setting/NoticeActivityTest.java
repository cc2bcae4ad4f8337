/*
 * Tests NoticeActivity. Notices added to the backend are fetched asynchronously into an
 * ExpandableListView, with one group per notice and its content as the child. With no active
 * network, an offline panel with a retry button is shown instead.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.GregorianCalendar;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NoticeActivityTest extends TestApp {
    /**
     * Text of a TextView inside a row view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The list is ordered newest first, and only the notice dated today shows the new badge. Dates
     * appear as month/day/year after a leading space. HTML tags in the content are dropped when
     * shown, so the bold markup leaves plain text.
     */
    @Test
    public void noticesAreListedNewestFirstWithTodaysBadge() {
        backend.addNews("Server maintenance", "<b>Sunday</b> 2 to 4 am", new GregorianCalendar(2024, 0, 5).getTimeInMillis());
        backend.addNews("New version", "Faster graphs", System.currentTimeMillis());
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ExpandableListView list = notice.findViewById(R.id.lv_language);
        // The adapter is set only once the fetch completes, so its presence marks the load as
        // done.
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Group views are inflated straight from the adapter with no convert view, giving the rows
        // as the list would draw them.
        View today = adapter.getGroupView(0, false, null, list);
        assertEquals("New version", text(today, R.id.tv_title));
        assertEquals(View.VISIBLE, today.findViewById(R.id.iv_new).getVisibility());
        View older = adapter.getGroupView(1, false, null, list);
        assertEquals("Server maintenance", text(older, R.id.tv_title));
        assertEquals(" 01/05/2024", text(older, R.id.tv_date));
        assertEquals(View.GONE, older.findViewById(R.id.iv_new).getVisibility());
        assertEquals("Sunday 2 to 4 am", text(adapter.getChildView(1, 0, true, null, list), R.id.tv_child_content));
    }

    /**
     * The active network is removed before the screen starts, so the offline panel shows.
     * Restoring the network and tapping retry loads the list, hides the panel and leaves no dialog
     * showing.
     */
    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() {
        backend.addNews("New version", "Faster graphs", System.currentTimeMillis());
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline part.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_is_network_false).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        notice.findViewById(R.id.ll_network_try_again).performClick();
        ExpandableListView list = notice.findViewById(R.id.lv_language);
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, notice.findViewById(R.id.ll_is_network_false).getVisibility());
        // no loading dialog is left blocking the screen
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}

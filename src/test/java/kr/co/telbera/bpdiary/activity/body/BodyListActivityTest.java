/*
 * Robolectric tests of BodyListActivity for an account on the test backend. Records are saved
 * through InputBodyActivity. The list is opened, and the tests wait until its adapter holds the
 * expected number of rows. Rows are then laid out by hand to reach their bindings. Memo edits go
 * through a BodyMemoActivity built from the intent the row started. Its result is passed back to
 * the list through receiveResult, and the waits that follow rely on the list acting on it.
 */
package kr.co.telbera.bpdiary.activity.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.adapter.common.BindingViewHolder;
import kr.co.telbera.bpdiary.binding.BodyItemBaseBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BodyListActivityTest extends TestApp {
    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        // The account is keyed by the address the app reads back, so the backend and the app agree
        // on the user.
        backend.addAccount(AppPreferences.getEmail(context), "pw", "E", "Gildong", "Hong", "M", "19800101");
    }

    /** Saves one record through InputBodyActivity, dated by its date and time pickers' callbacks. */
    static void save(int day, int hour, String... values) {
        InputBodyActivity input = Robolectric.buildActivity(InputBodyActivity.class).setup().get();
        // The list shows month 3 as 03, so setDate takes a one-based month. The minute is always
        // 30, so every row's time ends in :30:00.
        input.setDate(2024, 3, day);
        input.setTime(hour, 30);
        InputBodyActivityTest.fill(input, values);
        input.binding.saveButton.performClick();
        waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    private static BodyListActivity openList(int rows) {
        BodyListActivity list = Robolectric.buildActivity(BodyListActivity.class).setup().get();
        // Rows load in the background, so the adapter count is polled rather than read right after
        // setup.
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == rows);
        return list;
    }

    static BodyItemBaseBinding row(BodyListActivity list, int position) {
        RecyclerView recyclerView = list.binding.recyclerView;
        // Measuring and laying out at 1080×1920 makes RecyclerView bind its visible rows. Without
        // a layout, findViewHolderForAdapterPosition finds no holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return ((BindingViewHolder<BodyItemBaseBinding>) recyclerView.findViewHolderForAdapterPosition(position)).getBinding();
    }

    @Test
    public void savedRecordsAreListedNewestFirst() {
        // Values are height, weight, skeletal muscle, body fat and visceral fat, in that order.
        // The second record is dated later, so it must come first.
        save(1, 9, "170", "70", "30", "20", "8");
        save(2, 21, "160", "60", "25", "30.5", "5");
        BodyListActivity list = openList(2);
        BodyItemBaseBinding newest = row(list, 0);
        assertEquals("2024/03/02 21:30:00", newest.dateText.getText().toString());
        assertEquals("30.5", newest.pbfText.getText().toString());
        // 1270.7 matches 370 + 21.6 × 41.7, where 41.7 is the lean mass of 60 kg at 30.5 % body
        // fat.
        assertEquals("1270.7", newest.bmrText.getText().toString());
        assertEquals("2024/03/01 09:30:00", row(list, 1).dateText.getText().toString());
        // The no-data text is hidden once the list has rows.
        assertEquals(View.INVISIBLE, list.binding.tvNoData.getVisibility());
    }

    /** Opens the memo screen from the first row, as the row's memo arrow does. */
    private static BodyMemoActivity openMemo(BodyListActivity list) {
        // The arrow starts the memo screen for a result, and that request is replayed here as a
        // real activity.
        row(list, 0).arrowIcon.performClick();
        Intent toMemo = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BodyMemoActivity.class, toMemo).setup().get();
    }

    private static void closeMemo(BodyListActivity list, BodyMemoActivity memo) {
        waitFor(memo::isFinishing);
        // The memo screen's result code is handed back to the list against the request's own
        // intent.
        shadowOf(list).receiveResult(memo.getIntent(), shadowOf(memo).getResultCode(), null);
    }

    @Test
    public void memoEditedThenClearedThroughMemoScreenShowsInList() {
        save(1, 9, "170", "70", "30", "20", "8");
        BodyListActivity list = openList(1);
        BodyMemoActivity memo = openMemo(list);
        assertEquals("2024/03/01 09:30:00", memo.binding.tvDateTime.getText().toString());
        // Spaces are typed at both ends so the check below shows the memo is trimmed.
        memo.binding.etMemoContent.setText("  after breakfast ");
        memo.binding.toolbar.llSave.performClick();
        closeMemo(list, memo);
        waitFor(() -> row(list, 0).memoText.getText().toString().equals("after breakfast"));

        // the delete icon clears the memo after a confirm
        memo = openMemo(list);
        assertEquals("after breakfast", memo.binding.etMemoContent.getText().toString());
        memo.binding.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_ok).performClick();
        closeMemo(list, memo);
        // A row with no memo shows this placeholder string rather than empty text.
        String noMemo = list.getString(R.string.common_txt_memo);
        waitFor(() -> row(list, 0).memoText.getText().toString().equals(noMemo));
    }

    @Test
    public void memoNotTakenByTheServerKeepsTheScreenOpen() {
        save(1, 9, "170", "70", "30", "20", "8");
        BodyListActivity list = openList(1);
        BodyMemoActivity memo = openMemo(list);
        // the reading is deleted meanwhile, so the server refuses its memo
        row(list, 0).deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_ok).performClick();
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 0);
        memo.binding.etMemoContent.setText("after breakfast");
        memo.binding.toolbar.llSave.performClick();
        String error = memo.getString(R.string.common_error_comment);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // After a refused save the screen stays open and keeps the text for another try.
        assertFalse(memo.isFinishing());
        assertEquals("after breakfast", memo.binding.etMemoContent.getText().toString());
    }

    @Test
    public void confirmedDeleteRemovesTheRow() {
        save(1, 9, "170", "70", "30", "20", "8");
        save(2, 21, "160", "60", "25", "30.5", "5");
        BodyListActivity list = openList(2);
        // Row 0 is the newest record, so after the delete the older record moves up to row 0.
        row(list, 0).deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.common_default_dialog_txt_ok).performClick();
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("2024/03/01 09:30:00", row(list, 0).dateText.getText().toString());
    }
}

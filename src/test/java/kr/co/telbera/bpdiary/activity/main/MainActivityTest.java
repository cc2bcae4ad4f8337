/*
 * Drives the main screen under Robolectric. It taps each bottom-navigation item and checks that
 * exactly one section layout is visible and that the view model's screen type follows the tap. It
 * checks that the glucose item appears only when the glucose preference is on. It also checks the
 * visible words of the graph, report-header, back and memo-delete squares. The activity's private
 * binding and view model are reached with the field helper, so their state is read directly rather
 * than through the screen.
 */
package kr.co.telbera.bpdiary.activity.main;

import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.body.BodyMemoActivity;
import kr.co.telbera.bpdiary.activity.bp.BpGraphActivity;
import kr.co.telbera.bpdiary.activity.bp.BpMemoActivity;
import kr.co.telbera.bpdiary.binding.MainBinding;
import kr.co.telbera.bpdiary.binding.MemoDialogBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.model.MainViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

public class MainActivityTest extends TestApp {
    @Test
    public void navigationShowsOneSectionAtATime() throws Exception {
        // Turned off before the activity is built, so the glucose navigation item starts hidden.
        AppPreferences.setUsingBloodGlucose(context, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainBinding binding = (MainBinding) field(main, "binding");
        MainViewModel model = (MainViewModel) field(main, "viewModel");
        View glucoseItem = (View) main.findViewById(R.id.iv_navi_glucose).getParent();
        assertEquals(View.GONE, glucoseItem.getVisibility());
        // The section expected to be visible after each tap, paired by index with items and types.
        // The last entry repeats BP, so the loop also checks the move from Setting back to the
        // first tab.
        View[] sections = {binding.layoutBp, binding.layoutWs, binding.layoutBody,
                binding.layoutReport, binding.layoutSetting, binding.layoutBp};
        int[] items = {R.id.ll_navi_bp, R.id.ll_navi_weight, R.id.ll_navi_body, R.id.ll_navi_report, R.id.ll_navi_setting, R.id.ll_navi_bp};
        // Screen types the view model must report after each tap. For example, the third tap
        // (body) must give 10.
        int[] types = {1, 3, 10, 4, 5, 1};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            waitFor(() -> true);
            assertEquals(types[i], model.getScreenType());
            // Every section, glucose included, is checked on each tap, so a tap must also hide the
            // section shown before it.
            for (View section : new View[]{binding.layoutBp, binding.layoutGlucose, binding.layoutReport,
                    binding.layoutSetting, binding.layoutWs, binding.layoutBody}) {
                assertEquals(section == sections[i] ? View.VISIBLE : View.GONE, section.getVisibility());
            }
            assertEquals(true, main.findViewById(items[i]).isSelected());
            // Keeps consecutive taps two seconds apart on the emulated clock.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        }

        // a profile that uses glucose offers its tab
        AppPreferences.setUsingBloodGlucose(context, true);
        // A new activity is built after the preference change, so the screen is set up with
        // glucose on from the start.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = (MainBinding) field(main, "binding");
        glucoseItem = (View) main.findViewById(R.id.iv_navi_glucose).getParent();
        assertEquals(View.VISIBLE, glucoseItem.getVisibility());
        glucoseItem.performClick();
        waitFor(() -> true);
        // The glucose tab reports screen type 2 and takes the place of the BP section.
        assertEquals(2, ((MainViewModel) field(main, "viewModel")).getScreenType());
        assertEquals(View.VISIBLE, binding.layoutGlucose.getVisibility());
        assertEquals(View.GONE, binding.layoutBp.getVisibility());
    }

    @Test
    public void tappedSquaresShowTheirWords() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainBinding binding = (MainBinding) field(main, "binding");
        // each tab's graph button and the graph square of an empty tab
        for (View graph : new View[]{binding.mainBp.ivGraph, binding.mainBp.ivNoDataGraph, binding.mainGlucose.ivGraph,
                binding.mainGlucose.ivNoDataGraph, binding.layoutMainWs.graphImage, binding.layoutMainWs.noDataGraphImage}) {
            // The word is looked for in the parent of each image, where the square and its caption
            // sit together.
            assertTrue(texts((View) graph.getParent()).contains("Graph"));
        }
        // The report header is the parent of the previous-period button, and its texts must hold
        // all three words.
        List<String> reportHeader = texts((View) main.findViewById(R.id.ll_report_before).getParent());
        assertTrue(reportHeader.containsAll(Arrays.asList("Previous", "Next", "Menu")));
        Activity graph = Robolectric.buildActivity(BpGraphActivity.class).setup().get();
        assertTrue(texts(graph.findViewById(R.id.ll_navi_back)).contains("Back"));
    }

    @Test
    public void memoDeleteWordShowsWithItsSquare() throws Exception {
        // The same intent, carrying a stored memo, opens both memo screens.
        Intent reading = new Intent().putExtra("seq", "1").putExtra("date", "2024/03/01 09:30:00")
                .putExtra("memo", "after a brisk walk").putExtra("message", "after a brisk walk");
        BpMemoActivity bp = Robolectric.buildActivity(BpMemoActivity.class, reading).setup().get();
        MemoDialogBinding binding = (MemoDialogBinding) field(bp, "binding");
        View word = bp.findViewById(R.id.tv_memo_delete);
        assertTrue(texts(word).contains("Delete"));
        assertEquals(View.VISIBLE, word.getVisibility());
        binding.etMemo.setText("");
        // executePendingBindings applies the emptied memo to the bound views at once. Without it,
        // the visibility checks below would read the state from before the change.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.ivMemoRight.getVisibility());
        assertEquals(View.GONE, word.getVisibility());
        BodyMemoActivity body = Robolectric.buildActivity(BodyMemoActivity.class, reading).setup().get();
        // The body memo screen shows the same delete word when it is opened with a memo.
        assertEquals(View.VISIBLE, body.findViewById(R.id.tv_memo_delete).getVisibility());
    }
}

/*
 * Robolectric tests of the glucose tab on MainActivity and the screens it opens: input, graph,
 * memo, standard range and goal setting, checked against the TestApp backend. setUp turns on
 * glucose use, registers the account, builds MainActivity and switches to the glucose tab. Each
 * test opens a screen through opened, which taps a view and checks the intent and request code
 * main started. returnTo waits for the screen to finish and passes its result back to main. The
 * tab's text is then read with texts, and the backend's copy with HTTPHelper.doPost. The public
 * static helpers hold no state of their own.
 */
package kr.co.telbera.bpdiary.activity.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.binding.MainBinding;
import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.customview.RangeSeekBar;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.GlucoseService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class GlucoseTest extends TestApp {
    private MainActivity main;
    /**
     * MainActivity's private binding, read once in setUp; the tab views are reached through it.
     */
    private MainBinding tabs;

    @Before
    public void setUp() throws Exception {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setUsingBloodGlucose(context, true);
        backend.addAccount(AppPreferences.getEmail(context), "pw", "E", "Gildong", "Hong", "M", "19800101");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = binding(main);
        // The glucose tab must be selected before any test uses tabs.mainGlucose.
        tap(tabs.llNaviGlucose);   // ll_navi_glucose
    }

    /** The main screen's binding, as MainActivity holds it. */
    public static MainBinding binding(MainActivity main) throws Exception {
        // Reads the private "binding" field by reflection; a rename makes getDeclaredField throw.
        Field field = MainActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (MainBinding) field.get(main);
    }

    /** A tap more than a second after the last one, so CommonUtil lets it through. */
    public static void tap(View view) {
        // Advancing the shadow clock by two seconds before each tap keeps repeated taps from being
        // dropped as too quick.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // performClick returns false when no click listener ran, so tapping a view with no
        // listener fails the test.
        assertTrue(view.performClick());
    }

    /** The texts of the shown text views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with everything under it, so hidden
        // labels never reach the list.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            // Children are visited in order, depth first, so the texts come in layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of the type under root. */
    public static <T extends View> T first(View root, Class<T> type) {
        // Searches depth first and checks root before its children; returns null when no view of
        // the type exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the screen that a tap on view opened from main for requestCode. */
    public static <T extends Activity> ActivityController<T> opened(Activity main, View view, Class<T> screen, int requestCode) {
        tap(view);
        // Takes the next intent main started for a result; it is null, and the next line throws,
        // when the tap started nothing.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the same intent that main started, so it receives the same
        // extras.
        return Robolectric.buildActivity(screen, started.intent).setup();
    }

    /** Hands the finished screen's result back to main, as the system does. */
    public static void returnTo(Activity main, Activity screen) {
        waitFor(screen::isFinishing);
        // Returns the screen's own intent, code and data to main; the shadow matches the intent
        // with the request main started it for.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);   // the bindings refresh on the main looper
    }

    /** Picks the hour (minute 0) in the input screen's time dialog. */
    public static void pickTime(Activity input, int hour) {
        tap(input.findViewById(R.id.ll_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        // Only the hour is picked; the minute is always set to 0.
        picker.setHour(hour);
        picker.setMinute(0);
        dialog.findViewById(R.id.tv_check).performClick();
    }

    /**
     * Opens the input screen from the tab, then sets the time, value and meal and presses save; it
     * returns without waiting, so a caller can either pass the result back with returnTo or
     * inspect a refused entry.
     */
    private InputGlucoseActivity enter(String value, boolean afterMeal, int hour) {
        InputGlucoseActivity input = opened(main, tabs.mainGlucose.llInput, InputGlucoseActivity.class, MainActivity.REQUEST_GLUCOSE).get();   // ll_input
        pickTime(input, hour);
        ((EditText) input.findViewById(R.id.et_glucose)).setText(value);
        input.findViewById(afterMeal ? R.id.rb_meal_after : R.id.rb_meal_before).performClick();
        tap(input.findViewById(R.id.btn_save));
        return input;
    }

    @Test
    public void readingsBeforeAndAfterMealShowOnTabAndGraph() throws Exception {
        returnTo(main, enter("95", false, 7));
        // 185 after a meal is above the default after-meal upper bound of 160, hence the "over"
        // status below.
        returnTo(main, enter("185", true, 9));

        List<String> shown = texts(tabs.mainGlucose.getRoot());
        assertTrue(shown.toString(), shown.contains("185"));
        assertTrue(shown.contains(main.getString(R.string.glucose_meal_after)));
        assertTrue(shown.contains(main.getString(R.string.glucose_main_txt_status_over)));
        // both sent to the backend and marked sent
        JSONArray sent = HTTPHelper.doPost("/app/bg/record/sync", Map.of("uuid", AppPreferences.getEmail(context)), null).getJSONArray("data");
        assertEquals(2, sent.length());
        assertEquals("B", sent.getJSONObject(0).getString("MEAL"));
        // No row is left waiting to be sent once the backend has stored both.
        assertTrue(new GlucoseService(context).selectNotSendDataList().isEmpty());

        GlucoseGraphActivity graph = opened(main, tabs.mainGlucose.ivGraph, GlucoseGraphActivity.class, MainActivity.REQUEST_GLUCOSE).get();   // iv_graph
        // The chart is the first child that the graph screen puts in ll_graph_view.
        LineChart chart = (LineChart) ((ViewGroup) graph.findViewById(R.id.ll_graph_view)).getChildAt(0);
        LineData data = chart.getData();
        // Dataset 0 holds the before-meal readings ("B") and dataset 1 the after-meal ones.
        assertEquals("B", data.getDataSetByIndex(0).getLabel());
        assertEquals(95f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(185f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0);
        assertEquals(2, data.getEntryCount());
        assertEquals("95.0", ((TextView) graph.findViewById(R.id.tv_avg_before)).getText().toString());
        // The overall average is (95 + 185) / 2 = 140.0; the before-meal average has only 95 to
        // work with.
        assertEquals("140.0", ((TextView) graph.findViewById(R.id.tv_avg)).getText().toString());
    }

    @Test
    public void memoIsSavedAndShownOnTab() throws Exception {
        returnTo(main, enter("110", false, 8));
        GlucoseMemoActivity memo = opened(main, tabs.mainGlucose.llMemo, GlucoseMemoActivity.class, MainActivity.REQUEST_GLUCOSE).get();   // ll_memo
        // The memo screen's first EditText is used, found by walking down from its decor view.
        first(memo.getWindow().getDecorView(), EditText.class).setText("after a walk");
        tap(memo.findViewById(R.id.ll_save));
        returnTo(main, memo);
        assertEquals("after a walk", tabs.mainGlucose.tvMemo.getText().toString());   // tv_memo
        // The memo is stored in the MESSAGE column of the last measured row.
        assertEquals("after a walk", new GlucoseService(context).selectLastMeasureData().get(0).get("MESSAGE"));
    }

    /** Drags a thumb of the bar from one value to another over its range min..max. */
    private static void drag(RangeSeekBar bar, double min, double max, double from, double to) {
        // Value-to-x mapping for the bar: the thumb radius is 12 dp and span is the width left
        // between the two radii. For example, at density 1 and width 300, span is 276, and 90 on
        // 60..150 lands at 12 + 30/90 × 276 = 104.
        float radius = 12 * bar.getResources().getDisplayMetrics().density, span = bar.getWidth() - 2 * radius;
        float x0 = radius + (float) ((from - min) / (max - min)) * span, x1 = radius + (float) ((to - min) / (max - min)) * span;
        // Down, move and up are all at y = radius, so the touch stays on the thumb row; the down
        // point picks which thumb moves.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, radius, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, radius, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, radius, 0));
    }

    private JSONObject backendGoal() throws Exception {
        // The login response carries the account's stored goal, so this reads the goal back from
        // the backend.
        return HTTPHelper.doPost("/app/customer/login", Map.of("uuid", AppPreferences.getEmail(context),
                "loginType", "E", "password", "pw"), null).getJSONObject("goal");
    }

    @Test
    public void goalSetOnSlidersIsSentAndShownOnStandardScreen() throws Exception {
        ActivityController<GlucoseStandardActivity> standard = opened(main, tabs.mainGlucose.llStandard,
                GlucoseStandardActivity.class, MainActivity.REQUEST_GLUCOSE);   // ll_standard
        GlucoseSetGoalActivity goal = opened(standard.get(), standard.get().findViewById(R.id.btn_setting_goal),
                GlucoseSetGoalActivity.class, 100).get();
        RangeSeekBar before = goal.findViewById(R.id.rsb_before_meal), after = goal.findViewById(R.id.rsb_after_meal);
        // Two drags on the same bar move the low thumb 81→90 and the high thumb 120→115; on the
        // after-meal bar only the high thumb moves, so its minimum stays at 121.
        drag(before, 60, 150, 81, 90);
        drag(before, 60, 150, 120, 115);
        drag(after, 100, 200, 160, 170);
        tap(goal.findViewById(R.id.btn_apply));
        waitFor(goal::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());
        JSONObject sent = backendGoal();
        assertEquals(90, sent.getInt("mealBMin"));
        assertEquals(115, sent.getInt("mealBMax"));
        assertEquals(121, sent.getInt("mealAMin"));
        assertEquals(170, sent.getInt("mealAMax"));

        // Pausing and resuming makes the standard screen redraw its range labels from the saved
        // goal.
        standard.pause().resume();
        assertEquals("90 ~ 115", ((TextView) standard.get().findViewById(R.id.tv_before_meal)).getText().toString());
        assertEquals("121 ~ 170", ((TextView) standard.get().findViewById(R.id.tv_after_meal)).getText().toString());
    }

    @Test
    public void goalChangeOnTheStandardScreenRatesTheTabAgain() throws Exception {
        returnTo(main, enter("180", true, 9));
        ActivityController<GlucoseStandardActivity> standard = opened(main, tabs.mainGlucose.llStandard,
                GlucoseStandardActivity.class, MainActivity.REQUEST_GLUCOSE);   // ll_standard
        GlucoseSetGoalActivity goal = opened(standard.get(), standard.get().findViewById(R.id.btn_setting_goal),
                GlucoseSetGoalActivity.class, 100).get();
        // Raising the after-meal maximum from 160 to 190 puts the earlier 180 reading inside the
        // range.
        drag(goal.findViewById(R.id.rsb_after_meal), 100, 200, 160, 190);
        tap(goal.findViewById(R.id.btn_apply));
        waitFor(goal::isFinishing);
        tap(standard.get().findViewById(R.id.btn_close));
        // Closing the standard screen returns to main, which rates the tab's reading again, now as
        // normal.
        returnTo(main, standard.get());
        List<String> shown = texts(tabs.mainGlucose.getRoot());
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.glucose_main_txt_status_normal)));
    }

    @Test
    public void readingOutOfRangeOrNotANumberIsRefused() {
        InputGlucoseActivity input = enter("700", false, 8);
        EditText value = input.findViewById(R.id.et_glucose);
        // On save, 700 is clamped to 600, the upper limit, and 19 is raised to 20, the lower
        // limit.
        assertEquals("600", value.getText().toString());
        value.setText("19");
        tap(input.findViewById(R.id.btn_save));
        assertEquals("20", value.getText().toString());
        value.setText("");
        tap(input.findViewById(R.id.btn_save));
        // An empty value shows a toast instead; the screen stays open and nothing is stored.
        assertEquals(input.getString(R.string.profile_not_input_val_data), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertEquals(0, new GlucoseService(context).selectTotalCount());
    }

    @Test
    public void statusIsRatedAgainstTheMealGoalsBoundsIncluded() {
        // default goals: 81 to 120 before a meal, 121 to 160 after
        String[][] cases = {{"80", "B", "LO"}, {"81", "B", "NO"}, {"120", "B", "NO"}, {"121", "B", "HY"},
                {"120", "A", "LO"}, {"121", "A", "NO"}, {"160", "A", "NO"}, {"161", "A", "HY"}, {"", "B", "LO"}};
        for (String[] c : cases) {
            assertEquals(c[0] + c[1], c[2], HealthClassifier.classifyGlucose(context, c[0], c[1]));
        }
    }

    @Test
    public void mmolReadingsAndGoalsAreRatedAndSentInMgdl() throws Exception {
        assertEquals("6.7", CommonUtil.convertMgdlToMmol("120"));
        // The round trip gives 121, not 120, because the mmol value is rounded to one decimal.
        assertEquals("121", CommonUtil.convertMmolToMgdl("6.7"));
        AppPreferences.setGlucoseUnit(context, "mmol/L");
        InputGlucoseActivity input = enter("40", false, 8);
        EditText value = input.findViewById(R.id.et_glucose);
        // In mmol/L, 40 is clamped to 33.3, the 600 mg/dL limit.
        assertEquals("33.3", value.getText().toString());   // 600 mg/dL
        value.setText("7");
        tap(input.findViewById(R.id.btn_save));
        returnTo(main, input);
        // kept in mmol/L, rated as 126 mg/dL against 81 to 120
        List<String> shown = texts(tabs.mainGlucose.getRoot());
        // The entry stays in mmol/L on the tab, but 7 is rated as 126 mg/dL, which is over the
        // before-meal maximum of 120.
        assertTrue(shown.toString(), shown.containsAll(List.of("7", "mmol/L", main.getString(R.string.glucose_main_txt_status_over))));

        ActivityController<GlucoseStandardActivity> standard = opened(main, tabs.mainGlucose.llStandard,
                GlucoseStandardActivity.class, MainActivity.REQUEST_GLUCOSE);
        // The default 81–120 mg/dL before-meal goal is shown as 4.5 ~ 6.7 mmol/L.
        assertEquals("4.5 ~ 6.7", ((TextView) standard.get().findViewById(R.id.tv_before_meal)).getText().toString());
        GlucoseSetGoalActivity goal = opened(standard.get(), standard.get().findViewById(R.id.btn_setting_goal),
                GlucoseSetGoalActivity.class, 100).get();
        // In mmol/L the before-meal bar spans 3.3 to 8.3; moving the low thumb to 5.0 is stored as
        // 90 mg/dL, both on the backend and in preferences.
        drag(goal.findViewById(R.id.rsb_before_meal), 3.3, 8.3, 4.5, 5.0);
        tap(goal.findViewById(R.id.btn_apply));
        waitFor(goal::isFinishing);
        assertEquals(90, backendGoal().getInt("mealBMin"));
        assertEquals(90, AppPreferences.getGlucoseMinBeforeMeal(context));
    }
}

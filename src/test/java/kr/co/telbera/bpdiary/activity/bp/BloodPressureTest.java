/*
 * Robolectric tests of blood pressure readings. Readings are entered through InputBPActivity from
 * the main tab, kept through BloodPressureService, or received from a paired monitor by broadcast.
 * They are then checked on the tab, in BpGraphActivity's chart and averages, and in memos. Each
 * screen is built from the intent the main screen asked for, and its result is handed back with
 * receiveResult. Every tap advances the clock first. store writes rows straight into the service
 * to set up graph and memo cases without going through the screens.
 */
package kr.co.telbera.bpdiary.activity.bp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.binding.MainBinding;
import kr.co.telbera.bpdiary.binding.MainBpBinding;
import kr.co.telbera.bpdiary.binding.MemoDialogBinding;
import kr.co.telbera.bpdiary.common.constants.BlueToothGattServiceConstants;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.BloodPressureService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class BloodPressureTest extends TestApp {
    /**
     * Reads and writes the same readings the app's screens use, so tests can seed rows and check
     * what a screen saved.
     */
    private BloodPressureService store;

    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        backend.addAccount(AppPreferences.getEmail(context), "secret", "E", "Gildong", "Hong", "M", "19800101");
        store = new BloodPressureService(context);
    }

    private static void tap(View view) {
        // Two seconds per tap keeps each click clear of the app's click-time guard, so consecutive
        // taps in one test are all taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    private static MainBpBinding tab(MainActivity main) throws Exception {
        // MainActivity's binding is private, so it is read by reflection through TestApp.field.
        return ((MainBinding) field(main, "binding")).mainBp;
    }

    /** Taps a view of the main screen and starts the screen it asks for, with the same intent. */
    private static <T extends Activity> T open(MainActivity main, View view, Class<T> screen) {
        tap(view);
        // The tap must have asked for the given screen. That screen is then built from the very
        // same intent, so its result can be matched back to the request.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    private static void enter(InputBPActivity input, String sys, String dia, String pulse) {
        ((EditText) input.findViewById(R.id.et_sys)).setText(sys);
        ((EditText) input.findViewById(R.id.et_dia)).setText(dia);
        ((EditText) input.findViewById(R.id.et_pulse)).setText(pulse);
        tap(input.findViewById(R.id.btn_save));
    }

    private static void handBack(MainActivity main, Activity screen) {
        waitFor(screen::isFinishing);
        // The extra idle lets the main screen's reaction to the result run before the caller
        // checks the tab.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
    }

    /**
     * MEASURE_DT is yyyyMMddHHmmss, and pulse is always 70.
     */
    private void store(String sys, String dia, String measureDt) {
        Map<String, String> row = new HashMap<>();
        row.put("SYS", sys);
        row.put("DIA", dia);
        row.put("PULSE", "70");
        row.put("MEASURE_DT", measureDt);
        store.insertBpData(row);
    }

    /**
     * Collects a data set's y values in entry order. In the assertions below that order is oldest
     * reading first.
     */
    private static float[] ys(IDataSet<?> set) {
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) ys[i] = set.getEntryForIndex(i).getY();
        return ys;
    }

    @Test
    public void twoReadingsShowOnTabAndGraph() throws Exception {
        // visible() attaches the window so views get laid out; the width and height check below
        // needs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainBpBinding tab = tab(main);
        assertEquals(View.VISIBLE, tab.rlNoData.getVisibility());   // rl_no_data

        InputBPActivity input = open(main, tab.llInput, InputBPActivity.class);
        input.setDate(2024, 5, 2);
        input.setTime(8, 30);
        enter(input, "135", "85", "72");
        handBack(main, input);
        // an older reading entered second, offline, does not replace the latest on the tab
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        input = open(main, tab.llInput, InputBPActivity.class);
        input.setDate(2024, 5, 1);
        input.setTime(21, 5);
        enter(input, "118", "76", "64");
        handBack(main, input);

        assertEquals(View.VISIBLE, tab.rlIsData.getVisibility());   // rl_is_data
        assertEquals("135", tab.tvSys.getText().toString());
        assertEquals("85", tab.tvDia.getText().toString());
        assertEquals("72", tab.tvPulse.getText().toString());
        // The tab shows the reading with the later measure time, not the one entered last.
        assertEquals("2024/05/02 08:30", tab.tvDate.getText().toString());
        assertTrue(tab.tvDia.getWidth() > 0 && tab.tvDate.getWidth() > tab.tvDate.getHeight());   // drawn, on one line
        List<Map<String, String>> rows = store.selectBpDataList();
        assertEquals(2, rows.size());
        assertEquals("AP", rows.get(0).get("TYPE"));
        assertEquals("Y", rows.get(0).get("SEND_YN"));   // taken by /app/bp/record
        assertEquals("N", rows.get(1).get("SEND_YN"));   // kept until it is sent

        BpGraphActivity graph = open(main, tab.ivGraph, BpGraphActivity.class);
        LineChart chart = (LineChart) ((LinearLayout) graph.findViewById(R.id.ll_bp_graph_view)).getChildAt(0);
        // Data sets 0, 1 and 2 hold systolic, diastolic and pulse.
        assertArrayEquals(new float[]{118, 135}, ys(chart.getData().getDataSetByIndex(0)), 0f);
        assertArrayEquals(new float[]{76, 85}, ys(chart.getData().getDataSetByIndex(1)), 0f);
        assertArrayEquals(new float[]{64, 72}, ys(chart.getData().getDataSetByIndex(2)), 0f);
        // Averages round halves up: (118 + 135) / 2 = 126.5 shows as 127, and (76 + 85) / 2 = 80.5
        // shows as 81.
        assertEquals("127", ((TextView) graph.findViewById(R.id.tv_avg_sys)).getText().toString());
        assertEquals("81", ((TextView) graph.findViewById(R.id.tv_avg_dia)).getText().toString());
    }

    @Test
    public void memoIsSavedToTheReading() throws Exception {
        // A stored reading with no MESSAGE, so the memo screen opens empty.
        store("128", "82", "20240502083000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BpMemoActivity memo = open(main, tab(main).llMemo, BpMemoActivity.class);   // ll_memo
        EditText text = ((MemoDialogBinding) field(memo, "binding")).etMemo;
        assertEquals("", text.getText().toString());
        text.setText("after coffee");
        tap(memo.findViewById(R.id.ll_save));
        handBack(main, memo);
        assertEquals(Activity.RESULT_OK, shadowOf(memo).getResultCode());
        // The memo is saved onto the latest stored reading and also appears in the tab's memo
        // text.
        assertEquals("after coffee", store.selectLastMeasureData().get(0).get("MESSAGE"));
        assertEquals("after coffee", tab(main).tvMemo.getText().toString());   // tv_memo
    }

    @Test
    public void emptyOrOutOfRangeFieldIsRefused() {
        InputBPActivity input = Robolectric.buildActivity(InputBPActivity.class).setup().get();
        // An empty diastolic field is refused with the not-input message, and nothing is clamped
        // or saved.
        enter(input, "120", "", "70");
        assertEquals(context.getString(R.string.profile_not_input_val_data), ShadowToast.getTextOfLatestToast());
        // each field out of range is set to its nearer bound, and saving takes another tap
        ShadowToast.reset();
        // Each value is one past a bound: 300 becomes 299, 29 becomes 30, and 200 becomes 199.
        // Clamping shows no toast and saves nothing, so the store stays empty until the next tap.
        enter(input, "300", "29", "200");
        assertNull(ShadowToast.getLatestToast());
        assertEquals("299", ((EditText) input.findViewById(R.id.et_sys)).getText().toString());
        assertEquals("30", ((EditText) input.findViewById(R.id.et_dia)).getText().toString());
        assertEquals("199", ((EditText) input.findViewById(R.id.et_pulse)).getText().toString());
        assertFalse(input.isFinishing());
        assertEquals(0, store.selectTotalCount());
        // The second tap saves the clamped values.
        tap(input.findViewById(R.id.btn_save));
        waitFor(input::isFinishing);
        assertEquals("299", store.selectLastMeasureData().get(0).get("SYS"));
    }

    /** BpGraphActivity's periods end today and start on the day their length before; averages are of the period. */
    @Test
    public void graphPeriodsBoundTheReadingsAndAverage() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        // Readings are spaced so each wider period takes in one more. They are today at 120, six
        // days ago at 130, and seven days ago at 140. A month ago and a year ago, at 150 and 160,
        // complete the set. The older ones sit at 23:59:59 of their day.
        store("120", "80", format.format(day.getTime()) + "000000");
        day.add(Calendar.DATE, -6);
        store("130", "80", format.format(day.getTime()) + "000000");
        day.add(Calendar.DATE, -1);
        store("140", "80", format.format(day.getTime()) + "235959");
        day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        store("150", "80", format.format(day.getTime()) + "235959");
        day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        store("160", "80", format.format(day.getTime()) + "235959");

        BpGraphActivity graph = Robolectric.buildActivity(BpGraphActivity.class).setup().get();
        LineChart chart = (LineChart) ((LinearLayout) graph.findViewById(R.id.ll_bp_graph_view)).getChildAt(0);
        TextView average = graph.findViewById(R.id.tv_avg_sys);
        int[] periods = {R.id.rl_today, R.id.rl_week, R.id.rl_month, R.id.rl_year, R.id.rl_all};
        // Each average covers every reading in its period: 120, (120 + 130) / 2 = 125, (120 + 130
        // + 140) / 3 = 130, then 135, and 140 over all five.
        String[] averages = {"120", "125", "130", "135", "140"};
        for (int i = 0; i < periods.length; i++) {
            graph.findViewById(periods[i]).performClick();
            // Exactly i + 1 readings fall in the i-th period, so each period's first day counts in
            // full, down to its last second.
            assertEquals(i + 1, chart.getData().getDataSetByIndex(0).getEntryCount());
            assertEquals(averages[i], average.getText().toString());
        }
    }

    /**
     * HealthClassifier's bands at their edges as the tab shows them (icon and word), for readings
     * the paired monitor hands the open main screen.
     */
    @Test
    public void tabShowsTheBandOfTheLatestReading() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainBpBinding tab = tab(main);
        // Icons and words are in band order 1 to 6, so a case's expected band picks index band −
        // 1.
        View[] icons = {tab.ivBpTypeLow, tab.ivBpTypeNormal, tab.ivBpTypeApproach, tab.ivBpTypeHighOne, tab.ivBpTypeHighTwo, tab.ivBpTypeVeryHigh};
        int[] words = {R.string.bp_main_txt_status_low, R.string.bp_main_txt_status_normal, R.string.bp_main_txt_status_approach,
                R.string.bp_main_txt_status_high_one, R.string.bp_main_txt_status_high_two, R.string.bp_main_txt_status_very_high};
        // Each case is systolic, diastolic and expected band, with pairs lying just on either side
        // of a band edge. For example, 89/59 is band 1 while 90/60 and 89/79 are band 2. Likewise
        // 139/89 is band 3 but 140/70 is band 4.
        String[][] cases = {{"89", "59", "1"}, {"90", "60", "2"}, {"89", "79", "2"}, {"119", "80", "3"}, {"139", "89", "3"},
                {"140", "70", "4"}, {"100", "99", "4"}, {"160", "70", "5"}, {"100", "109", "5"}, {"180", "70", "6"},
                {"100", "110", "6"}, {"144", "70", "2"}};
        for (int i = 0; i < cases.length; i++) {
            if (i == cases.length - 1) {
                // a reading inside the user's goals is normal whatever band it falls in
                AppPreferences.setBpMaxSystole(context, 145);
            }
            // Builds the monitor's record as fields joined by ===, with systolic and diastolic
            // first and pulse 70 among the fixed fields. The measure time's minute is the case
            // index, so each reading is later than the one before and becomes the latest.
            String reading = cases[i][0] + "===" + cases[i][1] + "===0===70===mmHg===S1===BP170B===InBody===2024050108" + String.format("%02d", i) + "00===";
            context.sendBroadcast(new Intent(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE)
                    .putExtra(BlueToothGattServiceConstants.EXTRA_GATT_LIST_DATA, new ArrayList<>(Arrays.asList(reading))));
            // One idle delivers the broadcast on the main looper and lets the tab update before it
            // is read.
            waitFor(() -> true);
            int type = Integer.parseInt(cases[i][2]);
            for (int icon = 0; icon < icons.length; icon++) {
                assertEquals(cases[i][0] + "/" + cases[i][1], icon == type - 1 ? View.VISIBLE : View.GONE, icons[icon].getVisibility());
            }
            // The status word is read by reflection from the binding's private view field. In the
            // last case, 144 lies under the 145 goal set above, so band 2 is expected.
            assertEquals(context.getString(words[type - 1]), ((TextView) field(tab, "mboundView4")).getText().toString());
        }
    }
}

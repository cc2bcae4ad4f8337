/*
 * Tests the weight tab of MainActivity, using helpers shared from GlucoseTest. setUp stores a
 * height of 170, starts main and switches to the weight tab. enter opens the input activity from
 * the tab, picks an hour, types the weight and saves; returnTo then passes the result back to main
 * so the tab reloads. The tests cover BMI and status text, the graph's two datasets, memo storage,
 * clamping of out-of-range input, and the status band for each BMI boundary, using rows written
 * straight into WeightRecordStore.
 */
package kr.co.telbera.bpdiary.activity.weight;

import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.binding;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.first;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.opened;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.pickTime;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.returnTo;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.tap;
import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.binding.LayoutMainWsBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeightTest extends TestApp {
    private MainActivity main;
    private LayoutMainWsBinding tab;

    @Before
    public void setUp() throws Exception {
        // BMI is computed from this height, so it has to be set before main starts or the BMI
        // values checked below change.
        AppPreferences.setHeight(context, "170");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = binding(main).layoutMainWs;
        tap(binding(main).llNaviWeight);   // ll_navi_weight
    }

    private InputWeightActivity enter(String kg, int hour) {
        InputWeightActivity input = opened(main, tab.inputLayout, InputWeightActivity.class, MainActivity.REQUEST_WEIGHT).get();   // ll_input
        // The hour sets the measurement time, so the entries at 7 and 9 are ordered oldest first
        // in the graph.
        pickTime(input, hour);
        ((EditText) input.findViewById(R.id.et_weight)).setText(kg);
        tap(input.findViewById(R.id.btn_save));
        return input;
    }

    @Test
    public void twoWeightsShowWithBmiAndStatusOnTabAndGraph() {
        returnTo(main, enter("60", 7));
        returnTo(main, enter("75", 9));

        // 75 kg at 170 cm: BMI 26.0, obese
        List<String> shown = texts(tab.getRoot());
        // 75 / 1.70² = 75 / 2.89 ≈ 25.95, which the tab shows rounded as "26".
        assertTrue(shown.toString(), shown.containsAll(List.of("75.0", "170", "26",
                main.getString(R.string.weighing_scale_main_txt_status_obesity))));
        assertEquals(View.VISIBLE, tab.typeFourView.getVisibility());

        WeightGraphActivity graph = opened(main, tab.graphImage, WeightGraphActivity.class, MainActivity.REQUEST_WEIGHT).get();   // iv_graph
        LineData data = ((LineChart) ((ViewGroup) graph.findViewById(R.id.ll_graph_view)).getChildAt(0)).getData();
        // Dataset 0 holds the weights and dataset 1 the BMI values, each in measurement order.
        assertEquals(60f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(75f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // 60 / 2.89 ≈ 20.76, which rounds to 20.8.
        assertEquals(20.8f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0);
        assertEquals(26.0f, data.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);
        // (60 + 75) / 2 = 67.5.
        assertEquals("67.5", ((TextView) graph.findViewById(R.id.tv_avg_sys)).getText().toString());   // average weight
    }

    @Test
    public void memoIsSavedAndShownOnTab() {
        returnTo(main, enter("68", 8));
        WeightMemoActivity memo = opened(main, tab.memoLayout, WeightMemoActivity.class, MainActivity.REQUEST_WEIGHT).get();   // ll_memo
        // The memo field is found by type as the first EditText under the memo screen's decor
        // view.
        first(memo.getWindow().getDecorView(), EditText.class).setText("before breakfast");
        tap(memo.findViewById(R.id.ll_save));
        returnTo(main, memo);
        assertEquals("before breakfast", tab.memoText.getText().toString());   // tv_memo
        // The memo is also stored as MESSAGE on the latest measurement row, not only shown on the
        // tab.
        assertEquals("before breakfast", new WeightRecordStore(context).selectLastMeasureData().get(0).get("MESSAGE"));
    }

    @Test
    public void weightOutOfRangeOrNotANumberIsRefused() {
        InputWeightActivity input = enter("250", 8);
        EditText weight = input.findViewById(R.id.et_weight);
        // Saving 250 does not store anything; it replaces the text with the upper bound, shown
        // with one decimal.
        assertEquals("200.0", weight.getText().toString());
        weight.setText("9.9");
        tap(input.findViewById(R.id.btn_save));
        // In the same way, 9.9 is raised to the lower bound 10.0.
        assertEquals("10.0", weight.getText().toString());
        weight.setText("kg");
        tap(input.findViewById(R.id.btn_save));
        assertEquals(input.getString(R.string.profile_not_input_val_data), ShadowToast.getTextOfLatestToast());
        // A non-numeric value gets a toast and leaves the input screen open.
        assertFalse(input.isFinishing());
        // None of the three attempts added a row.
        assertTrue(new WeightRecordStore(context).selectLastMeasureData().isEmpty());
    }

    @Test
    public void tabShowsTheBmiBandsFromTheirLowerBounds() {
        // The unit setting changes only how height is shown. 170 cm is about 66.9 inches, 5 feet
        // and 7 inches, shown as "5.7".
        AppPreferences.setHeightUnit(context, "ft.in");
        tap(tab.inputLayout);
        // The intent main started is captured once and reused with receiveResult, so the input
        // screen never has to run.
        Intent input = shadowOf(main).getNextStartedActivityForResult().intent;
        // Each band is tested at its edge, the highest value of one band next to the lowest of the
        // following one: 18.4/18.5, 22.9/23.0, 24.9/25.0, 29.9/30.0.
        Object[][] bands = {{"18.4", R.string.weighing_scale_main_txt_status_low}, {"18.5", R.string.weighing_scale_main_txt_status_normal},
                {"22.9", R.string.weighing_scale_main_txt_status_normal}, {"23.0", R.string.weighing_scale_main_txt_status_approach},
                {"24.9", R.string.weighing_scale_main_txt_status_approach}, {"25.0", R.string.weighing_scale_main_txt_status_obesity},
                {"29.9", R.string.weighing_scale_main_txt_status_obesity}, {"30.0", R.string.weighing_scale_main_txt_status_very_obesity}};
        for (int i = 0; i < bands.length; i++) {
            // BMI is written directly instead of being derived from WEIGHT and HEIGHT. The day
            // digit of MEASURE_DT is i + 1, so each new row is the latest. This only stays 14
            // digits while there are at most nine bands.
            new WeightRecordStore(context).insertWeightData(Map.of("WEIGHT", "70", "HEIGHT", "170", "BMI", (String) bands[i][0],
                    "MESSAGE", "", "MEASURE_DT", "2026010" + (i + 1) + "080000"));
            // RESULT_OK makes main reload the tab from the store.
            shadowOf(main).receiveResult(input, Activity.RESULT_OK, null);
            // A condition that is always true just lets waitFor run the pending main-thread work
            // once.
            waitFor(() -> true);
            assertTrue(bands[i][0] + " " + texts(tab.getRoot()), texts(tab.getRoot()).contains(main.getString((Integer) bands[i][1])));
        }
        assertTrue(texts(tab.getRoot()).containsAll(List.of("5.7", main.getString(R.string.tall_feet))));   // 170 cm
    }
}

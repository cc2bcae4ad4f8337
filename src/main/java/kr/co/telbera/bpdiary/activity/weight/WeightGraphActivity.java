/*
 * Feeds the shared GraphActivity logic: onCreate hands it the period tabs, their underline views
 * and the list, and loadReadings is the hook that queries WeightRecordStore with the current
 * period's bounds. loadReadings fills the averages, the newest reading's summary, the two chart
 * series and the text rows, all in the profile's weight unit. The static fillMainModel serves the
 * main screen from the latest row. Weights are kept in kg, and a row's BMI is taken as stored or,
 * when it has none, computed with InputWeightActivity.bmi.
 */
package kr.co.telbera.bpdiary.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.GraphActivity;
import kr.co.telbera.bpdiary.binding.GraphLayoutBindingBase;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.model.MainWsModel;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

/**
 * Stored weights of a period (all, today, the last week, month or year) in the profile's unit: a
 * line chart of weight and BMI, their averages, and the list; a list row opens its memo.
 */
public class WeightGraphActivity extends GraphActivity {
    private GraphLayoutBindingBase binding;
    private WeightRecordStore weightRecordStore;

    /**
     * Fills the weight tab from the latest stored weight (weight and height in the profile's
     * units, BMI, its band, date) and returns that row, or null, with type 0, when none is stored.
     */
    public static Map<String, String> fillMainModel(Context context, MainWsModel model) {
        // Only the first row is used; the store's ordering decides which reading that is.
        List<Map<String, String>> last = new WeightRecordStore(context).selectLastMeasureData();
        if (last.isEmpty()) {
            model.setWsType(0);
            return null;
        }
        Map<String, String> reading = last.get(0);
        // Rows stored without a height fall back to the current profile height.
        String height = isEmpty(reading.get("HEIGHT")) ? AppPreferences.getHeight(context) : reading.get("HEIGHT");
        String bmi = bmiOf(reading, height);
        // type is the band's index in WEIGHT_TYPES, or -1 when no BMI can be worked out or the
        // band is not in that array.
        int type = bmi.isEmpty() ? -1 : Arrays.asList(HealthClassifier.WEIGHT_TYPES).indexOf(HealthClassifier.classifyBmi(bmi));
        model.setWeight(weightText(context, reading.get("WEIGHT")));
        model.setHeight("ft.in".equals(AppPreferences.getHeightUnit(context))
                ? CommonUtil.formatFeet(CommonUtil.convertCmToFeet(height)) : height);
        model.setBmi(bmi);
        model.setDate(CommonUtil.formatDate(reading.get("MEASURE_DT")));
        // Shifting by one gives a row without a usable BMI the same type 0 as an empty store,
        // while band index 0 becomes 1.
        model.setWsType(type + 1);
        // The type < 0 check keeps WEIGHT_STATUS from being indexed at -1.
        model.setWsResult(type < 0 ? "" : context.getString(HealthClassifier.WEIGHT_STATUS[type]));
        return reading;
    }

    /** A weight stored in kg, in the profile's unit with one decimal. */
    private static String weightText(Context context, String kg) {
        // Any unit other than "lbs" shows kg.
        return "lbs".equals(AppPreferences.getWeightUnit(context)) ? CommonUtil.kgToLbs(kg) : CommonUtil.formatWeight(kg);
    }

    /** The stored BMI, or one from the weight and height where none was stored. */
    private static String bmiOf(Map<String, String> reading, String height) {
        // A stored BMI is used even when a height is known, so rows keep the value saved with
        // them.
        return isEmpty(reading.get("BMI")) ? InputWeightActivity.bmi(reading.get("WEIGHT"), height) : reading.get("BMI");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ws_graph);
        setTitleWithBack(getString(R.string.common_txt_graph));
        weightRecordStore = new WeightRecordStore(this);

        bindGraph(binding.llGraphView,   // ll_graph_view
                new View[]{binding.rlAll, binding.rlToday, binding.rlWeek, binding.rlMonth, binding.rlYear},
                // iv_all_line, iv_today_line, iv_week_line, iv_month_line, iv_year_line
                new View[]{binding.ivAllLine, binding.ivTodayLine, binding.ivWeekLine, binding.ivMonthLine, binding.ivYearLine},
                binding.lvList);
    }

    @Override
    protected Intent memoIntent(Map<String, String> reading) {
        return WeightMemoActivity.newIntent(this, reading);
    }

    @Override
    protected void loadReadings() {
        Map<String, String> bounds = period.bounds();
        // Kept in the inherited readings field; below, index 0 is treated as the newest reading of
        // the period.
        readings = weightRecordStore.selectPeriodList(bounds);
        Map<String, String> average = weightRecordStore.selectAverage(bounds);
        String unit = "lbs".equals(AppPreferences.getWeightUnit(this)) ? "lbs" : "kg";
        boolean empty = readings.isEmpty();
        binding.llGraphView.setVisibility(empty ? View.GONE : View.VISIBLE);     // ll_graph_view
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);   // ll_no_data
        // A missing average shows "-"; the BMI average is reformatted to one decimal with a dot.
        binding.tvAvgSys.setText(average.get("WEIGHT") == null ? "-" : weightText(this, average.get("WEIGHT")));   // tv_avg_sys
        binding.tvAvgDia.setText(average.get("BMI") == null ? "-"
                : String.format(Locale.US, "%.1f", Double.parseDouble(average.get("BMI"))));                         // tv_avg_dia
        // The third average slot holds the unit label, not a value.
        binding.tvAvgPulse.setText(unit);                                                                          // tv_avg_pulse
        binding.tvDate.setText(spanText());   // tv_date
        // The newest weight of the period
        binding.tvBpDate.setText(empty ? "" : CommonUtil.formatDate(readings.get(0).get("MEASURE_DT")));            // tv_bp_date
        binding.tvBpSysDia.setText(empty ? "" : weightText(this, readings.get(0).get("WEIGHT")) + " " + unit);     // tv_bp_sys_dia
        binding.tvBpPulse.setText(empty ? "" : bmiOf(readings.get(0), readings.get(0).get("HEIGHT")));             // tv_bp_pulse

        // The list is newest first; the chart runs from the oldest weight.
        List<Entry> weights = new ArrayList<>();
        List<Entry> bmis = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            Map<String, String> reading = readings.get(i);
            // x counts back from the list index: with 3 readings, index 0 (newest) gets x 2 and
            // index 2 (oldest) gets x 0, and adding each entry at position 0 keeps both lists in
            // ascending x order.
            float x = readings.size() - 1 - i;
            String weight = weightText(this, reading.get("WEIGHT"));
            String bmi = bmiOf(reading, reading.get("HEIGHT"));
            // The weight already converted to the profile unit is parsed for the chart, so chart
            // and list show the same numbers.
            weights.add(0, new Entry(x, Float.parseFloat(weight), reading));
            // Readings without a computable BMI are left out of the BMI line only, so the two
            // series can differ in length.
            if (!bmi.isEmpty()) {
                bmis.add(0, new Entry(x, Float.parseFloat(bmi), reading));
            }
            String memo = reading.get("MESSAGE");
            rows.add(CommonUtil.formatDate(reading.get("MEASURE_DT")) + "   " + weight + " " + unit
                    + (bmi.isEmpty() ? "" : "   BMI " + bmi) + (memo == null || memo.isEmpty() ? "" : "   " + memo));
        }
        // Both series are replaced on every load; an empty period gives empty sets while the graph
        // view is hidden.
        chart.setData(new LineData(Arrays.<ILineDataSet>asList(dataSet(weights, "WEIGHT", Color.BLUE),
                dataSet(bmis, "BMI", Color.GRAY))));
        binding.lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

/*
 * Builds the glucose graph screen on top of GraphActivity and also fills the main screen's glucose
 * tab. fillMainModel reads the first stored row and classifies it through
 * InputGlucoseActivity.classify, so mmol/L values are judged in mg/dL. It then maps the resulting
 * code to a 1-based type and a status string. loadReadings reads the period's rows and three
 * averages from GlucoseService and shows the newest reading. It also splits the chart into a
 * before-meal line and an after-meal line that share one x axis.
 */
package kr.co.telbera.bpdiary.activity.glucose;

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
import kr.co.telbera.bpdiary.binding.GlucoseGraphBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.model.GlucoseGraphModel;
import kr.co.telbera.bpdiary.model.MainGlucoseModel;
import kr.co.telbera.bpdiary.services.GlucoseService;

/**
 * Stored glucose readings of a period (all, today, the last week, month or year): a line chart
 * with one line before and one after a meal, their averages, and the list; a list row opens its
 * memo.
 */
public class GlucoseGraphActivity extends GraphActivity {
    private GlucoseGraphBinding binding;
    private GlucoseService glucoseService;

    /**
     * Fills the glucose tab from the latest stored reading (value in the setting's unit, meal,
     * status against the goals, date) and returns that row, or null, with type 0, when none is
     * stored.
     */
    public static Map<String, String> fillMainModel(Context context, MainGlucoseModel model) {
        // Only the first row of the result is used.
        List<Map<String, String>> last = new GlucoseService(context).selectLastMeasureData();
        if (last.isEmpty()) {
            model.setGlucoseType(0);
            return null;
        }
        Map<String, String> reading = last.get(0);
        // indexOf gives -1 for a code not in GLUCOSE_TYPES. For a code at index 1, type is 1, so
        // the model gets type 2 and GLUCOSE_STATUS[1].
        int type = Arrays.asList(HealthClassifier.GLUCOSE_TYPES).indexOf(InputGlucoseActivity.classify(context, reading.get("GLUCOSE"), reading.get("MEAL")));
        model.setGlucose(reading.get("GLUCOSE"));
        model.setMealResult(mealText(context, reading));
        model.setDate(CommonUtil.formatDate(reading.get("MEASURE_DT")));
        // Stored 1-based so that 0 stays free for the no-reading and unknown-code cases.
        model.setGlucoseType(type + 1);
        // GLUCOSE_STATUS must run parallel to GLUCOSE_TYPES; an unknown code gets an empty status.
        model.setGlucoseResult(type < 0 ? "" : context.getString(HealthClassifier.GLUCOSE_STATUS[type]));
        return reading;
    }

    private static String mealText(Context context, Map<String, String> reading) {
        // Only "B" reads as before a meal; "A", null or any other value reads as after.
        return context.getString("B".equals(reading.get("MEAL")) ? R.string.glucose_meal_before : R.string.glucose_meal_after);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_glucose_graph);
        setTitleWithBack(getString(R.string.common_txt_graph));
        glucoseService = new GlucoseService(this);
        binding.setModel(new GlucoseGraphModel());

        // bindGraph loads the first period at once, so the model must be set before this call.
        bindGraph(binding.llGraphView,   // ll_graph_view
                // rl_all, rl_today, rl_week, rl_month, rl_year
                new View[]{binding.rlAll, binding.rlToday, binding.rlWeek, binding.rlMonth, binding.rlYear},
                // iv_all_line, iv_today_line, iv_week_line, iv_month_line, iv_year_line
                new View[]{binding.ivAllLine, binding.ivTodayLine, binding.ivWeekLine, binding.ivMonthLine, binding.ivYearLine},
                binding.lvList);
    }

    @Override
    protected Intent memoIntent(Map<String, String> reading) {
        return GlucoseMemoActivity.newIntent(this, reading);
    }

    @Override
    protected void loadReadings() {
        Map<String, String> bounds = period.bounds();
        String start = bounds.get("START_DT"), end = bounds.get("END_DT");
        // Readings come back newest first, so index 0 below is the period's newest reading.
        readings = glucoseService.selectPeriodList(bounds, 2);
        boolean empty = readings.isEmpty();
        binding.llGraphView.setVisibility(empty ? View.GONE : View.VISIBLE);   // ll_graph_view
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);   // ll_no_data
        // The last argument picks the meal: empty for all readings, "B" for before and "A" for
        // after. Each call returns a map that average reads.
        binding.tvAvg.setText(average(glucoseService.searchBeforeAverage(bounds, 2, start, end, "")));     // tv_avg
        binding.tvAvgBefore.setText(average(glucoseService.searchBeforeAverage(bounds, 2, start, end, "B")));    // tv_avg_before
        binding.tvAvgAfter.setText(average(glucoseService.searchBeforeAverage(bounds, 2, start, end, "A")));    // tv_avg_after
        binding.tvAvgUnit.setText(AppPreferences.getGlucoseUnit(this));   // tv_avg_unit
        binding.tvDate.setText(spanText());   // tv_date
        // The newest reading of the period
        binding.tvGlucoseDate.setText(empty ? "" : CommonUtil.formatDate(readings.get(0).get("MEASURE_DT")));   // tv_glucose_date
        binding.tvGlucoseValue.setText(empty ? "" : readings.get(0).get("GLUCOSE"));                            // tv_glucose_value
        binding.tvGlucoseMeal.setText(empty ? "" : mealText(this, readings.get(0)));                           // tv_glucose_meal

        // The list is newest first; the chart runs from the oldest reading.
        List<Entry> before = new ArrayList<>();
        List<Entry> after = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            Map<String, String> reading = readings.get(i);
            // One x index serves both lines. With readings B, A, B listed newest first, x runs 2,
            // 1, 0, so the before line gets x 0 and 2 and the after line gets x 1, each in
            // ascending order.
            Entry entry = new Entry(readings.size() - 1 - i, Float.parseFloat(reading.get("GLUCOSE")), reading);
            ("B".equals(reading.get("MEAL")) ? before : after).add(0, entry);
            String memo = reading.get("MESSAGE");
            rows.add(CommonUtil.formatDate(reading.get("MEASURE_DT")) + "   " + reading.get("GLUCOSE")
                    + "   " + mealText(this, reading) + (memo == null || memo.isEmpty() ? "" : "   " + memo));
        }
        chart.setData(new LineData(Arrays.<ILineDataSet>asList(dataSet(before, "B", Color.BLUE),
                dataSet(after, "A", Color.RED))));
        // Row order equals readings order, so GraphActivity's tap position still finds the right
        // reading.
        binding.lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** An average with one decimal, "-" when there was nothing to average. */
    private static String average(Map<String, String> average) {
        String value = average.get("GLUCOSE");
        // Locale.US keeps a decimal point on every device; "105.25" becomes "105.3".
        return value == null ? "-" : String.format(Locale.US, "%.1f", Double.parseDouble(value));
    }
}

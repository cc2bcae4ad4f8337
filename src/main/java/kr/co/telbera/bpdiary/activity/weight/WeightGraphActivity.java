package kr.co.telbera.bpdiary.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.GraphLayoutBindingBase;
import kr.co.telbera.bpdiary.customview.chart.ChartPeriod;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.ClickGuard;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.model.MainWsModel;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

/**
 * Stored weights of a period (all, today, the last week, month or year) in the profile's unit: a
 * line chart of weight and BMI, their averages, and the list; a list row opens its memo.
 */
public class WeightGraphActivity extends CommonActivity {
    private static final int REQUEST_MEMO = 1;

    private GraphLayoutBindingBase binding;
    private WeightRecordStore weightRecordStore;
    private LineChart chart;
    private ChartPeriod period = ChartPeriod.ALL;
    private List<Map<String, String>> readings = new ArrayList<>();

    /**
     * Fills the weight tab from the latest stored weight (weight and height in the profile's
     * units, BMI, its band, date) and returns that row, or null, with type 0, when none is stored.
     */
    public static Map<String, String> fillMainModel(Context context, MainWsModel model) {
        List<Map<String, String>> last = new WeightRecordStore(context).selectLastMeasureData();
        if (last.isEmpty()) {
            model.setWsType(0);
            return null;
        }
        Map<String, String> reading = last.get(0);
        String height = isEmpty(reading.get("HEIGHT")) ? AppPreferences.getHeight(context) : reading.get("HEIGHT");
        String bmi = bmiOf(reading, height);
        int type = bmi.isEmpty() ? -1 : Arrays.asList(HealthClassifier.WEIGHT_TYPES).indexOf(HealthClassifier.classifyBmi(bmi));
        model.setWeight(weightText(context, reading.get("WEIGHT")));
        model.setHeight("ft.in".equals(AppPreferences.getHeightUnit(context))
                ? ClickGuard.formatFeet(ClickGuard.convertCmToFeet(height)) : height);
        model.setBmi(bmi);
        model.setDate(ClickGuard.formatDate(reading.get("MEASURE_DT")));
        model.setWsType(type + 1);
        model.setWsResult(type < 0 ? "" : context.getString(HealthClassifier.WEIGHT_STATUS[type]));
        return reading;
    }

    /** A weight stored in kg, in the profile's unit with one decimal. */
    private static String weightText(Context context, String kg) {
        return "lbs".equals(AppPreferences.getWeightUnit(context)) ? ClickGuard.kgToLbs(kg) : ClickGuard.formatWeight(kg);
    }

    /** The stored BMI, or one from the weight and height where none was stored. */
    private static String bmiOf(Map<String, String> reading, String height) {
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

        chart = new LineChart(this);
        binding.dataLayout.addView(chart, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));   // ll_graph_view

        bindPeriod(binding.allTab, ChartPeriod.ALL);
        bindPeriod(binding.todayTab, ChartPeriod.TODAY);
        bindPeriod(binding.weekTab, ChartPeriod.WEEK);
        bindPeriod(binding.monthTab, ChartPeriod.MONTH);
        bindPeriod(binding.yearTab, ChartPeriod.YEAR);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickGuard.isDoubleClick()) return;
                startActivityForResult(WeightMemoActivity.newIntent(WeightGraphActivity.this, readings.get(position)), REQUEST_MEMO);
            }
        });

        initAds();
        loadReadings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMO && resultCode == RESULT_OK) {
            loadReadings();
            // The main screen shows the latest memo too.
            setResult(RESULT_OK);
        }
    }

    private void bindPeriod(View tab, final ChartPeriod period) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeightGraphActivity.this.period = period;
                loadReadings();
            }
        });
    }

    private void loadReadings() {
        binding.firstImage.setVisibility(period == ChartPeriod.ALL ? View.VISIBLE : View.INVISIBLE);     // iv_all_line
        binding.secondImage.setVisibility(period == ChartPeriod.TODAY ? View.VISIBLE : View.INVISIBLE);  // iv_today_line
        binding.thirdImage.setVisibility(period == ChartPeriod.WEEK ? View.VISIBLE : View.INVISIBLE);    // iv_week_line
        binding.fourthImage.setVisibility(period == ChartPeriod.MONTH ? View.VISIBLE : View.INVISIBLE);  // iv_month_line
        binding.fifthImage.setVisibility(period == ChartPeriod.YEAR ? View.VISIBLE : View.INVISIBLE);    // iv_year_line

        Map<String, String> bounds = period.bounds();
        readings = weightRecordStore.selectPeriodList(bounds);
        Map<String, String> average = weightRecordStore.selectAverage(bounds);
        String unit = "lbs".equals(AppPreferences.getWeightUnit(this)) ? "lbs" : "kg";
        boolean empty = readings.isEmpty();
        binding.dataLayout.setVisibility(empty ? View.GONE : View.VISIBLE);     // ll_graph_view
        binding.bottomLayout.setVisibility(empty ? View.VISIBLE : View.GONE);   // ll_no_data
        binding.avgSysText.setText(average.get("WEIGHT") == null ? "-" : weightText(this, average.get("WEIGHT")));   // tv_avg_sys
        binding.avgDiaText.setText(average.get("BMI") == null ? "-"
                : String.format(Locale.US, "%.1f", Double.parseDouble(average.get("BMI"))));                         // tv_avg_dia
        binding.avgPulseText.setText(unit);                                                                          // tv_avg_pulse
        // tv_date: the days the readings span, oldest first
        binding.dateText.setText(empty ? "" : day(readings.get(readings.size() - 1)) + " ~ " + day(readings.get(0)));
        // The newest weight of the period
        binding.bpDateText.setText(empty ? "" : ClickGuard.formatDate(readings.get(0).get("MEASURE_DT")));            // tv_bp_date
        binding.bpSysDiaText.setText(empty ? "" : weightText(this, readings.get(0).get("WEIGHT")) + " " + unit);     // tv_bp_sys_dia
        binding.bpPulseText.setText(empty ? "" : bmiOf(readings.get(0), readings.get(0).get("HEIGHT")));             // tv_bp_pulse

        // The list is newest first; the chart runs from the oldest weight.
        List<Entry> weights = new ArrayList<>();
        List<Entry> bmis = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            Map<String, String> reading = readings.get(i);
            float x = readings.size() - 1 - i;
            String weight = weightText(this, reading.get("WEIGHT"));
            String bmi = bmiOf(reading, reading.get("HEIGHT"));
            weights.add(0, new Entry(x, Float.parseFloat(weight), reading));
            if (!bmi.isEmpty()) {
                bmis.add(0, new Entry(x, Float.parseFloat(bmi), reading));
            }
            String memo = reading.get("MESSAGE");
            rows.add(ClickGuard.formatDate(reading.get("MEASURE_DT")) + "   " + weight + " " + unit
                    + (bmi.isEmpty() ? "" : "   BMI " + bmi) + (memo == null || memo.isEmpty() ? "" : "   " + memo));
        }
        chart.setData(new LineData(Arrays.<ILineDataSet>asList(dataSet(weights, "WEIGHT", Color.BLUE),
                dataSet(bmis, "BMI", Color.GRAY))));
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private static LineDataSet dataSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        return set;
    }

    private static String day(Map<String, String> reading) {
        return ClickGuard.formatDate(reading.get("MEASURE_DT")).substring(0, 10);
    }
}

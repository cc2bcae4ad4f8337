package kr.co.telbera.bpdiary.activity.bp;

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
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.BpGraphBinding;
import kr.co.telbera.bpdiary.customview.chart.ChartPeriod;
import kr.co.telbera.bpdiary.helper.ClickGuard;
import kr.co.telbera.bpdiary.model.BpGraphModel;
import kr.co.telbera.bpdiary.services.BloodPressureService;

/**
 * Stored blood pressure readings of a period (all, today, the last week, month or year): a line
 * chart of systolic, diastolic and pulse, their averages, and the list; a list row opens its memo.
 */
public class BpGraphActivity extends CommonActivity {
    private static final int REQUEST_MEMO = 1;

    private BpGraphBinding binding;
    private BpGraphModel graphModel;
    private BloodPressureService bloodPressureService;
    private LineChart chart;
    private List<Map<String, String>> readings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bp_graph);
        setTitleWithBack(getString(R.string.common_txt_graph));
        bloodPressureService = new BloodPressureService(this);

        graphModel = new BpGraphModel();
        graphModel.setPeriod(ChartPeriod.ALL);
        binding.setGraphModel(graphModel);

        chart = new LineChart(this);
        binding.legendLayout.addView(chart, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));   // ll_bp_graph_view

        bindPeriod(binding.bpSection, ChartPeriod.ALL);          // rl_all
        bindPeriod(binding.standardSection, ChartPeriod.TODAY);  // rl_today
        bindPeriod(binding.noDataSection, ChartPeriod.WEEK);     // rl_week
        bindPeriod(binding.cursorSection, ChartPeriod.MONTH);    // rl_month
        bindPeriod(binding.dataSection, ChartPeriod.YEAR);       // rl_year
        binding.graphList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickGuard.isDoubleClick()) return;
                startActivityForResult(BpMemoActivity.newIntent(BpGraphActivity.this, readings.get(position)), REQUEST_MEMO);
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
                graphModel.setPeriod(period);
                loadReadings();
            }
        });
    }

    private void loadReadings() {
        ChartPeriod period = graphModel.getPeriod();
        binding.systolicIcon.setVisibility(period == ChartPeriod.ALL ? View.VISIBLE : View.INVISIBLE);       // iv_all_line
        binding.legendIconOne.setVisibility(period == ChartPeriod.TODAY ? View.VISIBLE : View.INVISIBLE);    // iv_today_line
        binding.legendIconTwo.setVisibility(period == ChartPeriod.WEEK ? View.VISIBLE : View.INVISIBLE);     // iv_week_line
        binding.diastolicIcon.setVisibility(period == ChartPeriod.MONTH ? View.VISIBLE : View.INVISIBLE);    // iv_month_line
        binding.legendIconThree.setVisibility(period == ChartPeriod.YEAR ? View.VISIBLE : View.INVISIBLE);   // iv_year_line

        Map<String, String> bounds = period.bounds();
        readings = bloodPressureService.selectPeriodList(bounds, 2);
        Map<String, String> average = bloodPressureService.selectAverage(bounds, 2, bounds.get("START_DT"), bounds.get("END_DT"), "");
        boolean empty = readings.isEmpty();
        binding.legendLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.summaryLayout.setVisibility(empty ? View.VISIBLE : View.GONE);   // ll_no_data
        binding.dateText.setText(rounded(average.get("SYS")));        // tv_avg_sys
        binding.diastolicText.setText(rounded(average.get("DIA")));   // tv_avg_dia
        binding.pulseText.setText(rounded(average.get("PULSE")));     // tv_avg_pulse
        // tv_date: the days the readings span, oldest first
        binding.countText.setText(empty ? "" : day(readings.get(readings.size() - 1)) + " ~ " + day(readings.get(0)));

        // The list is newest first; the chart runs from the oldest reading.
        List<Entry> sys = new ArrayList<>();
        List<Entry> dia = new ArrayList<>();
        List<Entry> pulse = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            Map<String, String> reading = readings.get(i);
            float x = readings.size() - 1 - i;
            sys.add(0, new Entry(x, Float.parseFloat(reading.get("SYS")), reading));
            dia.add(0, new Entry(x, Float.parseFloat(reading.get("DIA")), reading));
            if (reading.get("PULSE") != null) {
                pulse.add(0, new Entry(x, Float.parseFloat(reading.get("PULSE")), reading));
            }
            String memo = reading.get("MESSAGE");
            rows.add(ClickGuard.formatDate(reading.get("MEASURE_DT")) + "   " + reading.get("SYS") + "/" + reading.get("DIA")
                    + "   " + (reading.get("PULSE") == null ? "-" : reading.get("PULSE"))
                    + (memo == null || memo.isEmpty() ? "" : "   " + memo));
        }
        chart.setData(new LineData(Arrays.<ILineDataSet>asList(dataSet(sys, "SYS", Color.RED),
                dataSet(dia, "DIA", Color.BLUE), dataSet(pulse, "PULSE", Color.GRAY))));
        binding.graphList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private static LineDataSet dataSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        return set;
    }

    /** An average as whole units, "-" when there was nothing to average. */
    private static String rounded(String value) {
        return value == null ? "-" : String.valueOf(Math.round(Double.parseDouble(value)));
    }

    private static String day(Map<String, String> reading) {
        return ClickGuard.formatDate(reading.get("MEASURE_DT")).substring(0, 10);
    }
}

/*
 * Builds the blood pressure graph screen on top of GraphActivity. onCreate hands the chart frame,
 * period tabs, underline views and list to bindGraph, which calls loadReadings whenever the period
 * changes or a memo is saved. loadReadings reads the period's rows and averages from
 * BloodPressureService and switches between the chart and the no-data view. It then rebuilds the
 * chart and the list from the same readings, so a list position indexes readings directly for the
 * memo screen.
 */
package kr.co.telbera.bpdiary.activity.bp;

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
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.GraphActivity;
import kr.co.telbera.bpdiary.binding.BpGraphBinding;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.BpGraphModel;
import kr.co.telbera.bpdiary.services.BloodPressureService;

/**
 * Stored blood pressure readings of a period (all, today, the last week, month or year): a line
 * chart of systolic, diastolic and pulse, their averages, and the list; a list row opens its memo.
 */
public class BpGraphActivity extends GraphActivity {
    private BpGraphBinding binding;
    private BloodPressureService bloodPressureService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bp_graph);
        setTitleWithBack(getString(R.string.common_txt_graph));
        bloodPressureService = new BloodPressureService(this);

        binding.setGraphModel(new BpGraphModel());
        // bindGraph already loads the first period, so the binding must exist and the model must
        // be set before this call.
        bindGraph(binding.llBpGraphView,   // ll_bp_graph_view
                // rl_all, rl_today, rl_week, rl_month, rl_year
                new View[]{binding.rlAll, binding.rlToday, binding.rlWeek, binding.rlMonth, binding.rlYear},
                // iv_all_line, iv_today_line, iv_week_line, iv_month_line, iv_year_line
                new View[]{binding.ivAllLine, binding.ivTodayLine, binding.ivWeekLine, binding.ivMonthLine, binding.ivYearLine},
                binding.lvBpList);
    }

    @Override
    protected Intent memoIntent(Map<String, String> reading) {
        return BpMemoActivity.newIntent(this, reading);
    }

    @Override
    protected void loadReadings() {
        Map<String, String> bounds = period.bounds();
        readings = bloodPressureService.selectPeriodList(bounds, 2);
        // Returns a map whose SYS, DIA and PULSE values may be null; rounded turns a null into
        // "-".
        Map<String, String> average = bloodPressureService.selectAverage(bounds, 2, bounds.get("START_DT"), bounds.get("END_DT"), "");
        boolean empty = readings.isEmpty();
        binding.llBpGraphView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);   // ll_no_data
        binding.tvAvgSys.setText(rounded(average.get("SYS")));        // tv_avg_sys
        binding.tvAvgDia.setText(rounded(average.get("DIA")));   // tv_avg_dia
        binding.tvAvgPulse.setText(rounded(average.get("PULSE")));     // tv_avg_pulse
        binding.tvDate.setText(spanText());   // tv_date

        // The list is newest first; the chart runs from the oldest reading.
        List<Entry> sys = new ArrayList<>();
        List<Entry> dia = new ArrayList<>();
        List<Entry> pulse = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            Map<String, String> reading = readings.get(i);
            // x counts from the oldest reading. With three readings, i = 0 (the newest) gets x = 2
            // and is inserted at the front, then x = 1, then x = 0, which leaves each set in
            // ascending x order.
            float x = readings.size() - 1 - i;
            // SYS and DIA are parsed without a check, so every row must have them; the reading map
            // travels along as the Entry's data.
            sys.add(0, new Entry(x, Float.parseFloat(reading.get("SYS")), reading));
            dia.add(0, new Entry(x, Float.parseFloat(reading.get("DIA")), reading));
            // A reading without a pulse has no point on the pulse line and shows "-" in its row.
            if (reading.get("PULSE") != null) {
                pulse.add(0, new Entry(x, Float.parseFloat(reading.get("PULSE")), reading));
            }
            String memo = reading.get("MESSAGE");
            rows.add(CommonUtil.formatDate(reading.get("MEASURE_DT")) + "   " + reading.get("SYS") + "/" + reading.get("DIA")
                    + "   " + (reading.get("PULSE") == null ? "-" : reading.get("PULSE"))
                    + (memo == null || memo.isEmpty() ? "" : "   " + memo));
        }
        chart.setData(new LineData(Arrays.<ILineDataSet>asList(dataSet(sys, "SYS", Color.RED),
                dataSet(dia, "DIA", Color.BLUE), dataSet(pulse, "PULSE", Color.GRAY))));
        // Rows are built in readings order, so a tapped position maps straight to
        // readings.get(position) in GraphActivity.
        binding.lvBpList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** An average as whole units, "-" when there was nothing to average. */
    private static String rounded(String value) {
        // Math.round rounds halves up: "119.5" becomes "120" and "119.4" becomes "119".
        return value == null ? "-" : String.valueOf(Math.round(Double.parseDouble(value)));
    }
}

/*
 * Shares the period tabs, chart, list and memo round trip among the graph screens. A subclass
 * calls bindGraph once in onCreate. Every tab tap then sets period and calls loadReadings, which
 * the subclass implements by filling readings and the chart. A saved memo reloads the readings and
 * reports RESULT_OK to the caller.
 */
package kr.co.telbera.bpdiary.activity.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.customview.chart.ChartPeriod;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * A graph screen of the stored readings of a period (all, today, the last week, month or year):
 * a line chart and the list, newest first; a list row opens its memo.
 */
public abstract class GraphActivity extends CommonActivity {
    private static final int REQUEST_MEMO = 1;

    protected ChartPeriod period = ChartPeriod.ALL;
    protected LineChart chart;
    /**
     * Newest first; subclasses replace it in loadReadings, and list positions index into it.
     */
    protected List<Map<String, String>> readings = new ArrayList<>();
    private View[] periodLines;

    /** Reads the readings of the period and shows them. */
    protected abstract void loadReadings();

    /** The memo screen of a listed reading. */
    protected abstract Intent memoIntent(Map<String, String> reading);

    /**
     * Puts the chart in chartFrame; the tabs choose the periods in ChartPeriod's order, the chosen
     * one underlined by its line; a list row opens its memo. Then the readings are loaded.
     */
    protected void bindGraph(ViewGroup chartFrame, View[] tabs, View[] lines, ListView list) {
        chart = new LineChart(this);
        chartFrame.addView(chart, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        periodLines = lines;
        for (int i = 0; i < tabs.length; i++) {
            // Tabs map to periods by position, so the tab array must follow ChartPeriod's order
            // and be no longer than it.
            final ChartPeriod tabPeriod = ChartPeriod.values()[i];
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    period = tabPeriod;
                    showPeriod();
                }
            });
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonUtil.isDoubleClick()) return;
                startActivityForResult(memoIntent(readings.get(position)), REQUEST_MEMO);
            }
        });
        // initAds runs before the first load; showPeriod then underlines ALL and loads it.
        initAds();
        showPeriod();
    }

    private void showPeriod() {
        for (int i = 0; i < periodLines.length; i++) {
            // Only the chosen period's line is VISIBLE; INVISIBLE keeps the space of the other
            // lines so the tabs do not shift.
            periodLines[i].setVisibility(i == period.ordinal() ? View.VISIBLE : View.INVISIBLE);
        }
        loadReadings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved memo triggers a reload; backing out of the memo screen leaves the list as
        // it is.
        if (requestCode == REQUEST_MEMO && resultCode == RESULT_OK) {
            loadReadings();
            // The main screen shows the latest memo too.
            setResult(RESULT_OK);
        }
    }

    /** tv_date: the days the readings span, oldest first. */
    protected String spanText() {
        // Empty when there are no readings; otherwise the last row (the oldest) comes before the
        // first (the newest).
        return readings.isEmpty() ? "" : day(readings.get(readings.size() - 1)) + " ~ " + day(readings.get(0));
    }

    private static String day(Map<String, String> reading) {
        // Keeps the first ten characters of the formatted date, which requires that output to be
        // at least ten characters long.
        return CommonUtil.formatDate(reading.get("MEASURE_DT")).substring(0, 10);
    }

    protected static LineDataSet dataSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        return set;
    }
}

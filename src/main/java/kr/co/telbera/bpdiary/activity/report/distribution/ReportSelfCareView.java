/*
 * Builds the self-care section of the report: one bar chart each for blood pressure, weight and
 * glucose, showing the count reported for each day of a 7- or 30-day period. The constructor
 * stores the report JSON and the period, then bindViews inflates the layout and picks the no-data,
 * offline or data state. For each measurement it checks the JSON with isValidChartData, then
 * drawBarChart fills the bars and summary text and setBarChart styles the axes. The period string
 * is shared by all of these and is parsed as the bar count and the base for axis labels. Clicks
 * open the share or input screens, or broadcast a retry request.
 */
package kr.co.telbera.bpdiary.activity.report.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.ReportChartMarkerView;
import kr.co.telbera.bpdiary.activity.report.ReportShareActivity;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;
import kr.co.telbera.bpdiary.binding.ReportLayoutBinding;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//리포트 > 자기관리
public class ReportSelfCareView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by bindViews; every view reference below goes through it, so nothing can touch
     * views before bindViews has run.
     */
    private ReportLayoutBinding binding;

    private Context context;
    private MainActivity activity;
    private JSONObject reportData;
    /**
     * Number of days as a string. Only "7" and "30" lead to charts, and drawBarChart and the axis
     * formatter parse it with Integer.parseInt, so it must be numeric there.
     */
    private String period;

    public ReportSelfCareView(Context context, MainActivity activity, JSONObject data, String period) {
        super(context);
        this.reportData = data;
        this.context = context;
        this.activity = activity;
        this.period = period;
        // bindViews reads reportData, context and period, so the fields must be assigned first.
        // The listeners come afterwards because the binding does not exist until inflation.
        bindViews();

        binding.shareButtonLayout.setOnClickListener(this);
        binding.bgInputButton.setOnClickListener(this);
        binding.bpInputButton.setOnClickListener(this);
        binding.wsInputButton.setOnClickListener(this);
        binding.networkRetryLayout.setOnClickListener(this);
    }

    /**
     * Returns true only when daysList is a non-empty array and at least one of days or rank is
     * present. A daysList that is not an array makes getJSONArray throw, and that is reported as
     * invalid. A false result is what switches a section to its no-data layout.
     */
    private boolean isValidChartData(JSONObject json) {
        try {
            if (!json.has("daysList") || json.getJSONArray("daysList").length() <= 0) return false;
            if (!json.has("days") && !json.has("rank")) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void drawBarChart(BarChart targetChart, JSONObject json) throws JSONException {
        JSONArray daysList = json.getJSONArray("daysList");
        ArrayList<BarEntry> entries = new ArrayList<>();

        // Starts with one zero-height bar per day, so days absent from daysList still occupy a
        // slot.
        for (int i = 0; i < Integer.parseInt(period); i++) {
            entries.add(new BarEntry(i, 0));
        }

        ArrayList<Integer> cntList = new ArrayList<>();
        for (int i = 0; i < daysList.length(); i++) {
            // DAYS is 1-based. A value outside 1..period makes entries.set throw, which aborts
            // this chart and is caught by bindViews.
            int index = daysList.getJSONObject(i).getInt("DAYS") - 1;
            int cnt = daysList.getJSONObject(i).getInt("CNT");
            cntList.add(cnt);
            entries.set(index, new BarEntry(index, cnt));
        }
        Collections.sort(cntList);
        // The limit is the second-largest count plus 20%, using integer division. For example,
        // sorted counts [1,3,5,9] give 5 + 5*20/100 = 6. A single count is its own base.
        int second = cntList.get(Math.max(0, cntList.size() - 2));
        int limit = second + (second * 20 / 100);
        // Bars above the limit are clipped to it by reindexAndCap, so a count of 9 against a limit
        // of 6 is drawn at 6.
        targetChart.getAxisLeft().setAxisMaximum(limit);
        // After this call the list is reversed: DAYS 1 sits at x = period-1 and DAYS = period sits
        // at x = 0, matching the axis labels.
        reindexAndCap(entries, limit);

        // Both keys are read unconditionally, so a JSON holding only one of them passes
        // isValidChartData but throws here.
        int days = json.getInt("days");
        String rank = json.getString("rank");

        // A period of "7" uses the weekly sentence and anything else uses the monthly one. Each is
        // filled with days, the measurement name and rank, and rendered as HTML.
        if (period.equals("7")) {
            if (targetChart == binding.bpChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_weak), String.valueOf(days), getResources().getString(R.string.main_navigation_bp), rank);
                binding.bpContentText.setText(Html.fromHtml(reportText));
            } else if (targetChart == binding.wsChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_weak), String.valueOf(days), getResources().getString(R.string.main_navigation_weight), rank);
                binding.wsContentText.setText(Html.fromHtml(reportText));
            } else if (targetChart == binding.bgChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_weak), String.valueOf(days), getResources().getString(R.string.main_navigation_glucose), rank);
                binding.bgContentText.setText(Html.fromHtml(reportText));
            }
        } else {
            if (targetChart == binding.bpChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_mouth), String.valueOf(days), getResources().getString(R.string.main_navigation_bp), rank);
                binding.bpContentText.setText(Html.fromHtml(reportText));
            } else if (targetChart == binding.wsChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_mouth), String.valueOf(days), getResources().getString(R.string.main_navigation_weight), rank);
                binding.wsContentText.setText(Html.fromHtml(reportText));
            } else if (targetChart == binding.bgChart) {
                String reportText = String.format(getResources().getString(R.string.report_rangk_mouth), String.valueOf(days), getResources().getString(R.string.main_navigation_glucose), rank);
                binding.bgContentText.setText(Html.fromHtml(reportText));
            }
        }

        int normalColor = getResources().getColor(R.color.color_4b68a4);
        int todayColor = getResources().getColor(R.color.color_f59323);

        int[] colors = new int[Integer.parseInt(period)];
        for (int i = 0; i < Integer.parseInt(period); i++) {
            // Marks the bar whose label equals days: for period 7 and days 3, index 4 is labelled
            // 7-4 = 3. If days is outside 1..period, no index matches and every bar keeps the
            // normal color.
            if (Integer.parseInt(period) - days == i) {
                colors[i] = todayColor;
            } else {
                colors[i] = normalColor;
            }
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();


        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(colors);
        // Zero alpha hides the highlight overlay on the bar itself.
        set.setHighLightAlpha(0);
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        // Color 0 is fully transparent, so the number above each bar is not visible.
        data.setValueTextColor(0);

        targetChart.setData(data);
        // Highlights x = 0 of the first data set without calling a selection listener, which gives
        // the marker view set in setBarChart an entry to draw against.
        targetChart.highlightValue(0f, 0, false);
    }

    /**
     * Configures a read-only chart: touch, zoom and tap highlighting are all off, so the only
     * highlight is the one drawBarChart sets in code.
     */
    private void setBarChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        barChart.getLegend().setEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);

        ReportChartMarkerView mv = new ReportChartMarkerView(getContext(), R.layout.view_report_goal_marker);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        int gridLineColor = getResources().getColor(R.color.color_cccccc);


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setGridColor(gridLineColor);
        leftAxis.setTextColor(gridLineColor);
        leftAxis.setTextSize(11f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        // Five grid lines, evenly spaced from 0 to the maximum set in drawBarChart, with their
        // labels hidden.
        leftAxis.setLabelCount(5, true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Measures the height of one character at the axis text size and shifts the y labels up by
        // that amount.
        Paint compute = new Paint();
        compute.setTextSize(11f);
        float textHeight = Utils.calcTextHeight(compute, "A");
        leftAxis.setYOffset(-textHeight);

        XAxis x = barChart.getXAxis();
        x.setTextColor(gridLineColor);
        x.setTextSize(11f);
        x.setDrawGridLines(false);
        x.setDrawLabels(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setLabelCount(Integer.parseInt(period));



        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns a bar position back into its day number: with period 7, x = 0 reads 7 and
                // x = 6 reads 1.
                String days = String.valueOf(Integer.parseInt(period) - (int) value);
                // With 30 bars, only the x = 0 label, 30, is kept with its suffix, and every other
                // position is blank.
                if (Integer.parseInt(period) == 30) {
                    if (days.equals("30")) {
                        days = days + getResources().getString(R.string.common_txt_day_text);
                    } else {
                        days = "";
                    }
                } else {
                    // Negative positions get no label; all others get the day suffix.
                    if (value >= 0) {
                        days = days + getResources().getString(R.string.common_txt_day_text);
                    } else {
                        days = "";
                    }
                }
                return days;
            }
        });

    }

    /**
     * Reverses the list in place, renumbers x to 0..size-1, truncates each y to an int and lowers
     * it to cap. Each pass removes the current last element and inserts it at i, so [a,b,c]
     * becomes [c,a,b], then [c,b,a], and the final pass reinserts a where it already was. An empty
     * list is left untouched. Returns the same list it was given.
     */
    public ArrayList<BarEntry> reindexAndCap(ArrayList<BarEntry> yValues, int cap){
        int last = yValues.size()-1;

        for(int i = 0; i <= last; i++){
            BarEntry entry = yValues.remove(last);
            entry.setX(i);
            int value = (int) entry.getY();
            if(value > cap){
                value = cap;
            }
            entry.setY(value);
            yValues.add(i, entry);
        }
        return yValues;
    }


    protected void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the layout becomes this view's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_report_self_care, this, true);

        AnalyticsHelper.logScreenSelect((Activity) context, "3_레포트 자기관리");

        // Any other period shows only the no-data layout and never reads reportData.
        if (period.equals("7") || period.equals("30")){
            binding.nonDataLayout.setVisibility(View.GONE);
            binding.dataScroll.setVisibility(View.VISIBLE);
            try{
                if (BPDiaryApplication.isNetworkAvailable(context)) {
                    binding.networkFalseLayout.setVisibility(View.GONE);
                    binding.shareButtonLayout.setVisibility(View.VISIBLE);

                    //데이터가 없을 때만 '데이터 없음' 화면을 보여주고, 오류가 나면 데이터 화면을 유지한다
                    boolean isBPNodata = false;
                    // Each of the three sections has its own try, so a failure in one does not
                    // stop the others. A missing pDays key or a throw inside drawBarChart leaves
                    // the flag false, so the finally block still shows the data layout.
                    try {
                        JSONObject bp = reportData.getJSONObject("pDays");
                        if (isValidChartData(bp)) {
                            drawBarChart(binding.bpChart, bp);
                            // drawBarChart runs before setBarChart, so the data and the left-axis
                            // maximum are already in place when styling is applied. If
                            // drawBarChart throws, setBarChart is skipped.
                            setBarChart(binding.bpChart);
                        } else {
                            isBPNodata = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (isBPNodata) {
                            binding.bpReportData.setVisibility(GONE);
                            binding.bpReportNonData.setVisibility(VISIBLE);
                        } else {
                            binding.bpReportData.setVisibility(VISIBLE);
                            binding.bpReportNonData.setVisibility(GONE);
                        }
                    }

                    boolean isWSNodata = false;
                    try {
                        // Same pattern as blood pressure, reading wDays into the weight chart.
                        JSONObject ws = reportData.getJSONObject("wDays");
                        if (isValidChartData(ws)) {
                            drawBarChart(binding.wsChart, ws);
                            setBarChart(binding.wsChart);
                        } else {
                            isWSNodata = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (isWSNodata) {
                            binding.wsReportData.setVisibility(GONE);
                            binding.wsReportNonData.setVisibility(VISIBLE);
                        } else {
                            binding.wsReportData.setVisibility(VISIBLE);
                            binding.wsReportNonData.setVisibility(GONE);
                        }
                    }

                    boolean isGlucoseNodata = false;
                    try {
                        // Same pattern, reading gDays into the glucose chart.
                        JSONObject bg = reportData.getJSONObject("gDays");
                        if (isValidChartData(bg)) {
                            drawBarChart(binding.bgChart, bg);
                            setBarChart(binding.bgChart);
                        } else {
                            isGlucoseNodata = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (isGlucoseNodata) {
                            binding.bgReportData.setVisibility(GONE);
                            binding.bgReportNonData.setVisibility(VISIBLE);
                        } else {
                            binding.bgReportData.setVisibility(VISIBLE);
                            binding.bgReportNonData.setVisibility(GONE);
                        }
                    }

                } else {
                    // Offline, the retry layout is shown and sharing is hidden. The three chart
                    // sections are left in the visibility the layout gives them.
                    binding.networkFalseLayout.setVisibility(View.VISIBLE);
                    binding.shareButtonLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                // Catches anything thrown outside the per-section blocks, such as by the network
                // check.
                e.printStackTrace();
            }
        } else {
            binding.nonDataLayout.setVisibility(View.VISIBLE);
            binding.dataScroll.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_report_share_btn:
                intent = new Intent(context, ReportShareActivity.class);
                // The share screen receives the same period under the key searchDay.
                intent.putExtra("searchDay", period);
                activity.startActivity(intent);
                break;
            case R.id.btn_bp_input:
                intent = new Intent(context, InputBPActivity.class);
                activity.startActivityForResult(intent, MainActivity.REQUEST_BP);
                break;
            case R.id.btn_ws_input:
                intent = new Intent(context, InputWeightActivity.class);
                activity.startActivityForResult(intent, MainActivity.REQUEST_WEIGHT);
                break;
            case R.id.btn_bg_input:
                intent = new Intent(context, InputGlucoseActivity.class);
                activity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;
            case R.id.btn_after_glucose_input:
                //식후혈당 입력 화면으로 이동
                intent = new Intent(context, InputGlucoseActivity.class);
                // The extra meal = "A" is the only difference from the plain glucose button.
                intent.putExtra("meal", "A");
                activity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;
            case R.id.ll_network_try_again:
                // This view does not reload itself; it only sends this broadcast action, and
                // whatever receives it must rebuild the report.
                context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.report"));
                break;
        }
    }
}

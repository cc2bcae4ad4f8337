/*
 * Builds a report page with three grade-distribution bar charts, one each for the pGrade, wGrade
 * and gGrade objects of a report JSON, plus buttons that open input and share screens. The
 * constructor stores its arguments and calls setupViews. Only when searchDay is "7" or "30" and
 * the network is connected does setupViews run hasGradeData, drawGradeChart and setBarChart for
 * each section. drawGradeChart fills ten bars A to J from gradeList, caps tall bars, highlights
 * the reported grade and writes a summary line. setBarChart styles the chart and maps bar
 * positions back to letters, and onClick routes taps to screens started from MainActivity.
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
import com.github.mikephil.charting.components.MarkerView;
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
import kr.co.telbera.bpdiary.binding.ReportChartsBinding;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that inflates its own content, so a caller only constructs it and adds it to a
 * parent.
 */
public class GoalChartView extends LinearLayout implements View.OnClickListener{
    /**
     * Assigned in setupViews; null until then, so nothing may touch it earlier.
     */
    private ReportChartsBinding binding;
    private Context context;
    private JSONObject reportJson;
    /**
     * Screens are started from this activity, so their results come back to it with MainActivity's
     * request codes.
     */
    private MainActivity mainActivity;
    /**
     * Period selector; only "7" and "30" show charts, and it is forwarded to the share screen.
     */
    private String searchDay;

    public GoalChartView(Context context, MainActivity mainActivity, JSONObject report, String searchDay) {
        super(context);

        // Every field must be set before setupViews, which reads context, reportJson and
        // searchDay.
        this.reportJson = report;
        this.context = context;
        this.mainActivity = mainActivity;
        this.searchDay = searchDay;
        setupViews();

        // Listeners are attached after setupViews because binding is created there.
        binding.llReportShareBtn.setOnClickListener(this);

        binding.btnBpInput.setOnClickListener(this);
        binding.btnWsInput.setOnClickListener(this);
        binding.btnBgInput.setOnClickListener(this);
        binding.llNetworkTryAgain.setOnClickListener(this);
    }

    /**
     * Maps the letters "A" to "I" to bar positions 0 to 8 by exact, case-sensitive match; "J" and
     * any other text, including lower case, fall through to 9.
     */
    private int gradeToIndex(String grade) {
        if(grade.equals("A")) {
            return 0;
        } else if(grade.equals("B")) {
            return 1;
        } else if(grade.equals("C")) {
            return 2;
        } else if(grade.equals("D")) {
            return 3;
        } else if(grade.equals("E")) {
            return 4;
        } else if(grade.equals("F")) {
            return 5;
        } else if(grade.equals("G")) {
            return 6;
        } else if(grade.equals("H")) {
            return 7;
        } else if(grade.equals("I")) {
            return 8;
        } else {
            return 9;
        }
    }

    /**
     * True only when gradeList is a non-empty array and at least one of cnt, no, percent or grade
     * is present. drawGradeChart still reads all four, so a partly filled object passes here and
     * then throws from there.
     */
    private boolean hasGradeData(JSONObject gradeJson) {
        try {
            if(gradeJson.has("gradeList") && gradeJson.getJSONArray("gradeList").length() > 0 && (gradeJson.has("cnt") || gradeJson.has("no") || gradeJson.has("percent") || gradeJson.has("grade"))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // A parse failure is treated as no data, so the section shows its no-data panel.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills ten bars from gradeList, caps them against a derived maximum, colours the reported
     * grade and writes the summary text for the matching section. JSON errors propagate to
     * setupViews.
     */
    private void drawGradeChart(BarChart chart, JSONObject gradeJson) throws JSONException {
        JSONArray gradeList = gradeJson.getJSONArray("gradeList");

        ArrayList<BarEntry> entries = new ArrayList<>();
        // All ten bars start at zero, so grades absent from gradeList still appear as empty bars
        // and set() by index always has a slot.
        for (int i=0;i<10;i++)
            entries.add(new BarEntry(i, 0));

        // 등급 값 적용
        ArrayList<Integer> counts = new ArrayList<Integer>();
        // An empty gradeList is rejected by hasGradeData first, so counts holds at least one value
        // below.
        for(int i = 0; i < gradeList.length(); i++) {
            // An unrecognised GRADE maps to index 9, so it overwrites the J bar. A duplicate grade
            // keeps only the last CNT for its bar, but both CNT values go into counts.
            int index = gradeToIndex(gradeList.getJSONObject(i).getString("GRADE"));
            int count = gradeList.getJSONObject(i).getInt("CNT");
            counts.add(count);
            entries.set(index, new BarEntry(index, count));
        }

        // in max값 시나리오
        Collections.sort(counts);
        // Takes the second-largest count (the only one when gradeList has one entry), so one
        // outlying grade does not flatten the other bars. Example: counts 3, 5, 40 sort to 3, 5,
        // 40, giving 5 + 5 * 20 / 100 = 6. Integer division drops fractions, so any base below 5
        // gets no headroom at all.
        int maxValue = counts.get(Math.max(0, counts.size()-2));
        maxValue = maxValue + maxValue * 20 / 100;

        // 20% 플러스 한 값을 최대값으로 함
        int size = entries.size() - 1;
        // If bar 0 (grade A) is over the cap, the cap is raised to the largest count plus 20% (40
        // becomes 48) and bar 0 is left as it is. Any other bar over the cap is passed the cap
        // through setY(). Later bars are compared with the raised cap, because maxValue is reassigned
        // inside the loop.
        for(int i = 0; i <= size; i++)
        {
            // The float height is truncated to int before comparing with the integer cap.
            int value = (int) entries.get(i).getY();
            if(value > maxValue) {
                if(i == 0) {
                    // After the sort the largest count is last.
                    maxValue = counts.get(counts.size()-1);
                    maxValue = maxValue + maxValue * 20 / 100;
                } else {
                    entries.get(i).setY(maxValue);
                }
            }
        }

        // The axis top follows the final cap, so a bar clamped to it fills the chart height.
        chart.getAxisLeft().setAxisMaximum(maxValue);

        // The percentage is truncated, not rounded: 66.7 shows as 66.
        int percent = (int) gradeJson.getDouble("percent");
        String grade = gradeJson.getString("grade");
        int cnt = gradeJson.getInt("cnt");
        int no = gradeJson.getInt("no");
        // The resource is used as a format with four string arguments in the order percent, cnt,
        // no, grade, and the result is rendered through Html.fromHtml, so the resource may carry
        // markup.
        String resultText = String.format(getResources().getString(R.string.report_goal_result),
                String.valueOf(percent), String.valueOf(cnt), String.valueOf(no), grade);

        // Reference comparison picks the text view belonging to the chart passed in; a chart
        // outside these three gets no summary text.
        if(chart == binding.bcP) {
            binding.tvPContent.setText(Html.fromHtml(resultText));
        } else if(chart == binding.bcW) {
            binding.tvWContent.setText(Html.fromHtml(resultText));
        } else if(chart == binding.bcG) {
            binding.tvGContent.setText(Html.fromHtml(resultText));
        }

        // 차트 색상 적용하기
        // 기본색 적용
        final int blueColor = getResources().getColor(R.color.color_4b68a4);
        // 보여줄 색상 적용
        final int highlightColor = getResources().getColor(R.color.color_f59323);
        int[] colors = new int[10];
        for(int i = 0; i < 10; i++)
        {
            // Only the bar of the reported grade is highlighted; an unrecognised grade highlights
            // the J bar.
            if(gradeToIndex(grade) == i) {
                colors[i] = highlightColor;
            } else {
                colors[i] = blueColor;
            }
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        BarDataSet set = new BarDataSet(entries, "");

        set.setColors(colors);
        // Alpha 0 makes the selection overlay invisible, so highlighting only drives the marker.
        set.setHighLightAlpha(0);
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        // Colour 0 is fully transparent, which hides the value labels above the bars.
        data.setValueTextColor(0);

        chart.setData(data);
        // Highlights the bar at x 0 (grade A) so the marker is drawn there; false keeps selection
        // listeners from firing.
        chart.highlightValue(0f, 0, false);
    }

    /**
     * Called after drawGradeChart for the same chart; it leaves the data and axis maximum set
     * there untouched and adds the fixed styling and marker.
     */
    private void setBarChart(BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.getLegend().setEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        // With touch off, the marker only appears at the position highlighted in code.
        chart.setTouchEnabled(false);

        // 2. marker
        MarkerView mv = new ReportChartMarkerView(getContext(), R.layout.view_report_goal_marker);
        // Lets the marker keep itself inside the chart bounds.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv);

        // 3. axis left
        final int gray = getResources().getColor(R.color.color_cccccc);
        final YAxis axis_left = chart.getAxisLeft();

        axis_left.setGridColor(gray);
        axis_left.setTextColor(gray);
        axis_left.setTextSize(11);

        axis_left.setDrawGridLines(true);
        axis_left.setDrawLabels(false);
        axis_left.setDrawAxisLine(false);
        // Bars grow from zero, matching the cap worked out in drawGradeChart.
        axis_left.setAxisMinimum(0f);

        // Forces exactly five evenly spaced grid lines between 0 and the axis maximum.
        axis_left.setLabelCount(5, true);
        axis_left.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        Paint p = new Paint();
        p.setTextSize(11);
        // Moves the inside labels up by one line of 11-size text; labels are turned off above, so
        // this matters only if they are enabled again.
        axis_left.setYOffset(-Utils.calcTextHeight(p, "A"));
        // 4. axis bottom
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(gray);
        xAxis.setTextSize(11);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Ten labels, one per bar, for positions 0 to 9.
        xAxis.setLabelCount(10);

        // 5. format
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                    // Positions are truncated to int; anything outside 0 to 9 gets an empty label.
                    return indexToGrade((int)value);
            }
        });
    }

    /**
     * Inflates and attaches the layout, then picks which panels are visible. Other periods show
     * the no-data panel, and being offline or any error in the outer block shows the retry panel
     * and hides share.
     */
    protected void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_report_achieve_goal, this, true);

        // The context is cast to Activity here, so this view must be created with an Activity
        // context.
        AnalyticsHelper.logScreenSelect((Activity) context, "3_\ub808\ud3ec\ud2b8 \ubaa9\ud45c\ub7c9");
        if(searchDay.equals("7") || searchDay.equals("30")) {
            binding.llNonData.setVisibility(View.GONE);
            binding.svData.setVisibility(View.VISIBLE);

            try {
                // Charts are drawn only while connected; otherwise the retry panel replaces the
                // share button.
                if (BPDiaryApplication.isNetworkConnected(context)) {
                    binding.llIsNetworkFalse.setVisibility(GONE);
                    binding.llReportShareBtn.setVisibility(VISIBLE);
                    // 데이터가 없는 경우에만 true, 예외 시에는 차트 영역을 유지함
                    boolean isNoPGrade = false;
                    boolean isNoWGrade = false;
                    boolean isNoGGrade = false;
                    // Each section has its own try, so a failure in one leaves the other two
                    // sections unaffected.
                    try {
                        JSONObject pressureGrade = reportJson.getJSONObject("pGrade");
                        if(hasGradeData(pressureGrade)) {
                            drawGradeChart(binding.bcP, pressureGrade);
                            // Styling runs only after drawGradeChart succeeds, so a chart whose
                            // data fails to parse stays unstyled.
                            setBarChart(binding.bcP);
                        } else {
                            isNoPGrade = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The flag is raised only by a hasGradeData miss, so a thrown exception,
                        // for example a missing pGrade key, leaves the data panel showing without
                        // a drawn chart.
                        if(isNoPGrade) {
                            binding.llBpReportData.setVisibility(View.GONE);
                            binding.llBpReportNonData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llBpReportData.setVisibility(View.VISIBLE);
                            binding.llBpReportNonData.setVisibility(View.GONE);
                        }
                    }
                    try {
                        JSONObject weightGrade = reportJson.getJSONObject("wGrade");
                        if(hasGradeData(weightGrade)) {
                            drawGradeChart(binding.bcW, weightGrade);
                            setBarChart(binding.bcW);
                        } else {
                            isNoWGrade = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if(isNoWGrade) {
                            binding.llWsReportData.setVisibility(View.GONE);
                            binding.llWsReportNonData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llWsReportData.setVisibility(View.VISIBLE);
                            binding.llWsReportNonData.setVisibility(View.GONE);
                        }
                    }
                    try {
                        JSONObject glucoseGrade = reportJson.getJSONObject("gGrade");
                        if(hasGradeData(glucoseGrade)) {
                            drawGradeChart(binding.bcG, glucoseGrade);
                            setBarChart(binding.bcG);
                        } else {
                            isNoGGrade = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if(isNoGGrade) {
                            binding.llBgReportData.setVisibility(View.GONE);
                            binding.llBgReportNonData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llBgReportData.setVisibility(View.VISIBLE);
                            binding.llBgReportNonData.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.llIsNetworkFalse.setVisibility(VISIBLE);
                    binding.llReportShareBtn.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.llIsNetworkFalse.setVisibility(VISIBLE);
                binding.llReportShareBtn.setVisibility(GONE);
            }
        } else {
            binding.llNonData.setVisibility(View.VISIBLE);
            binding.svData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_ws_input:
                intent = new Intent(context, InputWeightActivity.class);
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_WEIGHT);
                break;

            case R.id.btn_bp_input:
                intent = new Intent(context, InputBPActivity.class);
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_BP);
                break;

            case R.id.btn_before_glucose_input:
                intent = new Intent(context, InputGlucoseActivity.class);
                // "B" and "A" are the meal values sent to the glucose screen by the two meal
                // buttons; the plain glucose button sends none.
                intent.putExtra("meal", "B");
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;

            case R.id.btn_after_glucose_input:
                intent = new Intent(context, InputGlucoseActivity.class);
                intent.putExtra("meal", "A");
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;

            case R.id.btn_bg_input:
                intent = new Intent(context, InputGlucoseActivity.class);
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;

            case R.id.ll_network_try_again:
                // Retry sends an app broadcast instead of rebuilding this view; whatever listens
                // for that action has to do the reload.
                context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.report"));
                break;
            case R.id.ll_report_share_btn :
                intent = new Intent(context, ReportShareActivity.class);
                // The share screen gets the same period shown here.
                intent.putExtra("searchDay", searchDay);
                mainActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Inverse of gradeToIndex for 0 to 9, returning "J" for 9; other indexes return an empty
     * string.
     */
    private String indexToGrade(int index) {
        if(index == 0) {
            return "A";
        } else if(index == 1) {
            return "B";
        } else if(index == 2) {
            return "C";
        } else if(index == 3) {
            return "D";
        }  else if(index == 4) {
            return "E";
        } else if(index == 5) {
            return "F";
        } else if(index == 6) {
            return "G";
        } else if(index == 7) {
            return "H";
        } else if(index == 8) {
            return "I";
        } else if(index == 9) {
            return "J";
        } else {
            return "";
        }
    }
}

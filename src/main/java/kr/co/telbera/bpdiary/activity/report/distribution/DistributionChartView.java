/*
 * Builds the distribution page of a report from one JSON object. Blood pressure gets a bubble
 * chart, and weight, BMI and glucose each get a filled step-line chart, each with a text summary
 * of where the user's value sits in a peer group. The constructor stores its inputs, then initView
 * inflates the layout and styles the charts. It then runs the four sub-objects pDist, wDist, mDist
 * and gDist through isValidDistribution before filling their charts, and switches each section
 * between its data and no-data panel. Clicks open the share screen or an input screen through the
 * hosting MainActivity, or send a broadcast asking for a reload.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
import kr.co.telbera.bpdiary.binding.ReportChartBaseBinding;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout that holds all four distribution charts; it registers itself as the click listener for
 * the share, input and retry views after inflating them.
 */
public class DistributionChartView extends LinearLayout implements View.OnClickListener {

    /**
     * Used for inflation, resources, intents and the broadcast; initView casts it to Activity for
     * analytics, so it must be an Activity or construction throws ClassCastException.
     */
    private Context context;
    /**
     * Whole report response; may be null, in which case only the retry panel is shown.
     */
    private JSONObject report;
    /**
     * Assigned only by initView, so nothing may touch it before initView has run.
     */
    private ReportChartBaseBinding binding;
    /**
     * Passed unchanged to the share screen as the "searchDay" extra.
     */
    private String searchDay;
    /**
     * Host used to start the input screens for a result, so results come back to MainActivity
     * under its REQUEST_ codes.
     */
    private MainActivity mainActivity;

    public DistributionChartView(Context context, MainActivity mainActivity, JSONObject report, String searchDay) {
        super(context);

        this.report = report;
        this.context = context;
        this.mainActivity = mainActivity;
        this.searchDay = searchDay;
        // The fields must be assigned before this call, because initView reads context and report;
        // the listeners are set after it because binding does not exist until initView inflates
        // the layout.
        initView();

        // Only these five views get this listener, so onClick only ever sees their ids among the
        // cases it handles.
        binding.llReportShareBtn.setOnClickListener(this);
        binding.btnBpInput.setOnClickListener(this);

        binding.btnWsInput.setOnClickListener(this);
        binding.btnBgInput.setOnClickListener(this);

        binding.llNetworkTryAgain.setOnClickListener(this);
    }

    /**
     * Fills the report_distribution_result string resource positionally: age from, age to, gender
     * label, measurement name, group mean text, then percent.
     */
    private String formatResult(String age_from, String age_to, String gender, String data, String base, String over) {
        return String.format(getResources().getString(R.string.report_distribution_result), age_from, age_to, gender, data, base, over);
    }

    /**
     * Inflates and attaches the layout, styles all charts, then fills each section; every section
     * has its own try/finally, so a bad sub-object only affects its own panel.
     */
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_report_distribution_chart, this, true);
        // Logs the screen view; the second argument is a fixed screen name.
        AnalyticsHelper.logScreenSelect((Activity) context, "3_\ub808\ud3ec\ud2b8 \ubd84\ud3ec\ub3c4");

        // Chart styling runs before any data is set, so it also applies when the no-data panels
        // end up shown.
        configureChart();

        setChartSetting(binding.lcW);
        setChartSetting(binding.lcM);
        setChartSetting(binding.lcGB);

        try {
            // Short-circuits when there is no network or no report; setting the retry panel
            // visible and hiding share is then the whole result.
            if (!BPDiaryApplication.isNetworkConnected(context) || report == null) {
                binding.llIsNetworkFalse.setVisibility(View.VISIBLE);
                binding.llReportShareBtn.setVisibility(View.GONE);
                return;
            }
            binding.llIsNetworkFalse.setVisibility(View.GONE);
            binding.llReportShareBtn.setVisibility(View.VISIBLE);

            boolean bpEmpty = false;
            try {
                // getJSONObject throws if pDist is missing; the catch prints the error and the
                // finally still runs with bpEmpty unchanged.
                JSONObject json = report.getJSONObject("pDist");
                if (!isValidDistribution(json)) {
                    bpEmpty = true;
                } else {
                    setBubbleChartData(json);
                }
            } catch (Exception err) {
                err.printStackTrace();
            } finally {
                // Runs whether or not an exception occurred, so the BP section always ends with
                // exactly one of its two panels visible.
                if (bpEmpty) {
                    binding.llBpReportData.setVisibility(View.GONE);
                    binding.llBpReportNonData.setVisibility(View.VISIBLE);
                } else {
                    binding.llBpReportData.setVisibility(View.VISIBLE);
                    binding.llBpReportNonData.setVisibility(View.GONE);
                }
            }

            boolean weightEmpty = false;
            boolean bmiEmpty = false;
            try {
                // wDist and mDist share one try, so an exception on wDist, including a missing
                // "weight" key, skips the mDist lookup.
                JSONObject json = report.getJSONObject("wDist");
                if (!isValidDistribution(json)) {
                    weightEmpty = true;
                } else {
                    // The user's own weight is read here and passed in as the position of the
                    // marker point.
                    setLineChartData(binding.lcW, (float) json.getDouble("weight"), json);
                }

                json = report.getJSONObject("mDist");
                if (!isValidDistribution(json)) {
                    bmiEmpty = true;
                } else {
                    setLineChartData(binding.lcM, (float) json.getDouble("bmi"), json);
                }

            } catch (Exception err) {
                err.printStackTrace();
            } finally {
                // Weight and BMI share one section: its no-data panel shows only when both are
                // empty, otherwise each chart row is shown or hidden on its own flag.
                if (weightEmpty && bmiEmpty) {
                    binding.llWsReportData.setVisibility(View.GONE);
                    binding.llWsReportNonData.setVisibility(View.VISIBLE);
                } else {
                    binding.llWsReportData.setVisibility(View.VISIBLE);
                    binding.llWsReportNonData.setVisibility(View.GONE);

                    if (weightEmpty) {
                        binding.rlW.setVisibility(View.GONE);
                    } else {
                        binding.rlW.setVisibility(View.VISIBLE);
                    }

                    if (bmiEmpty) {
                        binding.rlM.setVisibility(View.GONE);
                    } else {
                        binding.rlM.setVisibility(View.VISIBLE);
                    }
                }
            }

            boolean glucoseEmpty = false;
            try {
                JSONObject json = report.getJSONObject("gDist");
                if (!isValidDistribution(json)) {
                    glucoseEmpty = true;
                } else {
                    // Same pattern as weight, using the "glucose" key as the user's value.
                    setLineChartData(binding.lcGB, (float) json.getDouble("glucose"), json);
                }
            } catch (Exception err) {
                err.printStackTrace();
            } finally {
                if (glucoseEmpty) {
                    binding.llBgReportData.setVisibility(View.GONE);
                    binding.llBgReportNonData.setVisibility(View.VISIBLE);
                } else {
                    binding.llBgReportData.setVisibility(View.VISIBLE);
                    binding.llBgReportNonData.setVisibility(View.GONE);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
            binding.llIsNetworkFalse.setVisibility(View.VISIBLE);
            binding.llReportShareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Rules: a missing or empty distList is invalid; age1, age2, gender,
     * percent and recordDt must all be present. An exception while checking is printed and the
     * object counts as valid.
     */
    private boolean isValidDistribution(JSONObject distObject) {
        try {
            // has() only checks that the key exists, so a key mapped to a JSON null still passes
            // these checks.
            if (!distObject.has("distList")) {
                return false;
            }
            // An empty distList is rejected here; the chart builders then read element 0 and the
            // last element, which is only possible once this check has passed.
            JSONArray jsonArray = distObject.getJSONArray("distList");
            if (jsonArray.length() == 0) {
                return false;
            }
            if (!distObject.has("age1")) {
                return false;
            }
            if (!distObject.has("age2")) {
                return false;
            }
            if (!distObject.has("gender")) {
                return false;
            }
            if (!distObject.has("percent")) {
                return false;
            }
            if (!distObject.has("recordDt")) {
                return false;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return true;
    }

    /**
     * Turns off the description, right axis, legend, grid background and all touch, zoom and tap
     * highlighting on the bubble chart, so it only shows the programmatic highlight.
     */
    private void configureChart() {
        binding.bcP.getDescription().setEnabled(false);

        binding.bcP.getAxisRight().setEnabled(false);
        binding.bcP.setDrawGridBackground(false);
        binding.bcP.getLegend().setEnabled(false);
        binding.bcP.setHighlightPerTapEnabled(false);
        binding.bcP.setPinchZoom(false);

        binding.bcP.setDoubleTapToZoomEnabled(false);
        binding.bcP.setScaleEnabled(false);
        binding.bcP.setTouchEnabled(false);
    }

    /**
     * Fills one line chart and its summary texts; JSONException from reading distList or its
     * VAL/CNT entries goes to the caller, while errors in the summary block are swallowed.
     */
    private void setLineChartData(LineChart lineChart, float averageValue, JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("distList");

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();

        try {
            int age_from = jsonObject.getInt("age1");
            int age_to = jsonObject.getInt("age2");
            String gender = jsonObject.getString("gender");
            float mean = (float) jsonObject.getDouble("avg");
            int percent = (int) jsonObject.getDouble("percent");
            String recordDate = jsonObject.getString("recordDt");

            // Reference comparison picks which text views to fill; a chart that is none of the
            // three gets no summary text.
            if (lineChart == binding.lcW) {
                // Gender "M" selects the first literal label, any other value the second; the mean
                // is shown to one decimal (65.25 becomes "65.3") and percent is truncated (37.8
                // becomes 37).
                String result = formatResult(String.valueOf(age_from), String.valueOf(age_to), "M".equals(gender) ? "남성" : "여성", getResources().getString(R.string.main_navigation_weight), String.format(getResources().getString(R.string.report_distribution_base), String.format("%.1f", mean)), String.valueOf(percent));
                binding.tvWContent.setText(Html.fromHtml(result));
                binding.tvW.setText(Html.fromHtml(String.format(getResources().getString(R.string.report_distribution_base), jsonObject.getString("weight"))));
                // recordDt must be in yyyyMMddHHmmss form; it is reformatted to yy/MM/dd HH:mm
                // with a leading space and appended after two resource labels.
                binding.tvWDate.setText(getResources().getString(R.string.common_txt_lately) + " " + getResources().getString(R.string.common_txt_date_setting) + DateFormatUtil.convertDate(recordDate, "yyyyMMddHHmmss", " yy/MM/dd HH:mm"));
            } else if (lineChart == binding.lcM) {
                String result = formatResult(String.valueOf(age_from), String.valueOf(age_to), "M".equals(gender) ? "남성" : "여성", getResources().getString(R.string.weight_bmi), String.format(getResources().getString(R.string.report_distribution_base), String.format("%.1f", mean)), String.valueOf(percent));
                binding.tvMContent.setText(Html.fromHtml(result));
                binding.tvM.setText(Html.fromHtml(String.format(getResources().getString(R.string.report_distribution_base), jsonObject.getString("bmi"))));
                binding.tvMDate.setText(getResources().getString(R.string.common_txt_lately) + " " + getResources().getString(R.string.common_txt_date_setting) + DateFormatUtil.convertDate(recordDate, "yyyyMMddHHmmss", " yy/MM/dd HH:mm"));
            } else if (lineChart == binding.lcGB) {
                String result = formatResult(String.valueOf(age_from), String.valueOf(age_to), "M".equals(gender) ? "남성" : "여성", getResources().getString(R.string.main_navigation_glucose), String.format(getResources().getString(R.string.report_distribution_base), String.format("%.1f", mean)), String.valueOf(percent));
                binding.tvGContent.setText(Html.fromHtml(result));
                binding.tvG.setText(Html.fromHtml(String.format(getResources().getString(R.string.report_distribution_base), jsonObject.getString("glucose"))));
                binding.tvGDate.setText(getResources().getString(R.string.common_txt_lately) + " " + getResources().getString(R.string.common_txt_date_setting) + DateFormatUtil.convertDate(recordDate, "yyyyMMddHHmmss", " yy/MM/dd HH:mm"));
            }
        } catch (Exception err) {
            // leave the summary text as is
        }

        // Each distList element becomes one point: VAL on x and CNT on y, whichever measurement
        // this chart is for.
        ArrayList<Integer> counts = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            double weightValue = jsonArray.getJSONObject(i).getDouble("VAL");
            int countValue = jsonArray.getJSONObject(i).getInt("CNT");
            counts.add(countValue);
            values.add(new Entry((float) weightValue, countValue));
        }

        // Sorted ascending so the last element is the largest count, which sets the y-axis top.
        Collections.sort(counts);

        // Second data set with a single point at the user's value and y 0; it exists only to be
        // highlighted.
        values1.add(new Entry(averageValue, 0f));

        int lineColor = getResources().getColor(R.color.color_cccccc);

        //Line Chart
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setGridColor(lineColor);
        leftAxis.setTextColor(lineColor);
        leftAxis.setTextSize(11f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);
        // Adds 20% headroom with integer math: a max count of 50 gives 50 + 1000/100 = 60, and 7
        // gives 7 + 140/100 = 8.
        int ctMax = counts.get(counts.size() - 1) + (counts.get(counts.size() - 1) * 20) / 100;
        lineChart.getAxisLeft().setAxisMaximum(ctMax);
        // Forces exactly five evenly spaced gridlines from 0 to ctMax; the labels themselves are
        // hidden.
        leftAxis.setLabelCount(5, true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        Paint p = new Paint();
        p.setTextSize(11f);
        // Offsets the left axis by minus the height of "A" at text size 11, matching the text size
        // set above.
        leftAxis.setYOffset(-Utils.calcTextHeight(p, "A"));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(lineColor);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Takes the first and last elements as the x range, so distList is expected in ascending
        // VAL order.
        float xMin = (float) jsonArray.getJSONObject(0).getDouble("VAL");
        float xMax = (float) jsonArray.getJSONObject(jsonArray.length() - 1).getDouble("VAL");
        // Pads the range by a tenth of its width on each side, for example VAL 40 to 100 gives a
        // pad of 6 and an axis of 34 to 106.
        float val = (xMax - xMin) / 10;
        xAxis.setAxisMinimum(Math.abs(xMin - val));
        xAxis.setAxisMaximum(Math.abs(xMax + val));
        // Labels show whole numbers by rounding, so 64.5 prints as 65.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf(Math.round(value));
            }
        });
        int lineColor1 = getResources().getColor(R.color.color_4b68a4);
        int lineColor2 = getResources().getColor(R.color.color_f59323);

        // The distribution itself is drawn as an opaque filled step curve without point circles.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setColor(lineColor1);
        set1.setDrawCircles(false);
        set1.setFillColor(lineColor1);
        set1.setFillAlpha(255);
        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.STEPPED);

        // The average set draws no circles; its highlight color is what shows at the user's value,
        // with only the vertical indicator drawn.
        LineDataSet set2 = new LineDataSet(values1, "");
        set2.setDrawCircles(false);
        set2.setHighLightColor(lineColor2);
        set2.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);
        data.setDrawValues(false);

        ReportChartMarkerView markerView = new ReportChartMarkerView(getContext(), R.layout.view_report_distribution_marker);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

        // Data must be set before highlightValue, since highlighting looks up entries in the
        // chart's current data.
        lineChart.setData(data);
        // Hands the marker the same ctMax used as the y-axis maximum.
        markerView.setCustomOffset(true, ctMax);

        // Highlights x equal to the user's value in data set 1, the single-point set, so the
        // marker appears at that point without calling a listener.
        lineChart.highlightValue(averageValue, 0, 1, false);

    }

    /**
     * Fills the BP bubble chart and its texts: x is diastolic, y is systolic, bubble size comes
     * from RE, and the entries are split into alpha buckets by RATE.
     */
    private void setBubbleChartData(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("distList");

        ArrayList<BubbleEntry> values1 = new ArrayList<>();
        ArrayList<BubbleEntry> values2 = new ArrayList<>();
        ArrayList<BubbleEntry> values3 = new ArrayList<>();
        ArrayList<BubbleEntry> values4 = new ArrayList<>();
        ArrayList<BubbleEntry> values5 = new ArrayList<>();

        // Stay 0 if any key in the following try is missing, and are then pulled up to the
        // smallest observed values by the clamping below.
        int sysAVG = 0;
        int diaAVG = 0;

        try {
            int age_from = jsonObject.getInt("age1");
            int age_to = jsonObject.getInt("age2");
            String gender = jsonObject.getString("gender");
            int sysMean = jsonObject.getInt("avgSys");
            int diaMean = jsonObject.getInt("avgDia");
            int percent = (int) jsonObject.getDouble("percent");
            sysAVG = jsonObject.getInt("sys");
            diaAVG = jsonObject.getInt("dia");
            String recordDate = jsonObject.getString("recordDt");

            // "&#47;" is the HTML entity for a slash, turned back into "/" by Html.fromHtml, so
            // the text shows e.g. 120/80.
            String result = formatResult(String.valueOf(age_from), String.valueOf(age_to), "M".equals(gender) ? "남성" : "여성",
                    getResources().getString(R.string.main_navigation_bp), String.format(getResources().getString(R.string.report_distribution_base), String.valueOf(sysMean) + "&#47;" + String.valueOf(diaMean)),
                    String.valueOf(percent));
            binding.tvPContent.setText(Html.fromHtml(result));
            binding.tvP.setText(Html.fromHtml(String.format(getResources().getString(R.string.report_distribution_base), String.valueOf(sysAVG) + "&#47;" + String.valueOf(diaAVG))));
            binding.tvPDate.setText(getResources().getString(R.string.common_txt_lately) + " " + getResources().getString(R.string.common_txt_date_setting) + DateFormatUtil.convertDate(recordDate, "yyyyMMddHHmmss", " yy/MM/dd HH:mm"));
        } catch (Exception err) {
            err.printStackTrace();
        }

        ArrayList<Integer> sysValues = new ArrayList<>();
        ArrayList<Integer> diaValues = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            int valSys = jsonArray.getJSONObject(i).getInt("VAL_SYS");
            int valDia = jsonArray.getJSONObject(i).getInt("VAL_DIA");
            double rate = jsonArray.getJSONObject(i).getDouble("RATE");
            // Scales RE into a raw bubble size, for example RE 2000 gives 1.0; normalisation is
            // disabled on every set, so this value is used as given.
            float size = jsonArray.getJSONObject(i).getInt("RE") * 0.0005f;
            int cnt = jsonArray.getJSONObject(i).getInt("CNT");

            // Buckets by RATE: above 0.5, above 0.1 up to 0.5, above 0.05 up to 0.1, and
            // everything else. The alpha passed to setColor below steps from 127 to 97 across these
            // buckets.
            if (rate > 0.5) {
                values1.add(new BubbleEntry(valDia, valSys, size, cnt));
            } else if (rate > 0.1) {
                values2.add(new BubbleEntry(valDia, valSys, size, cnt));
            } else if (rate > 0.05) {
                values3.add(new BubbleEntry(valDia, valSys, size, cnt));
            } else {
                values4.add(new BubbleEntry(valDia, valSys, size, cnt));
            }
            // Both lists are sorted so that index 0 is the smallest and the last index the largest.
            sysValues.add(valSys);
            diaValues.add(valDia);
        }
        Collections.sort(sysValues);
        Collections.sort(diaValues);

        // Clamps the user's reading into the observed range so the highlight lands on the plotted
        // area, for example diastolic 105 with observed 60 to 100 becomes 100.
        if (diaAVG > diaValues.get(diaValues.size() - 1)) {
            diaAVG = diaValues.get(diaValues.size() - 1);
        }
        if (sysAVG > sysValues.get(sysValues.size() - 1)) {
            sysAVG = sysValues.get(sysValues.size() - 1);
        }

        //dia
        int xAVG = diaAVG;
        // Lower bound of the same clamp, for example 55 becomes 60; here the result goes into xAVG
        // and diaAVG is left as it was.
        if (diaAVG < diaValues.get(0)) {
            xAVG = diaValues.get(0);
        }

        //sys
        int yAVG = sysAVG;
        if (sysAVG < sysValues.get(0)) {
            yAVG = sysValues.get(0);
        }

        // The user's point always has exactly one entry, so set5 is always added to dataSets.
        values5.add(new BubbleEntry(xAVG, yAVG, 1f, 1));

        // Hides gridlines and labels on both axes, leaving only the bubbles and the highlight.
        AxisBase leftAxis = binding.bcP.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = binding.bcP.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        int lineColor1 = getResources().getColor(R.color.color_4b68a4);

        BubbleDataSet set1 = new BubbleDataSet(values1, "");
        BubbleDataSet set2 = new BubbleDataSet(values2, "");
        BubbleDataSet set3 = new BubbleDataSet(values3, "");
        BubbleDataSet set4 = new BubbleDataSet(values4, "");

        BubbleDataSet set5 = new BubbleDataSet(values5, "");

        // The same base color is used for every bucket; only the alpha passed here tells them
        // apart.
        set1.setColor(lineColor1, 127);
        set1.setNormalizeSizeEnabled(false);
        set2.setColor(lineColor1, 117);
        set2.setNormalizeSizeEnabled(false);
        set3.setColor(lineColor1, 107);
        set3.setNormalizeSizeEnabled(false);
        set4.setColor(lineColor1, 97);
        set4.setNormalizeSizeEnabled(false);

        set5.setColor(lineColor1, 127);
        set5.setNormalizeSizeEnabled(false);

        ArrayList<IBubbleDataSet> dataSets = new ArrayList<>();

        // Empty buckets are left out, so set5 is the last of dataSets at an index that depends on
        // how many buckets have entries.
        if (values1.size() != 0) dataSets.add(set1);
        if (values2.size() != 0) dataSets.add(set2);
        if (values3.size() != 0) dataSets.add(set3);
        if (values4.size() != 0) dataSets.add(set4);

        if (values5.size() != 0) dataSets.add(set5);


        BubbleData data = new BubbleData(dataSets);
        data.setDrawValues(false);
        // A zero highlight circle width keeps the highlight from drawing a ring around the user's
        // bubble.
        data.setHighlightCircleWidth(0f);

        ReportChartMarkerView marker = new ReportChartMarkerView(getContext(), R.layout.view_report_distribution_marker);
        marker.setChartView(binding.bcP);
        binding.bcP.setMarker(marker);
        // Marker attached and data set before highlightValue below, which selects the user's entry
        // from the data now on the chart.
        binding.bcP.setData(data);

        //center
        binding.bcP.highlightValue(xAVG, yAVG, dataSets.size() - 1, false);

    }

    /**
     * Applied to all three line charts; turns off description, right axis, legend, grid background
     * and all touch, zoom and tap highlighting.
     */
    private void setChartSetting(LineChart lineChart) {
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; ids with no matching case do nothing.
        switch (view.getId()) {
            case R.id.ll_report_share_btn: {
                // Opens the share screen for the same searchDay this view was built with.
                Intent intent = new Intent(context, ReportShareActivity.class);
                intent.putExtra("searchDay", searchDay);
                mainActivity.startActivity(intent);
            }
            break;
            case R.id.btn_bp_input: {
                Intent intent = new Intent(context, InputBPActivity.class);
                // Started for a result so MainActivity receives REQUEST_BP when input finishes;
                // the two cases below do the same for weight and glucose.
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_BP);
                break;
            }
            case R.id.btn_ws_input: {
                Intent intent = new Intent(context, InputWeightActivity.class);
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_WEIGHT);
                break;
            }
            case R.id.btn_bg_input: {
                Intent intent = new Intent(context, InputGlucoseActivity.class);
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;
            }
            case R.id.btn_after_glucose_input: {
                Intent intent = new Intent(context, InputGlucoseActivity.class);
                // Same glucose input screen as above, with the "meal" extra set to "A".
                intent.putExtra("meal", "A");
                mainActivity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;
            }
            case R.id.ll_network_try_again:{
                // Broadcasts this action so that a receiver registered for it can reload the
                // report.
                Intent intent = new Intent("kr.co.telbera.bpdiary.report");
                context.sendBroadcast(intent);
            }
            break;
        }
    }
}

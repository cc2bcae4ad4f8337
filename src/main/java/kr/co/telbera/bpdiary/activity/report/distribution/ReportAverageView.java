/*
 * Builds one report page of averages. The constructor inflates view_report_average, fills it once
 * in bindViews from the report it was given, and sends every button to the shared onPageClick.
 * bindViews treats the page as loaded only when the network is up and a report exists. Each of the
 * three sections then shows either its values panel or its input panel, depending on whether its
 * average object has its main key. setTexts writes the values, and setStatus takes the status word
 * and circle colour by looking the type code up in HealthClassifier's arrays.
 */
package kr.co.telbera.bpdiary.activity.report.distribution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Arrays;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.ReportShareActivity;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;
import kr.co.telbera.bpdiary.binding.ReportAverageBinding;
import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.helper.HealthClassifier;

import org.json.JSONObject;

/**
 * Report page of the period's averages (view_report_average): blood pressure with its morning,
 * evening, highest and lowest values, weight and BMI, glucose before and after meals, each with
 * its status, from the report's pAvg, wAvg and gAvg. A section without its average shows its input
 * panel.
 */
public class ReportAverageView extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private final MainActivity activity;
    private final JSONObject report;
    private final String searchDay;
    private ReportAverageBinding binding;

    public ReportAverageView(Context context, MainActivity activity, JSONObject report, String searchDay) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.report = report;
        this.searchDay = searchDay;
        // Attached to this view, so the bound views are children of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_report_average, this, true);
        // Filled only here; report and searchDay are final, so ReportTab replaces the whole view
        // when the report changes.
        bindViews();
        // ll_report_share_btn, the input buttons and ll_network_try_again
        for (View view : new View[]{binding.llReportShareBtn, binding.btnAfterGlucoseInput, binding.btnBeforeGlucoseInput, binding.btnBgInput,
                binding.btnBpInput, binding.btnWsInput, binding.llNetworkTryAgain}) {
            // One listener for all of them; onClick passes each view to onPageClick, which acts on
            // its id.
            view.setOnClickListener(this);
        }
    }

    private void bindViews() {
        // Offline counts as not loaded even when a report exists. The network-error panel then
        // shows, and each section falls through to its input panel, because its average object
        // stays null.
        boolean loaded = BPDiaryApplication.isNetworkConnected(context) && report != null;
        binding.llIsNetworkFalse.setVisibility(loaded ? GONE : VISIBLE);     // ll_is_network_false
        binding.llReportShareBtn.setVisibility(loaded ? VISIBLE : GONE);    // ll_report_share_btn
        JSONObject bp = loaded ? report.optJSONObject("pAvg") : null;
        JSONObject weight = loaded ? report.optJSONObject("wAvg") : null;
        JSONObject glucose = loaded ? report.optJSONObject("gAvg") : null;
        // For "30" the label is the "lately" text, a space, 30 and the "day" text; it is empty for
        // "all".
        String period = "all".equals(searchDay) ? "" : getResources().getString(R.string.common_txt_lately) + " " + searchDay + getResources().getString(R.string.common_txt_day_text);

        // The section counts as present only when its main key exists; for blood pressure that key
        // is sys.
        boolean hasBp = bp != null && bp.has("sys");
        binding.llBpReportData.setVisibility(hasBp ? VISIBLE : GONE);      // ll_bp_report_data
        binding.llBpReportNonData.setVisibility(hasBp ? GONE : VISIBLE);      // ll_bp_report_non_data
        if (hasBp) {
            // Views and keys pair by order: the i-th view shows the i-th key.
            setTexts(bp, new TextView[]{binding.tvBpSys, binding.tvBpDia, binding.tvAmSys, binding.tvAmDia,
                    binding.tvPmSys, binding.tvPmDia, binding.tvMaxSys, binding.tvMaxDia, binding.tvMinSys,
                    binding.tvMinDia}, "sys", "dia", "amSys", "amDia", "pmSys", "pmDia", "maxSys", "maxDia", "minSys", "minDia");
            // The type code's index selects the status text from BP_STATUS and the colour from
            // b_color.
            setStatus(binding.tvBpStep, binding.ccvBpAverage, bp.optString("type"), HealthClassifier.BP_TYPES, HealthClassifier.BP_STATUS, R.array.b_color);
            binding.tvBpAverageDay.setText(period);
        }

        boolean hasWeight = weight != null && weight.has("weight");
        binding.llWsReportData.setVisibility(hasWeight ? VISIBLE : GONE); // ll_ws_report_data
        binding.llWsReportNonData.setVisibility(hasWeight ? GONE : VISIBLE); // ll_ws_report_non_data
        if (hasWeight) {
            setTexts(weight, new TextView[]{binding.tvWsWeight, binding.tvWsBmi, binding.tvMaxWeight, binding.tvMaxBmi,
                    binding.tvMinWeight, binding.tvMinBmi}, "weight", "bmi", "maxWeight", "maxBmi", "minWeight", "minBmi");
            setStatus(binding.tvWeightStep, binding.ccvWeightAverage, weight.optString("type"), HealthClassifier.WEIGHT_TYPES, HealthClassifier.WEIGHT_STATUS, R.array.w_color);
            binding.tvWsAverageDay.setText(period);
        }

        // Both meals: ll_bg_report_data; before only: ll_bg_gb_report_data; after only:
        // ll_bg_ga_report_data; neither: ll_bg_report_non_data.
        boolean before = glucose != null && glucose.has("before");
        // The four visibility tests below leave exactly one glucose panel visible for each
        // combination of before and after.
        boolean after = glucose != null && glucose.has("after");
        binding.llBgReportData.setVisibility(before && after ? VISIBLE : GONE);
        binding.llBgGbReportData.setVisibility(before && !after ? VISIBLE : GONE);
        binding.llBgGaReportData.setVisibility(after && !before ? VISIBLE : GONE);
        binding.llBgReportNonData.setVisibility(before || after ? GONE : VISIBLE);
        // Each case fills the views of its own panel; the single-meal panels have three values and
        // one status.
        if (before && after) {
            setTexts(glucose, new TextView[]{binding.tvBgBeforeGlucose, binding.tvBgAfterGlucose, binding.tvMaxBeforeGlucose, binding.tvMaxAfterGlucose,
                    binding.tvMinBeforeGlucose, binding.tvMinAfterGlucose}, "before", "after", "maxBefore", "maxAfter", "minBefore", "minAfter");
            setStatus(binding.tvBeforeGlucoseStep, binding.ccvBeforeGlucoseAverage, glucose.optString("beforeType"), HealthClassifier.GLUCOSE_TYPES, HealthClassifier.GLUCOSE_STATUS, R.array.g_color);
            setStatus(binding.tvAfterGlucoseStep, binding.ccvAfterGlucoseAverage, glucose.optString("afterType"), HealthClassifier.GLUCOSE_TYPES, HealthClassifier.GLUCOSE_STATUS, R.array.g_color);
            binding.tvBeforeGlucoseAverageDay.setText(period);
            binding.tvAfterGlucoseAverageDay.setText(period);
        } else if (before) {
            setTexts(glucose, new TextView[]{binding.tvBgSingleBeforeGlucose, binding.tvMaxSingleBeforeGlucose, binding.tvMinSingleBeforeGlucose}, "before", "maxBefore", "minBefore");
            setStatus(binding.tvSingleBeforeGlucoseStep, binding.ccvSingleBeforeGlucoseAverage, glucose.optString("beforeType"), HealthClassifier.GLUCOSE_TYPES, HealthClassifier.GLUCOSE_STATUS, R.array.g_color);
            binding.tvSingleBeforeGlucoseAverageDay.setText(period);
        } else if (after) {
            setTexts(glucose, new TextView[]{binding.tvBgSingleAfterGlucose, binding.tvMaxSingleAfterGlucose, binding.tvMinSingleAfterGlucose}, "after", "maxAfter", "minAfter");
            setStatus(binding.tvSingleAfterGlucoseStep, binding.ccvSingleAfterGlucoseAverage, glucose.optString("afterType"), HealthClassifier.GLUCOSE_TYPES, HealthClassifier.GLUCOSE_STATUS, R.array.g_color);
            binding.tvSingleAfterGlucoseAverageDay.setText(period);
        }
    }

    /** Each view gets the value of its key, "-" where the report has none. */
    private static void setTexts(JSONObject json, TextView[] views, String... keys) {
        for (int i = 0; i < views.length; i++) {
            // A missing key shows "-" through optString's default.
            views[i].setText(json.optString(keys[i], "-"));
        }
    }

    /** The status word of the type code, and its colour on the circle. */
    private void setStatus(TextView text, CustomCircleView circle, String type, String[] types, int[] status, int colors) {
        // The code's position in types; an unknown or empty code gives −1.
        int index = Arrays.asList(types).indexOf(type);
        // An unknown code shows "-" and leaves the circle in its current colour.
        text.setText(index < 0 ? "-" : getResources().getString(status[index]));
        if (index >= 0) {
            // The colour array is read at the same index, so types, status and the colour array
            // must keep the same order and length.
            circle.setCircleColor(getResources().getIntArray(colors)[index]);
        }
    }

    @Override
    public void onClick(View v) {
        // Every report page handles these ids through this one method.
        onPageClick(context, activity, v, searchDay);
    }

    /**
     * As on the other report pages: share (extra searchDay), the input screens for a result on
     * the main screen (7 blood pressure, 8 weight, 9 glucose with meal "B" or "A"), and the retry
     * broadcast.
     */
    static void onPageClick(Context context, MainActivity activity, View v, String searchDay) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_report_share_btn:
                intent = new Intent(context, ReportShareActivity.class);
                intent.putExtra("searchDay", searchDay);
                // The share screen is opened with plain startActivity, since the main screen needs
                // no result from it.
                activity.startActivity(intent);
                break;
            case R.id.btn_bp_input:
                // The result goes to MainActivity, which passes it to ReportTab.onActivityResult;
                // RESULT_OK there reloads the report.
                activity.startActivityForResult(new Intent(context, InputBPActivity.class), MainActivity.REQUEST_BP);
                break;
            case R.id.btn_ws_input:
                activity.startActivityForResult(new Intent(context, InputWeightActivity.class), MainActivity.REQUEST_WEIGHT);
                break;
            case R.id.btn_before_glucose_input:
            case R.id.btn_after_glucose_input:
                intent = new Intent(context, InputGlucoseActivity.class);
                // The meal extra tells the input screen which button was tapped: "B" for before
                // meals, "A" for after.
                intent.putExtra("meal", v.getId() == R.id.btn_before_glucose_input ? "B" : "A");
                activity.startActivityForResult(intent, MainActivity.REQUEST_GLUCOSE);
                break;
            case R.id.btn_bg_input:
                // This glucose button sends no meal extra.
                activity.startActivityForResult(new Intent(context, InputGlucoseActivity.class), MainActivity.REQUEST_GLUCOSE);
                break;
            case R.id.ll_network_try_again:
                // ReportTab's receiver listens for this action and reloads the report.
                context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.report"));
                break;
        }
    }
}

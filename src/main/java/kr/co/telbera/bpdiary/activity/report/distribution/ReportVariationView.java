/*
 * Fills a report page that compares two periods. Each measurement is read from a "now" object and
 * a "before" object, and compare writes the absolute change, the arrow and the old and new values
 * into the views it is given. bindViews runs once from the constructor, after the layout is
 * inflated, and decides for each section whether the filled data layout or the empty input panel
 * shows. Every button, including the retry panel, goes to the shared page click handler along with
 * the report's searchDay.
 */
package kr.co.telbera.bpdiary.activity.report.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Locale;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.binding.ReportBaseBinding;

import org.json.JSONObject;

/**
 * Report page of the change against the period before (view_report_variation): for blood
 * pressure, weight and BMI, and glucose before and after meals, the size of the change, an arrow
 * up (0) or down (180) and "before → now", from the averages "now" and "before" of the report's
 * pVar, wVar and gVar. A value missing from either period leaves its section to the input panel.
 */
public class ReportVariationView extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private final MainActivity activity;
    /**
     * May be null; bindViews then treats the page as not loaded.
     */
    private final JSONObject report;
    private final String searchDay;
    private ReportBaseBinding binding;

    public ReportVariationView(Context context, MainActivity activity, JSONObject report, String searchDay) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.report = report;
        this.searchDay = searchDay;
        // Inflated and attached to this view before bindViews, which reads every view through
        // binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_report_variation, this, true);
        bindViews();
        // One listener serves all these views; only ReportAverageView.onPageClick tells them
        // apart.
        for (View view : new View[]{binding.reportShareLayout, binding.bpInputButton, binding.wsInputButton, binding.bgInputButton,
                binding.beforeGlucoseInputButton, binding.afterGlucoseInputButton, binding.networkTryAgainLayout}) {
            view.setOnClickListener(this);
        }
    }

    private void bindViews() {
        // Offline or without a report, all three variation objects stay null. Every compare then
        // returns false, so each section shows its input panel next to the network panel.
        boolean loaded = BPDiaryApplication.isNetworkConnected(context) && report != null;
        binding.networkFalseLayout.setVisibility(loaded ? GONE : VISIBLE);
        binding.reportShareLayout.setVisibility(loaded ? VISIBLE : GONE);
        JSONObject bp = loaded ? report.optJSONObject("pVar") : null;
        JSONObject weight = loaded ? report.optJSONObject("wVar") : null;
        JSONObject glucose = loaded ? report.optJSONObject("gVar") : null;

        // The single & runs both compares, so systolic and diastolic are each filled whenever
        // present, though the section shows only when both are.
        boolean hasBp = compare(bp, "sys", binding.compareSysText, binding.compareSysImage, binding.sysResultText)
                & compare(bp, "dia", binding.compareDiaText, binding.compareDiaImage, binding.diaResultText);
        binding.bpReportDataLayout.setVisibility(hasBp ? VISIBLE : GONE);
        binding.bpReportNonDataLayout.setVisibility(hasBp ? GONE : VISIBLE);

        boolean hasWeight = compare(weight, "weight", binding.compareWeightText, binding.compareWeightImage, binding.weightResultText);
        // The BMI result is ignored: the weight section shows on weight alone, and the BMI views
        // stay as inflated when either period lacks bmi.
        compare(weight, "bmi", binding.compareBmiText, binding.compareBmiImage, null);
        binding.wsReportDataLayout.setVisibility(hasWeight ? VISIBLE : GONE);
        binding.wsReportNonDataLayout.setVisibility(hasWeight ? GONE : VISIBLE);

        // Both meals: ll_bg_report_data; before only: ll_bg_gb_report_data; after only:
        // ll_bg_ga_report_data; neither: ll_bg_report_non_data.
        boolean before = compare(glucose, "before", binding.compareBeforeText, binding.compareBeforeImage, binding.beforeResultText);
        boolean after = compare(glucose, "after", binding.compareAfterText, binding.compareAfterImage, binding.afterResultText);
        // Each meal is also written into a second set of views, so both sets hold the same values
        // whichever layout below is shown.
        compare(glucose, "before", binding.compareBeforeGlucoseText, binding.compareBeforeGlucoseImage, binding.beforeGlucoseResultText);
        compare(glucose, "after", binding.compareAfterGlucoseText, binding.compareAfterGlucoseImage, binding.afterGlucoseResultText);
        binding.bgReportDataLayout.setVisibility(before && after ? VISIBLE : GONE);
        binding.bgGbReportDataLayout.setVisibility(before && !after ? VISIBLE : GONE);
        binding.bgGaReportDataLayout.setVisibility(after && !before ? VISIBLE : GONE);
        binding.bgReportNonDataLayout.setVisibility(before || after ? GONE : VISIBLE);
    }

    /** Shows the change of key between the two periods; false when either period lacks it. */
    private boolean compare(JSONObject variation, String key, TextView changeText, ImageView arrow, TextView resultText) {
        JSONObject now = variation == null ? null : variation.optJSONObject("now");
        JSONObject before = variation == null ? null : variation.optJSONObject("before");
        // The has checks make a key absent from either period count as missing, instead of letting
        // optDouble turn it into NaN.
        if (now == null || before == null || !now.has(key) || !before.has(key)) {
            return false;
        }
        // Example: before sys 135 and now 128 give a change of -7.0, shown as 7.0 with the arrow
        // turned 180 and the result "135 → 128". An equal value gives 0.0 with the arrow up.
        double change = now.optDouble(key) - before.optDouble(key);
        // Locale.US keeps the decimal point a dot before formatNumber sees the string.
        changeText.setText(ReportSurveyView.formatNumber(String.format(Locale.US, "%.1f", Math.abs(change))));
        arrow.setRotation(change < 0 ? 180 : 0);
        if (resultText != null) {
            // optString shows each value as the server sent it, unrounded, unlike the change
            // above.
            resultText.setText(before.optString(key) + " → " + now.optString(key));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Hands the click and searchDay to the handler shared with the average page.
        ReportAverageView.onPageClick(context, activity, v, searchDay);
    }
}

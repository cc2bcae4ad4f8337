/*
 * Shows a menu of report types and hands the chosen one back to the calling screen as an int
 * extra. The caller passes "reportViewNum", which defaults to 7000. onCreate keeps its remainder
 * modulo 7 when the language is "ko" and modulo 5 otherwise, then setupClickListeners wires one
 * handler to each selectable report item. Each handler passes its item's ordinal to
 * computeReportViewNum, which shifts the number until its remainder equals that ordinal. The
 * handler then returns the new number with RESULT_OK and finishes. The confirm button closes the
 * menu without setting a result.
 */
package kr.co.telbera.bpdiary.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.ButtonGroupBinding;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * The context field and setTitleWithBack used below are inherited from CommonActivity.
 */
public class ReportMainActivity extends CommonActivity {

    /**
     * Created from layout_main_report in onCreate and null before that, so setupClickListeners
     * must run after setContentView.
     */
    private ButtonGroupBinding binding;

    /**
     * Report number carried in and out through the "reportViewNum" extra. The fallback 7000 is
     * divisible by both 7 and 5, so its remainder is 0 under either language's divisor.
     */
    private int reportViewNum = 7000;
    /**
     * Remainder of the incoming reportViewNum, modulo 7 for "ko" and 5 otherwise, fixed in
     * onCreate. computeReportViewNum treats it as the ordinal the incoming number already points
     * at. A negative incoming number gives a negative remainder, which matches no switch case
     * there.
     */
    private int weekIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.logScreenSelect(this, "3_\ub808\ud3ec\ud2b8 \uba54\ub274");
        binding = DataBindingUtil.setContentView(this, R.layout.layout_main_report);
        setTitleWithBack(getString(R.string.main_navigation_report));

        // context must be set before AppPreferences.getLanguage below and before the click
        // handlers read it.
        context = this;
        // The current value is used only as the default, so it survives only when the extra is
        // absent.
        reportViewNum = getIntent().getIntExtra("reportViewNum", reportViewNum);
        // The language decides the divisor: seven report items can be chosen for "ko" and five
        // otherwise, matching the listener sets wired in setupClickListeners.
        if("ko".equals(AppPreferences.getLanguage(context))){
            weekIndex = reportViewNum % 7;
        } else {
            weekIndex = reportViewNum % 5;
        }

        // Must run after binding and weekIndex are set, because every handler uses both through
        // computeReportViewNum.
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.toolbar.llEmpty.setVisibility(View.GONE);
        if("ko".equals(AppPreferences.getLanguage(context))){

            // For "ko" the buttons map to ordinals in this order: itemSurvey 0, itemVariation 1,
            // itemAverage 2, itemMeasurementPattern 3, itemSelfCare 4, itemAchieveGoal 5,
            // itemDistributionChart 6.
            binding.itemSurvey.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored whenever CommonUtil.isBlocked() returns true. Otherwise
                    // the handler returns a result and closes the menu.
                    if (!CommonUtil.isBlocked()) {
                        // Example: launched with 7003 (weekIndex 3), ordinal 0 gives 7003 + 4 =
                        // 7007, and 7007 mod 7 is 0.
                        reportViewNum = computeReportViewNum(0);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        // The caller learns the choice only from RESULT_OK plus this extra. The
                        // field assignment above affects only this instance, which finishes next.
                        setResult(RESULT_OK, intent);
                        // Finishing right after one choice means each launch yields at most one
                        // selection.
                        finish();
                    }
                }
            });

            binding.itemVariation.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        Intent intent=new Intent();
                        reportViewNum = computeReportViewNum(1);
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemAverage.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(2);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemMeasurementPattern.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(3);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemSelfCare.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(4);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemAchieveGoal.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(5);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemDistributionChart.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        // Example: from the default 7000 (weekIndex 0), ordinal 6 gives 7006.
                        reportViewNum = computeReportViewNum(6);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        } else {
            // For other languages only five buttons get listeners: itemVariation 0, itemAverage 1,
            // itemMeasurementPattern 2, itemSelfCare 3, itemAchieveGoal 4. itemSurvey and
            // itemDistributionChart do nothing when tapped here.
            binding.itemVariation.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        Intent intent=new Intent();
                        // Example: launched with 7002 (weekIndex 2), ordinal 0 gives 7002 - 2 =
                        // 7000, and 7000 mod 5 is 0.
                        reportViewNum = computeReportViewNum(0);
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemAverage.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(1);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemMeasurementPattern.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(2);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemSelfCare.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        reportViewNum = computeReportViewNum(3);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            binding.itemAchieveGoal.cvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isBlocked()) {
                        // Example: from 7003 (weekIndex 3), ordinal 4 gives 7004, and 7004 mod 5
                        // is 4.
                        reportViewNum = computeReportViewNum(4);
                        Intent intent=new Intent();
                        intent.putExtra("reportViewNum", reportViewNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            // These items' arrows (view_report_item has no divider) are hidden only in the
            // five-button layout. The "ko" branch leaves them as inflated.
            binding.itemSurvey.ivArrow.setVisibility(View.GONE);
            binding.itemMeasurementPattern.ivArrow.setVisibility(View.GONE);
            binding.itemDistributionChart.ivArrow.setVisibility(View.GONE);
        }

        // Closes without calling setResult, so the caller receives the platform default
        // RESULT_CANCELED with no reportViewNum extra. Unlike the item handlers, this one does not
        // check CommonUtil.isBlocked().
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the number the caller should use for the report at the given ordinal. For "ko" it
     * adds (ordinal - weekIndex) mod 7, a step of 0 to 6, so the result is never below
     * reportViewNum and has remainder ordinal mod 7. Other languages use a per-case step from -2
     * to +3 that likewise leaves remainder ordinal mod 5. This requires weekIndex to be
     * reportViewNum's remainder under the same divisor, which onCreate sets up.
     */
    private int computeReportViewNum(int ordinal) {
        int viewNum = reportViewNum;
        if("ko".equals(AppPreferences.getLanguage(context))){
            // Each case moves forward to the next number whose remainder is the ordinal, wrapping
            // past 6. Example: weekIndex 5 with ordinal 1 adds 3, since 5 + 3 = 8 and 8 mod 7 is
            // 1.
            switch ( weekIndex ){
                // An ordinal equal to weekIndex matches no branch in its case, so the number is
                // returned unchanged.
                case 0:
                    if(ordinal == 1){
                        viewNum++;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 5){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 6){
                        viewNum = viewNum + 6;
                    }
                    break;
                case 1:
                    if(ordinal == 0){
                        viewNum = viewNum + 6;
                    }else if(ordinal == 2){
                        viewNum++;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 5){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 6){
                        viewNum = viewNum + 5;
                    }
                    break;
                case 2:
                    if(ordinal == 0){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 6;
                    }else if(ordinal == 3){
                        viewNum++;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 5){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 6){
                        viewNum = viewNum + 4;
                    }
                    break;
                case 3:
                    if(ordinal == 0){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 6;
                    }else if(ordinal == 4){
                        viewNum++;
                    }else if(ordinal == 5){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 6){
                        viewNum = viewNum + 3;
                    }
                    break;
                case 4:
                    if(ordinal == 0){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 6;
                    }else if(ordinal == 5){
                        viewNum++;
                    }else if(ordinal == 6){
                        viewNum = viewNum + 2;
                    }
                    break;
                case 5:
                    if(ordinal == 0){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 6;
                    }else if(ordinal == 6){
                        viewNum++;
                    }
                    break;
                // From remainder 6 every other ordinal lies ahead after wrapping. For example,
                // ordinal 0 is one step on.
                case 6:
                    if(ordinal == 0){
                        viewNum++;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 4;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 5;
                    }else if(ordinal == 5){
                        viewNum = viewNum + 6;
                    }
                    break;
            }
        } else {
            // Unlike the "ko" table, steps here can be negative, so the result may be below
            // reportViewNum. Each step still lands on remainder ordinal mod 5.
            switch ( weekIndex ){
                case 0:
                    if(ordinal == 1){
                        viewNum++;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 4){
                        // From remainder 0, ordinal 4 is reached by stepping back one. For
                        // example, 7000 becomes 6999, and 6999 mod 5 is 4.
                        viewNum--;
                    }
                    break;
                case 1:
                    if(ordinal == 0){
                        viewNum--;
                    }else if(ordinal == 2){
                        viewNum++;
                    }else if(ordinal == 3){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 3;
                    }
                    break;
                case 2:
                    if(ordinal == 0){
                        viewNum = viewNum - 2;
                    }else if(ordinal == 1){
                        viewNum--;
                    }else if(ordinal == 3){
                        viewNum++;
                    }else if(ordinal == 4){
                        viewNum = viewNum + 2;
                    }
                    break;
                case 3:
                    if(ordinal == 0){
                        // From remainder 3, ordinal 0 is reached forward by two (3 + 2 = 5, which
                        // is 0 mod 5), while ordinals 1 and 2 are reached backward.
                        viewNum = viewNum + 2;
                    }else if(ordinal == 1){
                        viewNum = viewNum - 2;
                    }else if(ordinal == 2){
                        viewNum--;
                    }else if(ordinal == 4){
                        viewNum++;
                    }
                    break;
                case 4:
                    if(ordinal == 0){
                        viewNum++;
                    }else if(ordinal == 1){
                        viewNum = viewNum + 2;
                    }else if(ordinal == 2){
                        viewNum = viewNum + 3;
                    }else if(ordinal == 3){
                        // From remainder 4, ordinal 3 is one step back, while ordinals 0 to 2 are
                        // reached forward by wrapping past 4.
                        viewNum--;
                    }
                    break;
            }
        }

        // An ordinal or weekIndex outside the cases above falls through every branch and returns
        // reportViewNum as given.
        return viewNum;
    }
}

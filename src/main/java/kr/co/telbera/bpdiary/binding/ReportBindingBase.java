/*
 * Holds fixed references to every view of the measurement-pattern report, so calling code reaches
 * them by field instead of by lookup. A concrete subclass finds the views and passes them to the
 * one constructor in the declared order. The constructor hands the first three arguments to
 * ViewDataBinding and stores each view once in a public final field. Nothing here reads or changes
 * the views: showing, hiding and filling them is left to callers, and the class keeps no mutable
 * state of its own.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Base of the measurement-pattern report (view_report_measurement_pattern): three pie charts with
 * their per-pattern rows and counts for blood pressure, weight and glucose, the empty and
 * network-error panels, and the share button. It has no variables; MeasurementPatternView fills
 * the views itself.
 */
public abstract class ReportBindingBase extends ViewDataBinding {
    /**
     * The three input buttons. Like every field below, they are set only in the constructor and
     * never reassigned, so a subclass has to supply all views up front.
     */
    public final Button btnBgInput;
    public final Button btnBpInput;
    public final Button btnWsInput;
    public final ImageView ivNetworkFalse;
    /**
     * Blood pressure, glucose and weight each have a data layout and an empty layout as separate
     * fields. Nothing here switches between the two, so whoever shows one has to hide the other.
     */
    public final LinearLayout llBgData;
    public final LinearLayout llBgEmpty;
    public final LinearLayout llBpData;
    public final LinearLayout llBpEmpty;
    /**
     * The network-error panel and its retry layout are kept apart from the per-measurement panels,
     * so an error state can be shown without touching them.
     */
    public final LinearLayout llNetworkError;
    public final LinearLayout llNetworkTryAgain;
    /**
     * Per-pattern row layouts: six for blood pressure, three for glucose and five for weight. Each
     * blood pressure and weight row has one matching count view further down.
     */
    public final LinearLayout llBpApproach;
    public final LinearLayout llBpHighOne;
    public final LinearLayout llBpHighTwo;
    public final LinearLayout llBpLow;
    public final LinearLayout llBpNormal;
    public final LinearLayout llBpVeryHigh;
    public final LinearLayout llBgLow;
    public final LinearLayout llBgNormal;
    public final LinearLayout llBgOver;
    public final LinearLayout llWsApproach;
    public final LinearLayout llWsLow;
    public final LinearLayout llWsNormal;
    public final LinearLayout llWsObesity;
    public final LinearLayout llWsVeryObesity;
    public final LinearLayout llReportShareBtn;
    /**
     * rootLayout is passed in like any other view. The constructor doesn't check that it is the
     * same object as the root argument.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout llWsData;
    public final LinearLayout llWsEmpty;
    /**
     * One pie chart per measurement type, stored as passed with no chart setup done here.
     */
    public final PieChart pieChartBg;
    public final PieChart pieChartBp;
    public final PieChart pieChartWs;
    public final TextView textView4;
    public final TextView tvBgResult;
    public final TextView tvNetworkFalse;
    public final TextView tvBpResult;
    /**
     * Blood pressure count views, one per blood pressure row layout above.
     */
    public final TextView tvBpApproachCnt;
    public final TextView tvBpHighOneCnt;
    public final TextView tvBpHighTwoCnt;
    public final TextView tvBpLowCnt;
    public final TextView tvBpNormalCnt;
    public final TextView tvBpVeryHighCnt;
    /**
     * Glucose has six count views, a Before set and an After set over the same three categories,
     * against only three row layouts.
     */
    public final TextView tvBgAfterLowCnt;
    public final TextView tvBgAfterNormalCnt;
    public final TextView tvBgAfterOverCnt;
    public final TextView tvBgBeforeLowCnt;
    public final TextView tvBgBeforeNormalCnt;
    public final TextView tvBgBeforeOverCnt;
    /**
     * Weight count views, one per weight row layout above.
     */
    public final TextView tvWsApproachCnt;
    public final TextView tvWsLowCnt;
    public final TextView tvWsNormalCnt;
    public final TextView tvWsObesityCnt;
    public final TextView tvWsVeryObesityCnt;
    public final TextView tvWsResult;

    /**
     * Parameters are in the generated order: by view type, then by view id.
     */
    protected ReportBindingBase(Object bindingComponent, View root, int localFieldCount
            , Button btnBgInput
            , Button btnBpInput
            , Button btnWsInput
            , ImageView ivNetworkFalse
            , LinearLayout llBgData
            , LinearLayout llBgEmpty
            , LinearLayout llBpData
            , LinearLayout llBpEmpty
            , LinearLayout llNetworkError
            , LinearLayout llNetworkTryAgain
            , LinearLayout llBpApproach
            , LinearLayout llBpHighOne
            , LinearLayout llBpHighTwo
            , LinearLayout llBpLow
            , LinearLayout llBpNormal
            , LinearLayout llBpVeryHigh
            , LinearLayout llBgLow
            , LinearLayout llBgNormal
            , LinearLayout llBgOver
            , LinearLayout llWsApproach
            , LinearLayout llWsLow
            , LinearLayout llWsNormal
            , LinearLayout llWsObesity
            , LinearLayout llWsVeryObesity
            , LinearLayout llReportShareBtn
            , LinearLayout rootLayout
            , LinearLayout llWsData
            , LinearLayout llWsEmpty
            , PieChart pieChartBg
            , PieChart pieChartBp
            , PieChart pieChartWs
            , TextView textView4
            , TextView tvBgResult
            , TextView tvNetworkFalse
            , TextView tvBpResult
            , TextView tvBpApproachCnt
            , TextView tvBpHighOneCnt
            , TextView tvBpHighTwoCnt
            , TextView tvBpLowCnt
            , TextView tvBpNormalCnt
            , TextView tvBpVeryHighCnt
            , TextView tvBgAfterLowCnt
            , TextView tvBgAfterNormalCnt
            , TextView tvBgAfterOverCnt
            , TextView tvBgBeforeLowCnt
            , TextView tvBgBeforeNormalCnt
            , TextView tvBgBeforeOverCnt
            , TextView tvWsApproachCnt
            , TextView tvWsLowCnt
            , TextView tvWsNormalCnt
            , TextView tvWsObesityCnt
            , TextView tvWsVeryObesityCnt
            , TextView tvWsResult
    ) {
        // localFieldCount sizes the observer slots that ViewDataBinding keeps for observable
        // fields, and it is passed on unchanged.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes into the field of the same name. Nothing is checked, so a null
        // argument is stored as is.
        this.btnBgInput = btnBgInput;
        this.btnBpInput = btnBpInput;
        this.btnWsInput = btnWsInput;
        this.ivNetworkFalse = ivNetworkFalse;
        this.llBgData = llBgData;
        this.llBgEmpty = llBgEmpty;
        this.llBpData = llBpData;
        this.llBpEmpty = llBpEmpty;
        this.llNetworkError = llNetworkError;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.llBpApproach = llBpApproach;
        this.llBpHighOne = llBpHighOne;
        this.llBpHighTwo = llBpHighTwo;
        this.llBpLow = llBpLow;
        this.llBpNormal = llBpNormal;
        this.llBpVeryHigh = llBpVeryHigh;
        this.llBgLow = llBgLow;
        this.llBgNormal = llBgNormal;
        this.llBgOver = llBgOver;
        this.llWsApproach = llWsApproach;
        this.llWsLow = llWsLow;
        this.llWsNormal = llWsNormal;
        this.llWsObesity = llWsObesity;
        this.llWsVeryObesity = llWsVeryObesity;
        this.llReportShareBtn = llReportShareBtn;
        this.rootLayout = rootLayout;
        this.llWsData = llWsData;
        this.llWsEmpty = llWsEmpty;
        this.pieChartBg = pieChartBg;
        this.pieChartBp = pieChartBp;
        this.pieChartWs = pieChartWs;
        this.textView4 = textView4;
        this.tvBgResult = tvBgResult;
        this.tvNetworkFalse = tvNetworkFalse;
        this.tvBpResult = tvBpResult;
        this.tvBpApproachCnt = tvBpApproachCnt;
        this.tvBpHighOneCnt = tvBpHighOneCnt;
        this.tvBpHighTwoCnt = tvBpHighTwoCnt;
        this.tvBpLowCnt = tvBpLowCnt;
        this.tvBpNormalCnt = tvBpNormalCnt;
        this.tvBpVeryHighCnt = tvBpVeryHighCnt;
        this.tvBgAfterLowCnt = tvBgAfterLowCnt;
        this.tvBgAfterNormalCnt = tvBgAfterNormalCnt;
        this.tvBgAfterOverCnt = tvBgAfterOverCnt;
        this.tvBgBeforeLowCnt = tvBgBeforeLowCnt;
        this.tvBgBeforeNormalCnt = tvBgBeforeNormalCnt;
        this.tvBgBeforeOverCnt = tvBgBeforeOverCnt;
        this.tvWsApproachCnt = tvWsApproachCnt;
        this.tvWsLowCnt = tvWsLowCnt;
        this.tvWsNormalCnt = tvWsNormalCnt;
        this.tvWsObesityCnt = tvWsObesityCnt;
        this.tvWsVeryObesityCnt = tvWsVeryObesityCnt;
        this.tvWsResult = tvWsResult;
    }
}

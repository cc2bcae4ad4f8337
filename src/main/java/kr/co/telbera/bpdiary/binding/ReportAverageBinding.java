/*
 * Declares every view of the report averages layout as a public final field and assigns them all
 * in one positional constructor. A subclass finds the views and passes them in, and callers then
 * read and update these fields directly. Fields and parameters share one order: grouped by view
 * type (Button, CustomCircleView, ImageView, LinearLayout, TextView) and sorted by name within
 * each type. A new view has to go in at its sorted place in both lists and in the subclass's super
 * call.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomCircleView;

/**
 * Holds the views of the report averages layout, view_report_average, only. It declares no
 * variables and no setter, so all behaviour lives with the code that uses these fields. It has five
 * input buttons, six average circles, one network image, fourteen layouts and 52 text views.
 */
public abstract class ReportAverageBinding extends ViewDataBinding {

    /**
     * Input buttons. ReportAverageBindingImpl fills them from slots 60, 71, 73, 17 and 33, so
     * btnAfterGlucoseInput is the view with id btn_after_glucose_input at slot 60.
     */
    public final Button btnAfterGlucoseInput;
    public final Button btnBeforeGlucoseInput;
    public final Button btnBgInput;
    public final Button btnBpInput;
    public final Button btnWsInput;
    /**
     * There is one CustomCircleView for each section named in the fields: after and before
     * glucose, bp, single after and single before glucose, and weight. Each is found by its ccv_*
     * id.
     */
    public final CustomCircleView ccvAfterGlucoseAverage;
    public final CustomCircleView ccvBeforeGlucoseAverage;
    public final CustomCircleView ccvBpAverage;
    public final CustomCircleView ccvSingleAfterGlucoseAverage;
    public final CustomCircleView ccvSingleBeforeGlucoseAverage;
    public final CustomCircleView ccvWeightAverage;
    /**
     * ivNetworkFalse, llIsNetworkFalse, llNetworkTryAgain and tvNetworkFalse are the four views
     * named for the network-failure state. Nothing in this class shows or hides them.
     */
    public final ImageView ivNetworkFalse;
    /**
     * Sections pair a *ReportData layout with a *ReportNonData layout for bp, ws and bg. The
     * glucose sections add llBgGaReportData and llBgGbReportData. Which layout is visible is left
     * to callers.
     */
    public final LinearLayout llBgGaReportData;
    public final LinearLayout llBgGbReportData;
    public final LinearLayout llBgReportData;
    public final LinearLayout llBgReportNonData;
    public final LinearLayout llBpReportData;
    public final LinearLayout llBpReportNonData;
    /**
     * Only the bp, weight and single after-glucose sections have a *TypeExplain layout here.
     */
    public final LinearLayout llBpTypeExplain;
    public final LinearLayout llIsNetworkFalse;
    public final LinearLayout llNetworkTryAgain;
    public final LinearLayout llReportShareBtn;
    public final LinearLayout llSingleAfterGlucoseTypeExplain;
    public final LinearLayout llWeightTypeExplain;
    public final LinearLayout llWsReportData;
    public final LinearLayout llWsReportNonData;
    /**
     * Text views, in sorted order. Each section has value text views plus AverageDay and Step
     * views, and most also have a unit view. Max and Min views hold the table's extremes, for
     * example tvMaxSys and tvMinSys for bp.
     */
    public final TextView tvAfterGlucoseAverageDay;
    public final TextView tvAfterGlucoseStep;
    public final TextView tvAfterGlucoseUnit;
    /**
     * tvAmDia, tvAmSys, tvPmDia and tvPmSys exist only for the bp section.
     */
    public final TextView tvAmDia;
    public final TextView tvAmSys;
    public final TextView tvBeforeGlucoseAverageDay;
    public final TextView tvBeforeGlucoseStep;
    public final TextView tvBeforeGlucoseUnit;
    public final TextView tvBgAfterGlucose;
    public final TextView tvBgBeforeGlucose;
    public final TextView tvBgSingleAfterGlucose;
    public final TextView tvBgSingleBeforeGlucose;
    public final TextView tvBmiUnit;
    public final TextView tvBpAverageDay;
    public final TextView tvBpDia;
    public final TextView tvBpStep;
    public final TextView tvBpSys;
    public final TextView tvMaxAfterGlucose;
    public final TextView tvMaxBeforeGlucose;
    public final TextView tvMaxBmi;
    public final TextView tvMaxDia;
    public final TextView tvMaxSingleAfterGlucose;
    public final TextView tvMaxSingleBeforeGlucose;
    public final TextView tvMaxSys;
    public final TextView tvMaxWeight;
    public final TextView tvMinAfterGlucose;
    public final TextView tvMinBeforeGlucose;
    public final TextView tvMinBmi;
    public final TextView tvMinDia;
    public final TextView tvMinSingleAfterGlucose;
    public final TextView tvMinSingleBeforeGlucose;
    public final TextView tvMinSys;
    public final TextView tvMinWeight;
    public final TextView tvNetworkFalse;
    public final TextView tvPmDia;
    public final TextView tvPmSys;
    public final TextView tvSingleAfterGlucoseAverageDay;
    public final TextView tvSingleAfterGlucoseStep;
    public final TextView tvSingleAfterGlucoseUnit;
    public final TextView tvSingleBeforeGlucoseAverageDay;
    public final TextView tvSingleBeforeGlucoseStep;
    public final TextView tvSingleBeforeGlucoseUnit;
    /**
     * Table unit views are separate from the headline unit views, so a unit change must be applied
     * to both, for example tvTableWeightUnit and tvWeightUnit.
     */
    public final TextView tvSingleTableAfterGlucoseUnit;
    public final TextView tvSingleTableBeforeGlucoseUnit;
    public final TextView tvTableAfterGlucoseUnit;
    public final TextView tvTableBeforeGlucoseUnit;
    public final TextView tvTableWeightUnit;
    public final TextView tvWeightStep;
    public final TextView tvWeightUnit;
    public final TextView tvWsAverageDay;
    public final TextView tvWsBmi;
    public final TextView tvWsWeight;


    /**
     * Arguments are positional, and many share a type. A swapped pair of same-typed views still
     * compiles, so callers must keep the exact order of the fields above. Every field is final and
     * assigned once here.
     */
    protected ReportAverageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAfterGlucoseInput, Button btnBeforeGlucoseInput, Button btnBgInput, Button btnBpInput, Button btnWsInput, CustomCircleView ccvAfterGlucoseAverage, CustomCircleView ccvBeforeGlucoseAverage, CustomCircleView ccvBpAverage, CustomCircleView ccvSingleAfterGlucoseAverage, CustomCircleView ccvSingleBeforeGlucoseAverage, CustomCircleView ccvWeightAverage, ImageView ivNetworkFalse, LinearLayout llBgGaReportData, LinearLayout llBgGbReportData, LinearLayout llBgReportData, LinearLayout llBgReportNonData, LinearLayout llBpReportData, LinearLayout llBpReportNonData, LinearLayout llBpTypeExplain, LinearLayout llIsNetworkFalse, LinearLayout llNetworkTryAgain, LinearLayout llReportShareBtn, LinearLayout llSingleAfterGlucoseTypeExplain, LinearLayout llWeightTypeExplain, LinearLayout llWsReportData, LinearLayout llWsReportNonData, TextView tvAfterGlucoseAverageDay, TextView tvAfterGlucoseStep, TextView tvAfterGlucoseUnit, TextView tvAmDia, TextView tvAmSys, TextView tvBeforeGlucoseAverageDay, TextView tvBeforeGlucoseStep, TextView tvBeforeGlucoseUnit, TextView tvBgAfterGlucose, TextView tvBgBeforeGlucose, TextView tvBgSingleAfterGlucose, TextView tvBgSingleBeforeGlucose, TextView tvBmiUnit, TextView tvBpAverageDay, TextView tvBpDia, TextView tvBpStep, TextView tvBpSys, TextView tvMaxAfterGlucose, TextView tvMaxBeforeGlucose, TextView tvMaxBmi, TextView tvMaxDia, TextView tvMaxSingleAfterGlucose, TextView tvMaxSingleBeforeGlucose, TextView tvMaxSys, TextView tvMaxWeight, TextView tvMinAfterGlucose, TextView tvMinBeforeGlucose, TextView tvMinBmi, TextView tvMinDia, TextView tvMinSingleAfterGlucose, TextView tvMinSingleBeforeGlucose, TextView tvMinSys, TextView tvMinWeight, TextView tvNetworkFalse, TextView tvPmDia, TextView tvPmSys, TextView tvSingleAfterGlucoseAverageDay, TextView tvSingleAfterGlucoseStep, TextView tvSingleAfterGlucoseUnit, TextView tvSingleBeforeGlucoseAverageDay, TextView tvSingleBeforeGlucoseStep, TextView tvSingleBeforeGlucoseUnit, TextView tvSingleTableAfterGlucoseUnit, TextView tvSingleTableBeforeGlucoseUnit, TextView tvTableAfterGlucoseUnit, TextView tvTableBeforeGlucoseUnit, TextView tvTableWeightUnit, TextView tvWeightStep, TextView tvWeightUnit, TextView tvWsAverageDay, TextView tvWsBmi, TextView tvWsWeight) {
        // _localFieldCount goes straight to ViewDataBinding. ReportAverageBindingImpl passes 0
        // because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores one parameter in the field of the same name. For example,
        // ReportAverageBindingImpl's first argument, bindings[60], is the btn_after_glucose_input
        // view, and it lands in btnAfterGlucoseInput.
        this.btnAfterGlucoseInput = btnAfterGlucoseInput;
        this.btnBeforeGlucoseInput = btnBeforeGlucoseInput;
        this.btnBgInput = btnBgInput;
        this.btnBpInput = btnBpInput;
        this.btnWsInput = btnWsInput;
        this.ccvAfterGlucoseAverage = ccvAfterGlucoseAverage;
        this.ccvBeforeGlucoseAverage = ccvBeforeGlucoseAverage;
        this.ccvBpAverage = ccvBpAverage;
        this.ccvSingleAfterGlucoseAverage = ccvSingleAfterGlucoseAverage;
        this.ccvSingleBeforeGlucoseAverage = ccvSingleBeforeGlucoseAverage;
        this.ccvWeightAverage = ccvWeightAverage;
        this.ivNetworkFalse = ivNetworkFalse;
        // The LinearLayout parameters start here. llBgGaReportData comes from slot 61 and
        // llBgGbReportData from slot 51, so the ga and gb groups reach the fields in name order,
        // not slot order.
        this.llBgGaReportData = llBgGaReportData;
        this.llBgGbReportData = llBgGbReportData;
        this.llBgReportData = llBgReportData;
        this.llBgReportNonData = llBgReportNonData;
        this.llBpReportData = llBpReportData;
        this.llBpReportNonData = llBpReportNonData;
        this.llBpTypeExplain = llBpTypeExplain;
        this.llIsNetworkFalse = llIsNetworkFalse;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.llReportShareBtn = llReportShareBtn;
        this.llSingleAfterGlucoseTypeExplain = llSingleAfterGlucoseTypeExplain;
        this.llWeightTypeExplain = llWeightTypeExplain;
        this.llWsReportData = llWsReportData;
        this.llWsReportNonData = llWsReportNonData;
        // The text views start here. A swapped pair such as tvBpDia and tvBpSys would compile and
        // only show up as wrong values on screen.
        this.tvAfterGlucoseAverageDay = tvAfterGlucoseAverageDay;
        this.tvAfterGlucoseStep = tvAfterGlucoseStep;
        this.tvAfterGlucoseUnit = tvAfterGlucoseUnit;
        this.tvAmDia = tvAmDia;
        this.tvAmSys = tvAmSys;
        this.tvBeforeGlucoseAverageDay = tvBeforeGlucoseAverageDay;
        this.tvBeforeGlucoseStep = tvBeforeGlucoseStep;
        this.tvBeforeGlucoseUnit = tvBeforeGlucoseUnit;
        this.tvBgAfterGlucose = tvBgAfterGlucose;
        this.tvBgBeforeGlucose = tvBgBeforeGlucose;
        this.tvBgSingleAfterGlucose = tvBgSingleAfterGlucose;
        this.tvBgSingleBeforeGlucose = tvBgSingleBeforeGlucose;
        this.tvBmiUnit = tvBmiUnit;
        this.tvBpAverageDay = tvBpAverageDay;
        this.tvBpDia = tvBpDia;
        this.tvBpStep = tvBpStep;
        this.tvBpSys = tvBpSys;
        this.tvMaxAfterGlucose = tvMaxAfterGlucose;
        this.tvMaxBeforeGlucose = tvMaxBeforeGlucose;
        this.tvMaxBmi = tvMaxBmi;
        this.tvMaxDia = tvMaxDia;
        this.tvMaxSingleAfterGlucose = tvMaxSingleAfterGlucose;
        this.tvMaxSingleBeforeGlucose = tvMaxSingleBeforeGlucose;
        this.tvMaxSys = tvMaxSys;
        this.tvMaxWeight = tvMaxWeight;
        this.tvMinAfterGlucose = tvMinAfterGlucose;
        this.tvMinBeforeGlucose = tvMinBeforeGlucose;
        this.tvMinBmi = tvMinBmi;
        this.tvMinDia = tvMinDia;
        this.tvMinSingleAfterGlucose = tvMinSingleAfterGlucose;
        this.tvMinSingleBeforeGlucose = tvMinSingleBeforeGlucose;
        this.tvMinSys = tvMinSys;
        this.tvMinWeight = tvMinWeight;
        this.tvNetworkFalse = tvNetworkFalse;
        this.tvPmDia = tvPmDia;
        this.tvPmSys = tvPmSys;
        this.tvSingleAfterGlucoseAverageDay = tvSingleAfterGlucoseAverageDay;
        this.tvSingleAfterGlucoseStep = tvSingleAfterGlucoseStep;
        this.tvSingleAfterGlucoseUnit = tvSingleAfterGlucoseUnit;
        this.tvSingleBeforeGlucoseAverageDay = tvSingleBeforeGlucoseAverageDay;
        this.tvSingleBeforeGlucoseStep = tvSingleBeforeGlucoseStep;
        this.tvSingleBeforeGlucoseUnit = tvSingleBeforeGlucoseUnit;
        this.tvSingleTableAfterGlucoseUnit = tvSingleTableAfterGlucoseUnit;
        this.tvSingleTableBeforeGlucoseUnit = tvSingleTableBeforeGlucoseUnit;
        this.tvTableAfterGlucoseUnit = tvTableAfterGlucoseUnit;
        this.tvTableBeforeGlucoseUnit = tvTableBeforeGlucoseUnit;
        this.tvTableWeightUnit = tvTableWeightUnit;
        this.tvWeightStep = tvWeightStep;
        this.tvWeightUnit = tvWeightUnit;
        this.tvWsAverageDay = tvWsAverageDay;
        this.tvWsBmi = tvWsBmi;
        this.tvWsWeight = tvWsWeight;
    }
}

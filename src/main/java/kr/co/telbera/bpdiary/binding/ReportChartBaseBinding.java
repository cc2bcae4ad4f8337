/*
 * Abstract data-binding base for a report screen that holds one bubble chart, three line charts,
 * buttons, images, layouts and text views as public final fields. The constructor only copies its
 * 34 view arguments into those fields, so subclasses must pass each view in exactly the parameter
 * sequence.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ReportChartBaseBinding extends ViewDataBinding {

    public final BubbleChart bcP;

    /**
     * The three input buttons are declared together and passed in the same order, so swapping two
     * of them compiles without error.
     */
    public final Button btnBgInput, btnBpInput, btnWsInput;

    public final ImageView ivNetworkFalse, lvS;

    /**
     * The three LineCharts are taken by the constructor in this same order, right after
     * ivNetworkFalse.
     */
    public final LineChart lcGB, lcM, lcW;

    /**
     * Ten LinearLayouts share one declaration, and the Bg, Bp and Ws groups each come as a Data
     * and NonData pair by name, so a swapped pair would compile unnoticed.
     */
    public final LinearLayout llBgReportData, llBgReportNonData, llBpReportData
            , llBpReportNonData, llIsNetworkFalse, llNetworkTryAgain, llReportShareBtn, rootLayout, llWsReportData, llWsReportNonData;

    /**
     * rlM and rlW are the only RelativeLayouts, so the compiler rejects a LinearLayout passed in
     * their place.
     */
    public final RelativeLayout rlM, rlW;

    /**
     * Thirteen TextViews, mostly in triples named tvX, tvXContent and tvXDate for G, M, P and W,
     * plus tvNetworkFalse; because they share one type, they are the easiest arguments to
     * transpose.
     */
    public final TextView tvG, tvGContent, tvGDate, tvM, tvMContent, tvMDate
            , tvNetworkFalse, tvP, tvPContent, tvPDate, tvW, tvWContent
            , tvWDate;



    /**
     * Parameter order is not field order: lvS comes after llWsReportNonData, separated from
     * ivNetworkFalse. Arguments of the same type can be swapped without a compile error, and they
     * then set the wrong field.
     */
    protected ReportChartBaseBinding(Object bindingComponent, View root, int localFieldCount
        , BubbleChart bcP
        , Button btnBgInput
        , Button btnBpInput
        , Button btnWsInput
        , ImageView ivNetworkFalse
        , LineChart lcGB
        , LineChart lcM
        , LineChart lcW
        , LinearLayout llBgReportData
        , LinearLayout llBgReportNonData
        , LinearLayout llBpReportData
        , LinearLayout llBpReportNonData
        , LinearLayout llIsNetworkFalse
        , LinearLayout llNetworkTryAgain
        , LinearLayout llReportShareBtn
        , LinearLayout rootLayout
        , LinearLayout llWsReportData
        , LinearLayout llWsReportNonData
        , ImageView lvS
        , RelativeLayout rlM
        , RelativeLayout rlW
        , TextView tvG
        , TextView tvGContent
        , TextView tvGDate
        , TextView tvM
        , TextView tvMContent
        , TextView tvMDate
        , TextView tvNetworkFalse
        , TextView tvP
        , TextView tvPContent
        , TextView tvPDate
        , TextView tvW
        , TextView tvWContent
        , TextView tvWDate
        ) {
        // The superclass gets localFieldCount unchanged, so the subclass decides how many
        // observable fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.bcP = bcP;
        this.btnBgInput = btnBgInput;
        this.btnBpInput = btnBpInput;
        this.btnWsInput = btnWsInput;
        this.ivNetworkFalse = ivNetworkFalse;
        this.lcGB = lcGB;
        this.lcM = lcM;
        this.lcW = lcW;
        this.llBgReportData = llBgReportData;
        this.llBgReportNonData = llBgReportNonData;
        this.llBpReportData = llBpReportData;
        this.llBpReportNonData = llBpReportNonData;
        this.llIsNetworkFalse = llIsNetworkFalse;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.llReportShareBtn = llReportShareBtn;
        this.rootLayout = rootLayout;
        this.llWsReportData = llWsReportData;
        this.llWsReportNonData = llWsReportNonData;
        this.lvS = lvS;
        this.rlM = rlM;
        this.rlW = rlW;
        this.tvG = tvG;
        this.tvGContent = tvGContent;
        this.tvGDate = tvGDate;
        this.tvM = tvM;
        this.tvMContent = tvMContent;
        this.tvMDate = tvMDate;
        this.tvNetworkFalse = tvNetworkFalse;
        this.tvP = tvP;
        this.tvPContent = tvPContent;
        this.tvPDate = tvPDate;
        this.tvW = tvW;
        this.tvWContent = tvWContent;
        this.tvWDate = tvWDate;
    }

}

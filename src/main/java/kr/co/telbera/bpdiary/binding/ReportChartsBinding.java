/*
 * Holds the views of a report screen that has three bar charts, as public final fields that
 * callers can reach directly. The class keeps no variables, dirty bits or update logic of its own.
 * The views come in through the constructor, and a subclass supplies them.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public abstract class ReportChartsBinding extends ViewDataBinding {

    /**
     * Three BarChart views from the com.github.mikephil.charting library.
     */
    public final BarChart bcG;
    public final BarChart bcP;
    public final BarChart bcW;
    /**
     * Each field is final, so its reference is fixed once the constructor runs; the class itself
     * writes nothing to these views.
     */
    public final Button btnBgInput;
    public final Button btnBpInput;
    public final Button btnWsInput;
    public final ImageView ivNetworkFalse;
    public final LinearLayout llBgReportData;
    public final LinearLayout llBgReportNonData;
    public final LinearLayout llBpReportData;
    public final LinearLayout llBpReportNonData;
    public final LinearLayout llIsNetworkFalse;
    public final LinearLayout llNetworkTryAgain;
    public final LinearLayout llNonData;
    public final LinearLayout llReportShareBtn;
    public final LinearLayout rootLayout;
    public final LinearLayout llWsReportData;
    public final LinearLayout llWsReportNonData;
    public final ScrollView svData;
    public final TextView tvGContent;
    public final TextView tvNetworkFalse;
    public final TextView tvPContent;
    public final TextView tvWContent;

    /**
     * The argument order must match the parameter list exactly. Many neighbours share a type, for
     * example eleven LinearLayouts, so a swapped argument would still compile but store the wrong
     * view in a field.
     */
    protected ReportChartsBinding(Object bindingComponent, View root, int localFieldCount,
      BarChart bcG,BarChart bcP,BarChart bcW,Button btnBgInput,Button btnBpInput,Button btnWsInput,ImageView ivNetworkFalse,LinearLayout llBgReportData,LinearLayout llBgReportNonData,LinearLayout llBpReportData,LinearLayout llBpReportNonData,LinearLayout llIsNetworkFalse,LinearLayout llNetworkTryAgain,LinearLayout llNonData,LinearLayout llReportShareBtn,LinearLayout rootLayout,LinearLayout llWsReportData,LinearLayout llWsReportNonData,ScrollView svData,TextView tvGContent,TextView tvNetworkFalse,TextView tvPContent,TextView tvWContent) {
        // localFieldCount is passed through unchanged; this class registers no observable fields
        // itself.
        super(bindingComponent, root,localFieldCount);
        this.bcG = bcG;
        this.bcP = bcP;
        this.bcW = bcW;
        this.btnBgInput = btnBgInput;
        this.btnBpInput = btnBpInput;
        this.btnWsInput = btnWsInput;
        this.ivNetworkFalse = ivNetworkFalse;
        this.llBgReportData = llBgReportData;
        this.llBgReportNonData = llBgReportNonData;
        this.llBpReportData = llBpReportData;
        this.llBpReportNonData = llBpReportNonData;
        this.llIsNetworkFalse = llIsNetworkFalse;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.llNonData = llNonData;
        this.llReportShareBtn = llReportShareBtn;
        this.rootLayout = rootLayout;
        this.llWsReportData = llWsReportData;
        this.llWsReportNonData = llWsReportNonData;
        this.svData = svData;
        this.tvGContent = tvGContent;
        this.tvNetworkFalse = tvNetworkFalse;
        this.tvPContent = tvPContent;
        this.tvWContent = tvWContent;
    }
}

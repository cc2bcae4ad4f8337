/*
 * Holds final references to the views of a glucose graph screen: five selectable rows, each with a
 * line image, plus average, legend, graph, list and no-data views and an included toolbar binding.
 * It also declares setModel for a GlucoseGraphModel. A subclass supplies every view through the
 * protected constructor and implements setModel. This class only stores the references and links
 * the toolbar binding.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.GlucoseGraphModel;

public abstract class GlucoseGraphBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any view kind fits this argument.
     */
    @NonNull
    public final View layoutAds;
    @NonNull
    public final ImageView ivAllLine;
    @NonNull
    public final ImageView ivTodayLine;
    @NonNull
    public final ImageView ivWeekLine;
    @NonNull
    public final ImageView ivMonthLine;
    @NonNull
    public final ImageView ivYearLine;
    @NonNull
    public final ImageView ivGlucoseMeal;
    @NonNull
    public final LinearLayout llList;
    @NonNull
    public final LinearLayout llAvg;
    @NonNull
    public final LinearLayout llAvgBefore;
    @NonNull
    public final LinearLayout llAvgAfter;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final LinearLayout llGraphView;
    @NonNull
    public final LinearLayout llNoData;
    /**
     * Despite the ll prefix, this is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout llGraphAvg;
    @NonNull
    public final LinearLayout llLegend;
    @NonNull
    public final LinearLayout llLegendBefore;
    @NonNull
    public final LinearLayout llLegendAfter;
    @NonNull
    public final LinearLayout llGraph;
    @NonNull
    public final ListView lvList;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlToday;
    @NonNull
    public final RelativeLayout rlWeek;
    @NonNull
    public final RelativeLayout rlMonth;
    @NonNull
    public final RelativeLayout rlYear;
    @NonNull
    public final RelativeLayout rlGraph;
    @NonNull
    public final RelativeLayout rlGraphAll;
    /**
     * The included layout's binding, not a view; the constructor registers it as contained.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvDate;
    /**
     * tvGraphTitle is declared right after tvDate but is the last constructor argument.
     */
    @NonNull
    public final TextView tvGraphTitle;
    @NonNull
    public final TextView tvAvg;
    @NonNull
    public final TextView tvAvgBefore;
    @NonNull
    public final TextView tvAvgAfter;
    @NonNull
    public final TextView tvAvgUnit;
    @NonNull
    public final TextView tvGlucoseDate;
    @NonNull
    public final TextView tvGlucoseValue;
    @NonNull
    public final TextView tvGlucoseMeal;
    @NonNull
    public final TextView tvNoData;

    /**
     * Each parameter goes to the field of the same name. Arguments are positional, so callers must
     * pass views in exactly this sequence.
     */
    protected GlucoseGraphBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAllLine, ImageView ivTodayLine,
                                  ImageView ivWeekLine, ImageView ivMonthLine, ImageView ivYearLine, ImageView ivGlucoseMeal, View layoutAds,
                                  LinearLayout llList, LinearLayout llAvg, LinearLayout llAvgBefore, LinearLayout llAvgAfter,
                                  LinearLayout llLeft, LinearLayout llRight, LinearLayout llGraphView, LinearLayout llNoData,
                                  RelativeLayout llGraphAvg, LinearLayout llLegend, LinearLayout llLegendBefore, LinearLayout llLegendAfter,
                                  LinearLayout llGraph, ListView lvList, RelativeLayout rlAll, RelativeLayout rlToday,
                                  RelativeLayout rlWeek, RelativeLayout rlMonth, RelativeLayout rlYear,
                                  RelativeLayout rlGraph, RelativeLayout rlGraphAll, ToolbarBinding toolbar,
                                  TextView tvDate, TextView tvAvg, TextView tvAvgBefore, TextView tvAvgAfter, TextView tvAvgUnit,
                                  TextView tvGlucoseDate, TextView tvGlucoseValue, TextView tvGlucoseMeal, TextView tvNoData, TextView tvGraphTitle) {
        // localFieldCount passes straight to ViewDataBinding, which sizes the observable slots
        // that a subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.ivAllLine = ivAllLine;
        this.ivTodayLine = ivTodayLine;
        this.ivWeekLine = ivWeekLine;
        this.ivMonthLine = ivMonthLine;
        this.ivYearLine = ivYearLine;
        this.ivGlucoseMeal = ivGlucoseMeal;
        // layoutAds, the divider, is passed after the six images.
        this.layoutAds = layoutAds;
        this.llList = llList;
        this.llAvg = llAvg;
        this.llAvgBefore = llAvgBefore;
        this.llAvgAfter = llAvgAfter;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.llGraphView = llGraphView;
        this.llNoData = llNoData;
        // llGraphAvg is the only RelativeLayout between llNoData and llLegend. Passing a
        // LinearLayout there fails to compile, but swapping two neighbouring LinearLayout
        // arguments would compile and bind the wrong views.
        this.llGraphAvg = llGraphAvg;
        this.llLegend = llLegend;
        this.llLegendBefore = llLegendBefore;
        this.llLegendAfter = llLegendAfter;
        this.llGraph = llGraph;
        // The single ListView, taken between llGraph and rlAll.
        this.lvList = lvList;
        this.rlAll = rlAll;
        this.rlToday = rlToday;
        this.rlWeek = rlWeek;
        this.rlMonth = rlMonth;
        this.rlYear = rlYear;
        this.rlGraph = rlGraph;
        this.rlGraphAll = rlGraphAll;
        this.toolbar = toolbar;
        // Making the toolbar a contained binding lets its rebind requests be scheduled through
        // this binding.
        setContainedBinding(toolbar);
        this.tvDate = tvDate;
        this.tvAvg = tvAvg;
        this.tvAvgBefore = tvAvgBefore;
        this.tvAvgAfter = tvAvgAfter;
        this.tvAvgUnit = tvAvgUnit;
        this.tvGlucoseDate = tvGlucoseDate;
        this.tvGlucoseValue = tvGlucoseValue;
        this.tvGlucoseMeal = tvGlucoseMeal;
        this.tvNoData = tvNoData;
        this.tvGraphTitle = tvGraphTitle;
    }

    public abstract void setModel(@Nullable GlucoseGraphModel model);
}

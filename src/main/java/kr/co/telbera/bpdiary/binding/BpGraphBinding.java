/*
 * Holds final references to one layout's image views, layouts, list view, text views and nested
 * toolbar binding, and leaves binding of a BpGraphModel to a subclass through setGraphModel. A
 * subclass finds the views and passes them to the protected constructor, which stores each one as
 * given and links the toolbar binding. Nothing here reads a model or sets view state; screen code
 * and the subclass's binding logic use the fields directly.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.BpGraphModel;

public abstract class BpGraphBinding extends ViewDataBinding {
    public final ImageView ivAllLine;
    public final ImageView ivMonthLine;
    public final ImageView ivPulse;
    public final ImageView ivTodayLine;
    public final ImageView ivWeekLine;
    public final ImageView ivYearLine;
    /**
     * layoutAds is typed as a plain View, so code using it can call only View methods without a
     * cast.
     */
    public final View layoutAds;
    public final LinearLayout listContainer;
    public final LinearLayout llAvg;
    /**
     * llBpGraphAvg is a RelativeLayout even though it shares the ll prefix with the LinearLayout
     * fields; casting it to LinearLayout would fail at run time.
     */
    public final RelativeLayout llBpGraphAvg;
    public final LinearLayout llBpGraphView;
    public final LinearLayout llLeft;
    public final LinearLayout llNoData;
    public final LinearLayout llRight;
    public final ListView lvBpList;
    public final RelativeLayout rlAll;
    public final RelativeLayout rlGraph;
    public final RelativeLayout rlGraphAll;
    public final RelativeLayout rlMonth;
    public final RelativeLayout rlToday;
    public final RelativeLayout rlWeek;
    public final RelativeLayout rlYear;
    /**
     * toolbar is the only nested binding field and the only one passed to setContainedBinding.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvAvg;
    public final TextView tvAvgDia;
    public final TextView tvAvgPulse;
    public final TextView tvAvgSlash;
    public final TextView tvAvgSys;
    public final TextView tvBpDate;
    public final TextView tvBpPulse;
    public final TextView tvBpSysDia;
    public final TextView tvDate;

    /**
     * Every argument is stored exactly as given, with no null checks. Many neighbouring parameters
     * share a type, so swapping two of them in a subclass call would still compile but would bind
     * the wrong views.
     */
    protected BpGraphBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAllLine, ImageView ivMonthLine, ImageView ivPulse, ImageView ivTodayLine, ImageView ivWeekLine, ImageView ivYearLine, View layoutAds, LinearLayout listContainer, LinearLayout llAvg, RelativeLayout llBpGraphAvg, LinearLayout llBpGraphView, LinearLayout llLeft, LinearLayout llNoData, LinearLayout llRight, ListView lvBpList, RelativeLayout rlAll, RelativeLayout rlGraph, RelativeLayout rlGraphAll, RelativeLayout rlMonth, RelativeLayout rlToday, RelativeLayout rlWeek, RelativeLayout rlYear, ToolbarBinding toolbar, TextView tvAvg, TextView tvAvgDia, TextView tvAvgPulse, TextView tvAvgSlash, TextView tvAvgSys, TextView tvBpDate, TextView tvBpPulse, TextView tvBpSysDia, TextView tvDate) {
        // _localFieldCount tells the ViewDataBinding base how many observable fields the subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAllLine = ivAllLine;
        this.ivMonthLine = ivMonthLine;
        this.ivPulse = ivPulse;
        this.ivTodayLine = ivTodayLine;
        this.ivWeekLine = ivWeekLine;
        this.ivYearLine = ivYearLine;
        this.layoutAds = layoutAds;
        this.listContainer = listContainer;
        this.llAvg = llAvg;
        this.llBpGraphAvg = llBpGraphAvg;
        this.llBpGraphView = llBpGraphView;
        this.llLeft = llLeft;
        this.llNoData = llNoData;
        this.llRight = llRight;
        this.lvBpList = lvBpList;
        this.rlAll = rlAll;
        this.rlGraph = rlGraph;
        this.rlGraphAll = rlGraphAll;
        this.rlMonth = rlMonth;
        this.rlToday = rlToday;
        this.rlWeek = rlWeek;
        this.rlYear = rlYear;
        this.toolbar = toolbar;
        // setContainedBinding records this binding as the toolbar's container, so a rebind the
        // toolbar requests is routed through this binding. It runs after the assignment so that it
        // receives the stored reference.
        setContainedBinding(this.toolbar);
        this.tvAvg = tvAvg;
        this.tvAvgDia = tvAvgDia;
        this.tvAvgPulse = tvAvgPulse;
        this.tvAvgSlash = tvAvgSlash;
        this.tvAvgSys = tvAvgSys;
        this.tvBpDate = tvBpDate;
        this.tvBpPulse = tvBpPulse;
        this.tvBpSysDia = tvBpSysDia;
        this.tvDate = tvDate;
    }

    /**
     * This is the only binding variable the class declares; keeping it abstract lets callers set
     * the model without knowing the concrete subclass.
     */
    public abstract void setGraphModel(BpGraphModel graphModel);
}

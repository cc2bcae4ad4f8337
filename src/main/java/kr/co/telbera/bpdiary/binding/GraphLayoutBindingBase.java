/*
 * Abstract ViewDataBinding base that holds one final reference for each view of a graph layout,
 * plus the binding of an included toolbar. Subclasses pass the views, usually cast from a mapped
 * bindings array, to the protected constructor, which stores them and registers the toolbar as a
 * child binding. All fields are public and final, so callers read views directly and cannot
 * replace them after construction.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GraphLayoutBindingBase  extends ViewDataBinding  {

    public final ImageView ivAllLine;
    public final ImageView ivTodayLine;
    public final ImageView ivWeekLine;
    public final ImageView ivMonthLine;
    public final ImageView ivYearLine;
    public final View layoutAds;
    public final LinearLayout llList;
    public final LinearLayout llAvg;
    public final LinearLayout llGraphView;
    public final LinearLayout llGraph;
    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    /**
     * Declared as a RelativeLayout, so code using it must treat it as one regardless of its
     * prefix.
     */
    public final RelativeLayout llGraphAvg;
    public final LinearLayout llNoData;
    public final ListView lvList;
    public final RelativeLayout rlAll;
    public final RelativeLayout rlToday;
    public final RelativeLayout rlWeek;
    public final RelativeLayout rlMonth;
    public final RelativeLayout rlYear;
    public final RelativeLayout rlGraph;
    public final RelativeLayout rlGraphAll;
    /**
     * Included layout's binding rather than a plain view; it is the only child binding this base
     * registers.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvDate;
    public final TextView tvAvg;
    public final TextView tvAvgSys;
    public final TextView tvAvgSlash;
    public final TextView tvAvgDia;
    public final TextView tvAvgPulse;
    public final TextView tvBpDate;
    public final TextView tvBpPulse;
    public final TextView tvBpSysDia;
    public final TextView tvNoData;
    public final TextView tvGraphTitle;
    public final TextView tvGraphSubtitle;
    public final TextView tvGraphFooter;

    /**
     * Every view is matched by position. Many neighbouring parameters share a type (thirteen
     * TextViews, several LinearLayouts and RelativeLayouts), so a subclass that swaps two of them
     * compiles but binds the wrong views. _localFieldCount sizes the observable slots the
     * superclass tracks, and must cover every local field id the subclass reports in
     * onFieldChange.
     */
    protected GraphLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAllLine
        , ImageView ivTodayLine
        , ImageView ivWeekLine
        , ImageView ivMonthLine
        , ImageView ivYearLine
        , View layoutAds
        , LinearLayout llList
        , LinearLayout llAvg
        , LinearLayout llGraphView
        , LinearLayout llGraph
        , LinearLayout llLeft
        , LinearLayout llRight
        , RelativeLayout llGraphAvg
        , LinearLayout llNoData
        , ListView lvList
        , RelativeLayout rlAll
        , RelativeLayout rlToday
        , RelativeLayout rlWeek
        , RelativeLayout rlMonth
        , RelativeLayout rlYear
        , RelativeLayout rlGraph
        , RelativeLayout rlGraphAll
        , ToolbarBinding toolbar
        , TextView tvDate
        , TextView tvAvg
        , TextView tvAvgSys
        , TextView tvAvgSlash
        , TextView tvAvgDia
        , TextView tvAvgPulse
        , TextView tvBpDate
        , TextView tvBpPulse
        , TextView tvBpSysDia
        , TextView tvNoData
        , TextView tvGraphTitle
        , TextView tvGraphSubtitle
        , TextView tvGraphFooter
    ) {
        // The superclass is built first, so its state exists before setContainedBinding is called
        // further down.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAllLine = ivAllLine;
        this.ivTodayLine = ivTodayLine;
        this.ivWeekLine = ivWeekLine;
        this.ivMonthLine = ivMonthLine;
        this.ivYearLine = ivYearLine;
        this.layoutAds = layoutAds;
        this.llList = llList;
        this.llAvg = llAvg;
        this.llGraphView = llGraphView;
        this.llGraph = llGraph;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.llGraphAvg = llGraphAvg;
        this.llNoData = llNoData;
        this.lvList = lvList;
        this.rlAll = rlAll;
        this.rlToday = rlToday;
        this.rlWeek = rlWeek;
        this.rlMonth = rlMonth;
        this.rlYear = rlYear;
        this.rlGraph = rlGraph;
        this.rlGraphAll = rlGraphAll;
        this.toolbar = toolbar;
        // Registers the toolbar as contained in this binding so that its rebinds are coordinated
        // by this parent. This runs only after the field is assigned, so a null toolbar passed in
        // would fail here rather than later.
        setContainedBinding(this.toolbar);
        this.tvDate = tvDate;
        this.tvAvg = tvAvg;
        this.tvAvgSys = tvAvgSys;
        this.tvAvgSlash = tvAvgSlash;
        this.tvAvgDia = tvAvgDia;
        this.tvAvgPulse = tvAvgPulse;
        this.tvBpDate = tvBpDate;
        this.tvBpPulse = tvBpPulse;
        this.tvBpSysDia = tvBpSysDia;
        this.tvNoData = tvNoData;
        // The last three text views are stored like the others; this class never reads them, so
        // their use is up to subclasses and callers.
        this.tvGraphTitle = tvGraphTitle;
        this.tvGraphSubtitle = tvGraphSubtitle;
        this.tvGraphFooter = tvGraphFooter;
    }

}

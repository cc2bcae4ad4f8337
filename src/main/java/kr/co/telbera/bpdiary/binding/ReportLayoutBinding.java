/*
 * Holds final references to the views of a report layout: three parallel sections, plus standalone
 * layouts, an image and texts. It has no binding variable or model of its own. A subclass maps the
 * views and passes them to the protected constructor, which stores each one as given, and screen
 * code then drives the charts, buttons and visibility through these fields directly.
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

/**
 * The fields form three parallel sets prefixed bp, ws and bg. Each set has a BarChart, a content
 * TextView, a data layout, a non-data layout and an input Button. ReportLayoutBindingImpl fills
 * them from slots 4, 5, 3, 6, 7, then 9, 10, 8, 11, 12, then 14, 15, 13, 16, 17.
 */
public abstract class ReportLayoutBinding extends ViewDataBinding {
    public final BarChart bgChart;
    public final BarChart bpChart;
    public final BarChart wsChart;
    public final Button bgInputButton;
    public final Button bpInputButton;
    public final Button wsInputButton;
    public final ImageView networkFalseIcon;
    public final LinearLayout bgReportData;
    public final LinearLayout bgReportNonData;
    public final LinearLayout bpReportData;
    public final LinearLayout bpReportNonData;
    public final LinearLayout networkFalseLayout;
    public final LinearLayout networkRetryLayout;
    public final LinearLayout nonDataLayout;
    public final LinearLayout shareButtonLayout;
    /**
     * rootLayout receives slot 0, the layout's root view, which is the only view whose tag
     * ReportLayoutBindingImpl clears.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout wsReportData;
    public final LinearLayout wsReportNonData;
    public final ScrollView dataScroll;
    public final TextView bgContentText;
    public final TextView networkFalseText;
    public final TextView bpContentText;
    public final TextView wsContentText;

    protected ReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart bgChart, BarChart bpChart, BarChart wsChart, Button bgInputButton, Button bpInputButton, Button wsInputButton, ImageView networkFalseIcon, LinearLayout bgReportData, LinearLayout bgReportNonData, LinearLayout bpReportData, LinearLayout bpReportNonData, LinearLayout networkFalseLayout, LinearLayout networkRetryLayout, LinearLayout nonDataLayout, LinearLayout shareButtonLayout, LinearLayout rootLayout, LinearLayout wsReportData, LinearLayout wsReportNonData, ScrollView dataScroll, TextView bgContentText, TextView networkFalseText, TextView bpContentText, TextView wsContentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgChart = bgChart;
        this.bpChart = bpChart;
        this.wsChart = wsChart;
        this.bgInputButton = bgInputButton;
        this.bpInputButton = bpInputButton;
        this.wsInputButton = wsInputButton;
        this.networkFalseIcon = networkFalseIcon;
        this.bgReportData = bgReportData;
        this.bgReportNonData = bgReportNonData;
        this.bpReportData = bpReportData;
        this.bpReportNonData = bpReportNonData;
        this.networkFalseLayout = networkFalseLayout;
        this.networkRetryLayout = networkRetryLayout;
        this.nonDataLayout = nonDataLayout;
        this.shareButtonLayout = shareButtonLayout;
        this.rootLayout = rootLayout;
        this.wsReportData = wsReportData;
        this.wsReportNonData = wsReportNonData;
        this.dataScroll = dataScroll;
        this.bgContentText = bgContentText;
        this.networkFalseText = networkFalseText;
        this.bpContentText = bpContentText;
        this.wsContentText = wsContentText;
    }
}

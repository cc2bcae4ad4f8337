/*
 * Holds the views of a report screen: before and next controls, the report title and menu image,
 * and a custom view pager. It also keeps an image, a layout and a text for each of the seven-,
 * thirty-, sixty-day and all-day groups, plus the lately, search-day and start-end texts. A
 * subclass finds these views and passes them to the protected constructor, which only stores them
 * in final fields. No observable state or rebinding logic lives here, so anything that changes
 * these views must do so through the fields.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {

    public final ImageView btnReportBefore;
    public final ImageView btnReportNext;
    public final ImageView ivAllLine;
    public final ImageView ivReportMenu;
    public final ImageView ivSevenDayLine;
    public final ImageView ivSixtyDayLine;
    public final ImageView ivThirtyDayLine;
    public final LinearLayout llAllDay;
    public final LinearLayout llReportBefore;
    public final LinearLayout llReportNext;
    public final LinearLayout llSevenDay;
    public final LinearLayout llSixtyDay;
    public final LinearLayout llThirtyDay;
    public final TextView tvAllDay;
    public final TextView tvLately;
    public final TextView tvReportTitle;
    public final TextView tvSearchDay;
    public final TextView tvSevenDay;
    public final TextView tvSixtyDay;
    public final TextView tvStartEndDay;
    public final TextView tvThiryDay;
    public final CustomViewPager vpSlideView;

    /**
     * The parameters come in the same order as the fields, grouped by view type; a subclass must
     * pass each view at its own position, because several parameters share a type and a swap would
     * compile but wire the wrong view.
     */
    protected ViewPagerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnReportBefore
        , ImageView btnReportNext
        , ImageView ivAllLine
        , ImageView ivReportMenu
        , ImageView ivSevenDayLine
        , ImageView ivSixtyDayLine
        , ImageView ivThirtyDayLine
        , LinearLayout llAllDay
        , LinearLayout llReportBefore
        , LinearLayout llReportNext
        , LinearLayout llSevenDay
        , LinearLayout llSixtyDay
        , LinearLayout llThirtyDay
        , TextView tvAllDay
        , TextView tvLately
        , TextView tvReportTitle
        , TextView tvSearchDay
        , TextView tvSevenDay
        , TextView tvSixtyDay
        , TextView tvStartEndDay
        , TextView tvThiryDay
        , CustomViewPager vpSlideView
    ) {
        // localFieldCount is handed to ViewDataBinding as the number of observable slots a
        // subclass will register; nothing is registered here.
        super(bindingComponent, root, localFieldCount);
        this.btnReportBefore = btnReportBefore;
        this.btnReportNext = btnReportNext;
        this.ivAllLine = ivAllLine;
        this.ivReportMenu = ivReportMenu;
        this.ivSevenDayLine = ivSevenDayLine;
        this.ivSixtyDayLine = ivSixtyDayLine;
        this.ivThirtyDayLine = ivThirtyDayLine;
        this.llAllDay = llAllDay;
        this.llReportBefore = llReportBefore;
        this.llReportNext = llReportNext;
        this.llSevenDay = llSevenDay;
        this.llSixtyDay = llSixtyDay;
        this.llThirtyDay = llThirtyDay;
        this.tvAllDay = tvAllDay;
        this.tvLately = tvLately;
        this.tvReportTitle = tvReportTitle;
        this.tvSearchDay = tvSearchDay;
        this.tvSevenDay = tvSevenDay;
        this.tvSixtyDay = tvSixtyDay;
        this.tvStartEndDay = tvStartEndDay;
        this.tvThiryDay = tvThiryDay;
        this.vpSlideView = vpSlideView;
    }
}

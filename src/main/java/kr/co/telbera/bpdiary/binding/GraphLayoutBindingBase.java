package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the view references for a graph layout, filled once through the constructor. Many
 * parameters share a type, so swapping two arguments still compiles but binds the wrong view.
 */
public abstract class GraphLayoutBindingBase  extends ViewDataBinding  {

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final View divider;
    public final LinearLayout headerLayout;
    public final LinearLayout avgLayout;
    public final LinearLayout dataLayout;
    public final LinearLayout graphLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RelativeLayout tabLayout;
    public final LinearLayout bottomLayout;
    public final ListView listView;
    public final RelativeLayout allTab;
    public final RelativeLayout todayTab;
    public final RelativeLayout weekTab;
    public final RelativeLayout monthTab;
    public final RelativeLayout yearTab;
    public final RelativeLayout graphTab;
    public final RelativeLayout summaryTab;
    public final ToolbarBinding toolbar;
    public final TextView dateText;
    public final TextView avgText;
    public final TextView avgSysText;
    public final TextView avgSlashText;
    public final TextView avgDiaText;
    public final TextView avgPulseText;
    public final TextView bpDateText;
    public final TextView bpPulseText;
    public final TextView bpSysDiaText;
    public final TextView emptyText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * The field count goes straight to ViewDataBinding, and subclasses must dispatch the same
     * number of local field ids in onFieldChange. The view arguments must follow this exact order.
     */
    protected GraphLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , ImageView fifthImage
        , View divider
        , LinearLayout headerLayout
        , LinearLayout avgLayout
        , LinearLayout dataLayout
        , LinearLayout graphLayout
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , RelativeLayout tabLayout
        , LinearLayout bottomLayout
        , ListView listView
        , RelativeLayout allTab
        , RelativeLayout todayTab
        , RelativeLayout weekTab
        , RelativeLayout monthTab
        , RelativeLayout yearTab
        , RelativeLayout graphTab
        , RelativeLayout summaryTab
        , ToolbarBinding toolbar
        , TextView dateText
        , TextView avgText
        , TextView avgSysText
        , TextView avgSlashText
        , TextView avgDiaText
        , TextView avgPulseText
        , TextView bpDateText
        , TextView bpPulseText
        , TextView bpSysDiaText
        , TextView emptyText
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.avgLayout = avgLayout;
        this.dataLayout = dataLayout;
        this.graphLayout = graphLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.allTab = allTab;
        this.todayTab = todayTab;
        this.weekTab = weekTab;
        this.monthTab = monthTab;
        this.yearTab = yearTab;
        this.graphTab = graphTab;
        this.summaryTab = summaryTab;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding rather than scheduling them on its own.
        setContainedBinding(this.toolbar);
        this.dateText = dateText;
        this.avgText = avgText;
        this.avgSysText = avgSysText;
        this.avgSlashText = avgSlashText;
        this.avgDiaText = avgDiaText;
        this.avgPulseText = avgPulseText;
        this.bpDateText = bpDateText;
        this.bpPulseText = bpPulseText;
        this.bpSysDiaText = bpSysDiaText;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}

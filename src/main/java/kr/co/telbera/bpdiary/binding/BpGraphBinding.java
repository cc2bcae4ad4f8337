package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.BpGraphModel;

/**
 * Base for the graph screen binding. It declares setGraphModel but keeps no model field, so
 * storing the model is left to the subclass.
 */
public abstract class BpGraphBinding extends ViewDataBinding {
    public final ImageView systolicIcon;
    public final ImageView diastolicIcon;
    public final ImageView pulseIcon;
    public final ImageView legendIconOne;
    public final ImageView legendIconTwo;
    public final ImageView legendIconThree;
    public final View divider;
    public final LinearLayout listContainer;
    public final LinearLayout emptyContainer;
    public final RelativeLayout headerLayout;
    public final LinearLayout legendLayout;
    public final LinearLayout dateLayout;
    public final LinearLayout summaryLayout;
    public final LinearLayout footerLayout;
    public final ListView graphList;
    public final RelativeLayout bpSection;
    public final RelativeLayout weightSection;
    public final RelativeLayout glucoseSection;
    public final RelativeLayout cursorSection;
    public final RelativeLayout standardSection;
    public final RelativeLayout noDataSection;
    public final RelativeLayout dataSection;
    /**
     * toolbar is the only nested binding field and the only one passed to K.
     */
    public final ToolbarBinding toolbar;
    public final TextView systolicText;
    public final TextView diastolicText;
    public final TextView pulseText;
    public final TextView unitText;
    public final TextView dateText;
    public final TextView minText;
    public final TextView maxText;
    public final TextView averageText;
    public final TextView countText;

    /**
     * 32 arguments follow the count, in a fixed order. There are runs of the same type: six
     * ImageViews, seven RelativeLayouts, nine TextViews. A reordered argument therefore compiles
     * and casts without error but binds the wrong view.
     */
    protected BpGraphBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView systolicIcon, ImageView diastolicIcon, ImageView pulseIcon, ImageView legendIconOne, ImageView legendIconTwo, ImageView legendIconThree, View divider, LinearLayout listContainer, LinearLayout emptyContainer, RelativeLayout headerLayout, LinearLayout legendLayout, LinearLayout dateLayout, LinearLayout summaryLayout, LinearLayout footerLayout, ListView graphList, RelativeLayout bpSection, RelativeLayout weightSection, RelativeLayout glucoseSection, RelativeLayout cursorSection, RelativeLayout standardSection, RelativeLayout noDataSection, RelativeLayout dataSection, ToolbarBinding toolbar, TextView systolicText, TextView diastolicText, TextView pulseText, TextView unitText, TextView dateText, TextView minText, TextView maxText, TextView averageText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.systolicIcon = systolicIcon;
        this.diastolicIcon = diastolicIcon;
        this.pulseIcon = pulseIcon;
        this.legendIconOne = legendIconOne;
        this.legendIconTwo = legendIconTwo;
        this.legendIconThree = legendIconThree;
        this.divider = divider;
        this.listContainer = listContainer;
        this.emptyContainer = emptyContainer;
        this.headerLayout = headerLayout;
        this.legendLayout = legendLayout;
        this.dateLayout = dateLayout;
        this.summaryLayout = summaryLayout;
        this.footerLayout = footerLayout;
        this.graphList = graphList;
        this.bpSection = bpSection;
        this.weightSection = weightSection;
        this.glucoseSection = glucoseSection;
        this.cursorSection = cursorSection;
        this.standardSection = standardSection;
        this.noDataSection = noDataSection;
        this.dataSection = dataSection;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.systolicText = systolicText;
        this.diastolicText = diastolicText;
        this.pulseText = pulseText;
        this.unitText = unitText;
        this.dateText = dateText;
        this.minText = minText;
        this.maxText = maxText;
        this.averageText = averageText;
        this.countText = countText;
    }

    /**
     * Subclasses receive the model only through this method. Nothing in this class reads it.
     */
    public abstract void setGraphModel(BpGraphModel graphModel);
}

/*
 * Hands the glucose graph screen's forty mapped slots to the base class, so each view can be
 * reached as a field, and drives the included toolbar binding. mapBindings fills the slots once
 * from the root tag, the include table and the id map. The constructor then clears the root tag,
 * registers this binding on the root and queues a first pass. Passes do no view work here: they
 * clear the dirty flag and run the toolbar. setModel only stores the model, so changing it
 * schedules nothing.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.GlucoseGraphModel;

/**
 * Binds activity_glucose_graph from the default folder; GlucoseGraphBindingSw400dpImpl binds the
 * sw400dp copy, which has the same views. No view has a binding expression. Slot 0 is the root
 * LinearLayout, tagged "layout/activity_glucose_graph_0", slot 1 the layout_toolbar include placed
 * directly in the root, and the views in sViewsWithIds are found by id with the types the
 * constructor casts. The model (variable 17) is only kept, since no view reads it.
 */
public class GlucoseGraphBindingImpl extends GlucoseGraphBinding {
    /**
     * The include table is sized to the slot count. Its entry for slot 0, the root, places the
     * toolbar binding in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for slots 2 to 39. The numbering must agree with the indexes cast in the
     * constructor, or a view would be cast to the wrong type.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_all_line, 2);
        sViewsWithIds.put(R.id.iv_today_line, 3);
        sViewsWithIds.put(R.id.iv_week_line, 4);
        sViewsWithIds.put(R.id.iv_month_line, 5);
        sViewsWithIds.put(R.id.iv_year_line, 6);
        sViewsWithIds.put(R.id.iv_glucose_meal, 7);
        sViewsWithIds.put(R.id.layout_ads, 8);
        sViewsWithIds.put(R.id.ll_list, 9);
        sViewsWithIds.put(R.id.ll_avg, 10);
        sViewsWithIds.put(R.id.ll_avg_before, 11);
        sViewsWithIds.put(R.id.ll_avg_after, 12);
        sViewsWithIds.put(R.id.ll_left, 13);
        sViewsWithIds.put(R.id.ll_right, 14);
        sViewsWithIds.put(R.id.ll_graph_view, 15);
        sViewsWithIds.put(R.id.ll_no_data, 16);
        sViewsWithIds.put(R.id.ll_graph_avg, 17);
        sViewsWithIds.put(R.id.ll_legend, 18);
        sViewsWithIds.put(R.id.ll_legend_before, 19);
        sViewsWithIds.put(R.id.ll_legend_after, 20);
        sViewsWithIds.put(R.id.ll_graph, 21);
        sViewsWithIds.put(R.id.lv_list, 22);
        sViewsWithIds.put(R.id.rl_all, 23);
        sViewsWithIds.put(R.id.rl_today, 24);
        sViewsWithIds.put(R.id.rl_week, 25);
        sViewsWithIds.put(R.id.rl_month, 26);
        sViewsWithIds.put(R.id.rl_year, 27);
        sViewsWithIds.put(R.id.rl_graph, 28);
        sViewsWithIds.put(R.id.rl_graph_all, 29);
        sViewsWithIds.put(R.id.tv_date, 30);
        sViewsWithIds.put(R.id.tv_avg, 31);
        sViewsWithIds.put(R.id.tv_avg_before, 32);
        sViewsWithIds.put(R.id.tv_avg_after, 33);
        sViewsWithIds.put(R.id.tv_avg_unit, 34);
        sViewsWithIds.put(R.id.tv_glucose_date, 35);
        sViewsWithIds.put(R.id.tv_glucose_value, 36);
        sViewsWithIds.put(R.id.tv_glucose_meal, 37);
        sViewsWithIds.put(R.id.tv_no_data, 38);
        sViewsWithIds.put(R.id.tv_graph_title, 39);
    }

    private final LinearLayout mboundView0;
    private GlucoseGraphModel mModel;
    /**
     * Begins with all bits set. invalidateAll in the constructor then sets it to 0x1, the only bit
     * this class uses.
     */
    private long mDirtyFlags = -1L;

    public GlucoseGraphBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 40 is the slot count, one more than the highest index, 39, so every mapped view has a
        // place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private GlucoseGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no object is observed and onFieldChange has nothing to route. The
        // toolbar is driven through the explicit calls in invalidateAll, hasPendingBindings and
        // executeBindings. Slot 1 holds the include's binding object, not a view. Slot 8 is cast
        // only to View, so any view type fits there. Slot 17 must be a RelativeLayout or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (ListView) bindings[22]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[25]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[29]
                , (ToolbarBinding) bindings[1]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[39]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here, so a caller that waits on this binding also
        // waits for the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A model of another type fails the cast here. Any id other than 17 returns false and
        // stores nothing.
        if (17 == variableId) {
            setModel((GlucoseGraphModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(GlucoseGraphModel model) {
        this.mModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs on every pass whatever the cleared flags held, so toolbar changes are applied
        // whenever this binding executes.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}

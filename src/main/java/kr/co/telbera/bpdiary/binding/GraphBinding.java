/*
 * Binds a blood-pressure graph layout whose root is a LinearLayout. The public constructor maps
 * the inflated view tree into 33 slots, hands the views to the BpGraphBinding superclass and then
 * invalidates everything. mDirtyFlags records what has changed since the last pass: bit 1 for the
 * toolbar include, bit 2 for the model at local field 1, and bit 4 for a full invalidation.
 * executeBindings only clears those bits and forwards to the included toolbar binding, so no view
 * in this layout is written from a model. hasPendingBindings and invalidateAll check or reset this
 * binding's own flags first and then the toolbar's.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.BpGraphModel;

public class GraphBinding extends BpGraphBinding {
    /**
     * The slot count must match the 33 passed to mapBindings, or slot indexes used by the
     * constructor would fall outside the mapped array.
     */
    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(33);
    /**
     * Maps view ids to slots 2 and 4 through 32. Slot 0 is the root and slot 3 is filled by the
     * include, so neither needs an id entry. Slot 1 has no entry either, yet the constructor casts
     * it to LinearLayout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Include group 0 belongs to the root in slot 0. Its toolbar include fills slot 3, which
        // the constructor casts to ToolbarBinding.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{3}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_ads, 2);
        VIEWS_WITH_IDS.put(R.id.rl_graph_all, 4);
        VIEWS_WITH_IDS.put(R.id.ll_avg, 5);
        VIEWS_WITH_IDS.put(R.id.rl_all, 6);
        VIEWS_WITH_IDS.put(R.id.iv_all_line, 7);
        VIEWS_WITH_IDS.put(R.id.rl_today, 8);
        VIEWS_WITH_IDS.put(R.id.iv_today_line, 9);
        VIEWS_WITH_IDS.put(R.id.rl_week, 10);
        VIEWS_WITH_IDS.put(R.id.iv_week_line, 11);
        VIEWS_WITH_IDS.put(R.id.rl_month, 12);
        VIEWS_WITH_IDS.put(R.id.iv_month_line, 13);
        VIEWS_WITH_IDS.put(R.id.rl_year, 14);
        VIEWS_WITH_IDS.put(R.id.iv_year_line, 15);
        VIEWS_WITH_IDS.put(R.id.ll_left, 16);
        VIEWS_WITH_IDS.put(R.id.ll_right, 17);
        VIEWS_WITH_IDS.put(R.id.tv_date, 18);
        VIEWS_WITH_IDS.put(R.id.tv_avg, 19);
        VIEWS_WITH_IDS.put(R.id.tv_avg_sys, 20);
        VIEWS_WITH_IDS.put(R.id.tv_avg_slash, 21);
        VIEWS_WITH_IDS.put(R.id.tv_avg_dia, 22);
        VIEWS_WITH_IDS.put(R.id.tv_avg_pulse, 23);
        VIEWS_WITH_IDS.put(R.id.ll_bp_graph_avg, 24);
        VIEWS_WITH_IDS.put(R.id.tv_bp_date, 25);
        VIEWS_WITH_IDS.put(R.id.tv_bp_pulse, 26);
        VIEWS_WITH_IDS.put(R.id.iv_pulse, 27);
        VIEWS_WITH_IDS.put(R.id.tv_bp_sys_dia, 28);
        VIEWS_WITH_IDS.put(R.id.rl_graph, 29);
        VIEWS_WITH_IDS.put(R.id.ll_bp_graph_view, 30);
        VIEWS_WITH_IDS.put(R.id.lv_bp_list, 31);
        VIEWS_WITH_IDS.put(R.id.ll_no_data, 32);
    }

    private final LinearLayout mMainLayout;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 4 before
     * any binding pass runs. Guarded by synchronized(this) wherever it is read or written.
     */
    private long mDirtyFlags = -1L;

    /**
     * Delegates to the private constructor with the mapped array, so the static tables are read
     * exactly once per instance.
     */
    public GraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, INCLUDES, VIEWS_WITH_IDS));
    }

    private GraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two ids handled in onFieldChange: 0 for the toolbar and
        // 1 for the model. The arguments are positional and several share a type, so reordering
        // two TextView slots would still compile but would wire the wrong views. For example, the
        // third ImageView passed is slot 27 (iv_pulse), not a line image.
        super(bindingComponent, root, 2
                , (ImageView) bindings[7]
                , (ImageView) bindings[13]
                , (ImageView) bindings[27]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[15]
                , (View) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[24]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[17]
                , (ListView) bindings[31]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[29]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[14]
                , (ToolbarBinding) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[28]
                , (TextView) bindings[18]
        );
        // Clears the tags on listContainer and the root layout now that mapping is done, so those
        // tags are free again.
        this.listContainer.setTag(null);
        this.mMainLayout = (LinearLayout) bindings[0];
        this.mMainLayout.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Must run after the super call, because invalidateAll dereferences toolbar, which the
        // superclass has assigned by then.
        invalidateAll();
    }

    /**
     * Only field id 0 (any change on the observed model) marks bit 2; any other id is ignored and
     * returns false, so no rebind is requested.
     */
    private boolean onModelChanged(BpGraphModel BpGraphModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field id 0 from the toolbar sets bit 1. For example, a freshly built binding holding 4 moves
     * to 4 | 1 = 5 until the next executeBindings.
     */
    private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            case 1:
                return onModelChanged((BpGraphModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setGraphModel((BpGraphModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGraphModel(BpGraphModel graphModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

}

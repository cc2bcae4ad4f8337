/*
 * Binds a graph screen layout whose root is a LinearLayout, using 33 mapped slots whose views go
 * to the BpGraphBinding superclass. Construction maps the tree, stores the views, retags the root
 * and invalidates. Changes are tracked as bits in mDirtyFlags: 1 for the included toolbar, 2 for
 * the model at local field 1, and 4 for invalidateAll. A binding pass zeroes the flags and runs
 * only the toolbar's bindings, so this class writes no view itself. The pending-state query and
 * invalidation both cover the toolbar after this binding's own flags.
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

public class GraphScreenBinding extends BpGraphBinding {
    /**
     * Sized to the 33 slots mapped in the constructor; the two numbers must stay equal.
     */
    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(33);
    /**
     * Resolves view ids to slots 2 and 4 to 32. Slot 0 is the root, slot 3 comes from the include,
     * and slot 1 has no id entry yet is still cast to LinearLayout below.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The toolbar include belongs to the root in slot 0 and fills slot 3. That slot is later
        // cast to ToolbarBinding.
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
     * Initial value -1 marks every bit, but the constructor's invalidateAll sets it to 4 before
     * any pass. Always accessed under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the view tree once with the static include and id tables, then continues in the private
     * constructor.
     */
    public GraphScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, INCLUDES, VIEWS_WITH_IDS));
    }

    private GraphScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observable local fields: 0 for the toolbar and 1 for the
        // model. Arguments are positional; for example, slot 13 (iv_month_line) is the second
        // ImageView and slot 27 (iv_pulse) the third. Swapping same-typed slots would compile and
        // silently misbind.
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
        // Once mapping no longer needs them, the tags on listContainer and the root LinearLayout
        // are cleared.
        this.listContainer.setTag(null);
        this.mMainLayout = (LinearLayout) bindings[0];
        this.mMainLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // The toolbar is already set by the superclass at this point; calling this before super
        // completed would leave toolbar null inside invalidateAll.
        invalidateAll();
    }

    /**
     * A change notice with field id 0 ORs in bit 2 and returns true to request a rebind; other
     * field ids return false.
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
     * Field id 0 ORs in bit 1. Starting from 4 after construction, the flags become 5 and stay so
     * until executeBindings resets them.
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

/*
 * Maps this graph screen's thirty-seven slots into the base class fields and keeps the included
 * toolbar binding in step with this one. The constructor casts the slots in base-parameter order,
 * clears the root tag, registers the binding on the root and queues a first pass. Each pass clears
 * the single dirty bit and runs the toolbar's bindings. invalidateAll and hasPendingBindings also
 * extend to the toolbar. There is no variable and no observed field, so setVariable and
 * onFieldChange do nothing.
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

/**
 * Binds activity_ws_graph from the default folder; GraphLayoutBindingSw400dpImpl binds the sw400dp copy,
 * which has the same views. No view has a binding expression. Slot 0 is the root LinearLayout,
 * tagged "layout/activity_ws_graph_0", slot 1 the layout_toolbar include placed directly in the
 * root, and the views in sViewsWithIds are found by id with the types the constructor casts.
 */
public class GraphLayoutBindingImpl extends GraphLayoutBindingBase {
    /**
     * Sized 37 to match the slot count passed to mapBindings. The toolbar include sits in the
     * root, slot 0, and fills slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 2 to 36. Each index must match the cast used for that slot in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_all_line, 2);
        sViewsWithIds.put(R.id.iv_today_line, 3);
        sViewsWithIds.put(R.id.iv_week_line, 4);
        sViewsWithIds.put(R.id.iv_month_line, 5);
        sViewsWithIds.put(R.id.iv_year_line, 6);
        sViewsWithIds.put(R.id.layout_ads, 7);
        sViewsWithIds.put(R.id.ll_list, 8);
        sViewsWithIds.put(R.id.ll_avg, 9);
        sViewsWithIds.put(R.id.ll_graph_view, 10);
        sViewsWithIds.put(R.id.ll_graph, 11);
        sViewsWithIds.put(R.id.ll_left, 12);
        sViewsWithIds.put(R.id.ll_right, 13);
        sViewsWithIds.put(R.id.ll_graph_avg, 14);
        sViewsWithIds.put(R.id.ll_no_data, 15);
        sViewsWithIds.put(R.id.lv_list, 16);
        sViewsWithIds.put(R.id.rl_all, 17);
        sViewsWithIds.put(R.id.rl_today, 18);
        sViewsWithIds.put(R.id.rl_week, 19);
        sViewsWithIds.put(R.id.rl_month, 20);
        sViewsWithIds.put(R.id.rl_year, 21);
        sViewsWithIds.put(R.id.rl_graph, 22);
        sViewsWithIds.put(R.id.rl_graph_all, 23);
        sViewsWithIds.put(R.id.tv_date, 24);
        sViewsWithIds.put(R.id.tv_avg, 25);
        sViewsWithIds.put(R.id.tv_avg_sys, 26);
        sViewsWithIds.put(R.id.tv_avg_slash, 27);
        sViewsWithIds.put(R.id.tv_avg_dia, 28);
        sViewsWithIds.put(R.id.tv_avg_pulse, 29);
        sViewsWithIds.put(R.id.tv_bp_date, 30);
        sViewsWithIds.put(R.id.tv_bp_pulse, 31);
        sViewsWithIds.put(R.id.tv_bp_sys_dia, 32);
        sViewsWithIds.put(R.id.tv_no_data, 33);
        sViewsWithIds.put(R.id.tv_graph_title, 34);
        sViewsWithIds.put(R.id.tv_graph_subtitle, 35);
        sViewsWithIds.put(R.id.tv_graph_footer, 36);
    }

    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll sets 0x1, the only bit this class
     * uses.
     */
    private long mDirtyFlags = -1L;

    public GraphLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 is one more than the highest slot index, 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private GraphLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so toolbar work goes only through the explicit calls
        // below. Slot 1 is the include's binding, and slot 7 is cast only to View, so any view
        // type fits there. Slot 14 must be a RelativeLayout or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (ListView) bindings[16]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[23]
                , (ToolbarBinding) bindings[1]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Frees the root's layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so a full rebind refreshes both in one pass.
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
        // Toolbar work still waiting keeps this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs on each pass even though the flags were just cleared unread, so toolbar updates are
        // not skipped.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}

/*
 * Binds a layout of bar-chart panels that has no binding expressions. Construction locates the
 * tagged views once and hands them to ReportChartsBinding, after which a binding pass only clears
 * a dirty flag. The flow is: mapBindings fills a 23-slot array, the private constructor casts the
 * slots into superclass fields, and invalidateAll marks one pass as pending, which executeBindings
 * then resolves.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import kr.co.telbera.bpdiary.R;

/**
 * Binding for a layout with no variables. It only maps the 22 tagged views plus the root into
 * ReportChartsBinding's fields.
 */
public class ReportChartsBindingImpl extends ReportChartsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the table starts at 1 and the size passed below is 23.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_non_data, 1);
        sViewsWithIds.put(R.id.sv_data, 2);
        sViewsWithIds.put(R.id.ll_bp_report_data, 3);
        sViewsWithIds.put(R.id.bc_p, 4);
        sViewsWithIds.put(R.id.tv_p_content, 5);
        sViewsWithIds.put(R.id.ll_bp_report_non_data, 6);
        sViewsWithIds.put(R.id.btn_bp_input, 7);
        sViewsWithIds.put(R.id.ll_ws_report_data, 8);
        sViewsWithIds.put(R.id.bc_w, 9);
        sViewsWithIds.put(R.id.tv_w_content, 10);
        sViewsWithIds.put(R.id.ll_ws_report_non_data, 11);
        sViewsWithIds.put(R.id.btn_ws_input, 12);
        sViewsWithIds.put(R.id.ll_bg_report_data, 13);
        sViewsWithIds.put(R.id.bc_g, 14);
        sViewsWithIds.put(R.id.tv_g_content, 15);
        sViewsWithIds.put(R.id.ll_bg_report_non_data, 16);
        sViewsWithIds.put(R.id.btn_bg_input, 17);
        sViewsWithIds.put(R.id.ll_report_share_btn, 18);
        sViewsWithIds.put(R.id.ll_is_network_false, 19);
        sViewsWithIds.put(R.id.iv_network_false, 20);
        sViewsWithIds.put(R.id.tv_network_false, 21);
        sViewsWithIds.put(R.id.ll_network_try_again, 22);
    }

    /**
     * Nonzero means a binding pass is pending. Every read and write happens under the instance
     * lock.
     */
    private long mDirtyFlags;


    /**
     * With no expressions, a pass has nothing to set on the views and only marks the binding
     * clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports true from invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false, because the superclass was given 0 observed fields, so nothing is registered
     * to report a change.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, since the layout declares no
        // variables.
        return true;


    }

    /**
     * mapBindings walks the root's view tree once and returns 23 slots indexed by the table above.
     * The casts to view types happen in the private constructor.
     */
    public ReportChartsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ReportChartsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 0, the root, goes
        // in as a LinearLayout.
        super(bindingComponent, root, 0
            , (BarChart) bindings[14], (BarChart) bindings[4], (BarChart) bindings[9]
            , (Button) bindings[17], (Button) bindings[7], (Button) bindings[12]
            , (ImageView) bindings[20], (LinearLayout) bindings[13], (LinearLayout) bindings[16]
            , (LinearLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[19]
            , (LinearLayout) bindings[22], (LinearLayout) bindings[1], (LinearLayout) bindings[18]
            , (LinearLayout) bindings[0], (LinearLayout) bindings[8], (LinearLayout) bindings[11]
            , (ScrollView) bindings[2], (TextView) bindings[15], (TextView) bindings[21]
            , (TextView) bindings[5], (TextView) bindings[10]);

        // All bits set before the first pass. invalidateAll below overwrites it with 1, so this
        // value only holds between these lines.
        mDirtyFlags = -1L;

        // Clears the root's tag. setRootTag then stores this binding on the root so it can be
        // looked up from the view.
        rootLayout.setTag(null);

        setRootTag(root);

        // requestRebind inside invalidateAll schedules the first pass instead of running it here
        // in the constructor.
        invalidateAll();
    }

}

/*
 * Maps the report layout's views into ReportLayoutBinding's fields and keeps only the dirty-flag
 * bookkeeping the binding base class calls. The public constructor builds the view array with
 * mapBindings and hands it to the private constructor. That constructor casts each slot to its
 * field, clears the root's tag and calls invalidateAll to schedule the first pass.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import kr.co.telbera.bpdiary.R;

/**
 * Binds views only: there are no variables and no observed fields, so executeBindings() just clears the dirty
 * bits.
 */
public class ReportLayoutBindingImpl extends ReportLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Values are indexes into the array mapBindings returns and must agree with the casts in the
     * private constructor; for example R.id.bc_p is slot 4, which is passed as bpChart.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_non_data, 1);
        viewIds.put(R.id.sv_data, 2);
        viewIds.put(R.id.ll_bp_report_data, 3);
        viewIds.put(R.id.bc_p, 4);
        viewIds.put(R.id.tv_p_content, 5);
        viewIds.put(R.id.ll_bp_report_non_data, 6);
        viewIds.put(R.id.btn_bp_input, 7);
        viewIds.put(R.id.ll_ws_report_data, 8);
        viewIds.put(R.id.bc_w, 9);
        viewIds.put(R.id.tv_w_content, 10);
        viewIds.put(R.id.ll_ws_report_non_data, 11);
        viewIds.put(R.id.btn_ws_input, 12);
        viewIds.put(R.id.ll_bg_report_data, 13);
        viewIds.put(R.id.bc_g, 14);
        viewIds.put(R.id.tv_g_content, 15);
        viewIds.put(R.id.ll_bg_report_non_data, 16);
        viewIds.put(R.id.btn_bg_input, 17);
        viewIds.put(R.id.ll_report_share_btn, 18);
        viewIds.put(R.id.ll_is_network_false, 19);
        viewIds.put(R.id.iv_network_false, 20);
        viewIds.put(R.id.tv_network_false, 21);
        viewIds.put(R.id.ll_network_try_again, 22);
    }

    /**
     * Starts at -1L, but the constructor's invalidateAll replaces it with 0x1 before any pass
     * runs.
     */
    private long dirtyFlags = -1L;

    public ReportLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 covers slots 0 to 22. Slot 0 is the root and is not listed in viewIds; slots 1 to 22
        // are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 no observable is registered, so no field change ever arrives
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is computed. Clearing the bits is what makes hasPendingBindings() report false afterwards.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; any nonzero value makes hasPendingBindings true
            // until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ReportLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (BarChart) bindings[14],
                (BarChart) bindings[4],
                (BarChart) bindings[9],
                (Button) bindings[17],
                (Button) bindings[7],
                (Button) bindings[12],
                (ImageView) bindings[20],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[11],
                (ScrollView) bindings[2],
                (TextView) bindings[15],
                (TextView) bindings[21],
                (TextView) bindings[5],
                (TextView) bindings[10]
        );

        // Only the root's tag is cleared; the other views were found by id through viewIds.
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to root so it can be looked up from that view later.
        setRootTag(root);

        invalidateAll();
    }
}

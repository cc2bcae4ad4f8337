/*
 * Binds a report layout that has no variables, observable fields or includes. The static block
 * maps 55 view ids to slots 1 to 55 of a 56-slot array, with slot 0 for the root. The private
 * constructor passes those views to ReportBaseBinding in that class's parameter order.
 * setVariable, onFieldChange and executeBindings do no view work, so mDirtyFlags only records
 * whether a rebind is pending.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

public class HealthReportBinding extends ReportBaseBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot numbers are read back by index in the private constructor. Renumbering an id here
        // means updating that cast list and, if the highest slot changes, the 56 in the public
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 11 are the bp ids and slots 12 to 22 the ws ids.
        sparseIntArray.put(R.id.ll_bp_report_data, 1);
        sparseIntArray.put(R.id.tv_compare_sys, 2);
        sparseIntArray.put(R.id.iv_compare_sys, 3);
        sparseIntArray.put(R.id.tv_compare_dia, 4);
        sparseIntArray.put(R.id.iv_compare_dia, 5);
        sparseIntArray.put(R.id.ll_bp_sys_graph, 6);
        sparseIntArray.put(R.id.ll_bp_dia_graph, 7);
        sparseIntArray.put(R.id.tv_sys_result, 8);
        sparseIntArray.put(R.id.tv_dia_result, 9);
        sparseIntArray.put(R.id.ll_bp_report_non_data, 10);
        sparseIntArray.put(R.id.btn_bp_input, 11);
        sparseIntArray.put(R.id.ll_ws_report_data, 12);
        sparseIntArray.put(R.id.tv_compare_weight, 13);
        sparseIntArray.put(R.id.iv_compare_weight, 14);
        sparseIntArray.put(R.id.tv_weight_unit, 15);
        sparseIntArray.put(R.id.tv_compare_bmi, 16);
        sparseIntArray.put(R.id.iv_compare_bmi, 17);
        sparseIntArray.put(R.id.ll_ws_weight_graph, 18);
        sparseIntArray.put(R.id.ll_ws_bmi_graph, 19);
        sparseIntArray.put(R.id.tv_weight_result, 20);
        sparseIntArray.put(R.id.ll_ws_report_non_data, 21);
        sparseIntArray.put(R.id.btn_ws_input, 22);
        // Slots 23 to 33 are the bg ids, 34 to 41 the bg_gb ids, 42 to 48 the bg_ga ids and 49 to
        // 50 the bg non-data ids.
        sparseIntArray.put(R.id.ll_bg_report_data, 23);
        sparseIntArray.put(R.id.tv_compare_before, 24);
        sparseIntArray.put(R.id.iv_compare_before, 25);
        sparseIntArray.put(R.id.tv_before_glucose_unit, 26);
        sparseIntArray.put(R.id.tv_compare_after, 27);
        sparseIntArray.put(R.id.iv_compare_after, 28);
        sparseIntArray.put(R.id.tv_after_glucose_unit, 29);
        sparseIntArray.put(R.id.ll_bg_before_graph, 30);
        sparseIntArray.put(R.id.ll_bg_after_graph, 31);
        sparseIntArray.put(R.id.tv_before_result, 32);
        sparseIntArray.put(R.id.tv_after_result, 33);
        sparseIntArray.put(R.id.ll_bg_gb_report_data, 34);
        sparseIntArray.put(R.id.textView6, 35);
        sparseIntArray.put(R.id.tv_compare_before_glucose, 36);
        sparseIntArray.put(R.id.iv_compare_before_glucose, 37);
        sparseIntArray.put(R.id.tv_single_before_glucose_unit, 38);
        sparseIntArray.put(R.id.ll_bg_gb_graph, 39);
        sparseIntArray.put(R.id.tv_before_glucose_result, 40);
        sparseIntArray.put(R.id.btn_after_glucose_input, 41);
        sparseIntArray.put(R.id.ll_bg_ga_report_data, 42);
        sparseIntArray.put(R.id.tv_compare_after_glucose, 43);
        sparseIntArray.put(R.id.iv_compare_after_glucose, 44);
        sparseIntArray.put(R.id.tv_single_after_glucose_unit, 45);
        sparseIntArray.put(R.id.ll_bg_ga_graph, 46);
        sparseIntArray.put(R.id.tv_after_glucose_result, 47);
        sparseIntArray.put(R.id.btn_before_glucose_input, 48);
        sparseIntArray.put(R.id.ll_bg_report_non_data, 49);
        sparseIntArray.put(R.id.btn_bg_input, 50);
        // Slots 51 to 55 are the share button and network views.
        sparseIntArray.put(R.id.ll_report_share_btn, 51);
        sparseIntArray.put(R.id.ll_is_network_false, 52);
        sparseIntArray.put(R.id.iv_network_false, 53);
        sparseIntArray.put(R.id.tv_network_false, 54);
        sparseIntArray.put(R.id.ll_network_try_again, 55);
    }

    public HealthReportBinding(DataBindingComponent bindingComponent, View view) {
        // 56 is the highest slot, 55, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 56, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is cleared by the executeBindings pass that requestRebind schedules.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private HealthReportBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each bindings[i] is cast to the type of its ReportBaseBinding parameter, and a mismatch
        // with the inflated view throws ClassCastException here. headerText receives slot 35, the
        // textView6 id, and rootLayout receives slot 0.
        super(bindingComponent, view, 0, (Button) bindings[41], (Button) bindings[48], (Button) bindings[50], (Button) bindings[11], (Button) bindings[22], (ImageView) bindings[28], (ImageView) bindings[44], (ImageView) bindings[25], (ImageView) bindings[37], (ImageView) bindings[17], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[14], (ImageView) bindings[53], (LinearLayout) bindings[31], (LinearLayout) bindings[30], (LinearLayout) bindings[46], (LinearLayout) bindings[42], (LinearLayout) bindings[39], (LinearLayout) bindings[34], (LinearLayout) bindings[23], (LinearLayout) bindings[49], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[10],
                (LinearLayout) bindings[6], (LinearLayout) bindings[52], (LinearLayout) bindings[55], (LinearLayout) bindings[51], (LinearLayout) bindings[0], (LinearLayout) bindings[19], (LinearLayout) bindings[12], (LinearLayout) bindings[21], (LinearLayout) bindings[18], (TextView) bindings[35], (TextView) bindings[47], (TextView) bindings[29], (TextView) bindings[33], (TextView) bindings[40], (TextView) bindings[26], (TextView) bindings[32], (TextView) bindings[27], (TextView) bindings[43], (TextView) bindings[24], (TextView) bindings[36], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[54], (TextView) bindings[45], (TextView) bindings[38], (TextView) bindings[8], (TextView) bindings[20], (TextView) bindings[15]);
        // All bits are set first; invalidateAll then resets the flag to 1 and schedules the first
        // pass.
        this.mDirtyFlags = -1;
        // Only the root's tag is cleared here, before setRootTag tags it with this binding.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}

/*
 * Finds the 78 report views by id and hands them to ReportAverageBinding, binding no data to them.
 * The public constructor asks mapBindings for a 79-slot array, and the private one casts the slots
 * into the superclass order and keeps slot 0 as the root. invalidateAll then requests one pass.
 * Every pass only resets mDirtyFlags, so hasPendingBindings is true from an invalidation until the
 * next executeBindings. setVariable accepts any id and stores nothing.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

/**
 * Binds the report layout: 78 views found by id, with no observed fields. Binding does nothing
 * beyond clearing the dirty flags.
 */
public class ReportAverageBindingImpl extends ReportAverageBinding{

    /**
     * This is null because the layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index, and is filled once in the static block below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot in the bindings array. Slot 0 is the root, so the ids run
        // from 1 to 78. Renumbering a slot here means changing the matching index in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots come in blocks. 1 to 17 are bp and 18 to 33 are ws. 34 to 50 hold the before and
        // after glucose views together. 51 to 60 are the ll_bg_gb_report_data group, ending with
        // btn_after_glucose_input, and 61 to 71 are the ll_bg_ga_report_data group, ending with
        // btn_before_glucose_input. 72 and 73 are the bg empty panel and its button, 74 is the
        // share layout, and 75 to 78 are the network-failure views.
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bp_report_data, 1);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bp_sys, 2);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bp_dia, 3);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bp_type_explain, 4);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bp_average_day, 5);
        // The CustomCircleView slots are 6, 25, 38, 43, 55 and 66. Each must hold that custom view
        // type, since the constructor casts them to it.
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_bp_average, 6);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bp_step, 7);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_am_sys, 8);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_am_dia, 9);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_pm_sys, 10);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_pm_dia, 11);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_sys, 12);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_dia, 13);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_sys, 14);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_dia, 15);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bp_report_non_data, 16);
        // The five input buttons sit at slots 17, 33, 60, 71 and 73. The constructor passes them
        // first, in the order 60, 71, 73, 17, 33.
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_bp_input, 17);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_ws_report_data, 18);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_ws_weight, 19);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_weight_unit, 20);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_ws_bmi, 21);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bmi_unit, 22);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_weight_type_explain, 23);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_ws_average_day, 24);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_weight_average, 25);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_weight_step, 26);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_table_weight_unit, 27);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_weight, 28);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_bmi, 29);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_weight, 30);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_bmi, 31);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_ws_report_non_data, 32);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_ws_input, 33);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bg_report_data, 34);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bg_before_glucose, 35);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_before_glucose_unit, 36);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_before_glucose_average_day, 37);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_before_glucose_average, 38);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_before_glucose_step, 39);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bg_after_glucose, 40);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_after_glucose_unit, 41);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_after_glucose_average_day, 42);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_after_glucose_average, 43);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_after_glucose_step, 44);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_table_before_glucose_unit, 45);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_table_after_glucose_unit, 46);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_before_glucose, 47);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_after_glucose, 48);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_before_glucose, 49);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_after_glucose, 50);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bg_gb_report_data, 51);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bg_single_before_glucose, 52);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_before_glucose_unit, 53);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_before_glucose_average_day, 54);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_single_before_glucose_average, 55);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_before_glucose_step, 56);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_table_before_glucose_unit, 57);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_single_before_glucose, 58);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_single_before_glucose, 59);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_after_glucose_input, 60);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bg_ga_report_data, 61);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_bg_single_after_glucose, 62);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_after_glucose_unit, 63);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_after_glucose_average_day, 64);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_single_after_glucose_type_explain, 65);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ccv_single_after_glucose_average, 66);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_after_glucose_step, 67);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_single_table_after_glucose_unit, 68);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_max_single_after_glucose, 69);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_min_single_after_glucose, 70);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_before_glucose_input, 71);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bg_report_non_data, 72);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_bg_input, 73);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_report_share_btn, 74);
        // These four slots reach the superclass as llIsNetworkFalse (75), ivNetworkFalse (76),
        // tvNetworkFalse (77) and llNetworkTryAgain (78).
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_is_network_false, 75);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.iv_network_false, 76);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_network_false, 77);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_network_try_again, 78);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;

    /**
     * mapBindings walks root and places each view whose id is in sViewsWithIds at its slot. The
     * resulting array is then unpacked by the private constructor.
     */
    public ReportAverageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 79 is the 78 id-mapped views plus the root at slot 0. A smaller count would leave the
        // highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Traced example: the sixth argument, ccvAfterGlucoseAverage, is bindings[43], the view with
     * id ccv_after_glucose_average. The last argument, tvWsWeight, is bindings[19], the view with
     * id tv_ws_weight.
     */
    private ReportAverageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed, which is why onFieldChange always returns
        // false. The casts follow the superclass parameter order, not the slot order. Each index
        // must point at a view of the parameter's type, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[60]
                , (android.widget.Button) bindings[71]
                , (android.widget.Button) bindings[73]
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[33]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[43]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[38]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[6]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[66]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[55]
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[25]
                , (android.widget.ImageView) bindings[76]
                , (android.widget.LinearLayout) bindings[61]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[72]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[75]
                , (android.widget.LinearLayout) bindings[78]
                , (android.widget.LinearLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[19]
        );
        // Slot 0 is the root. It is kept only here and not passed to the superclass.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag lets setRootTag attach this binding to the root.
        this.mRootLayout.setTag(null);
        // setRootTag records this binding on the root view, so the binding can be found again from
        // that view.
        setRootTag(root);
        // Replaces the initial all-ones flags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    /**
     * True from an invalidation until the next executeBindings clears the flags. The read takes
     * the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is reported as set, though nothing is stored, so a variable passed here has no
     * effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can ever call for a rebind.
        return false;
    }

    /**
     * Runs from the rebind that invalidateAll scheduled. Because it takes the lock
     * hasPendingBindings reads under, a reader sees either the pending bit or 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the flags, because no view in this layout has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

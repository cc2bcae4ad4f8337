/*
 * Turns the inflated survey-report view tree into a ScrollFormBindingBase. mapBindings gathers 26
 * slots, and the private constructor casts slots 1 to 25 into the superclass in slot order while
 * keeping slot 0 itself. After that, the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears, since there are no expressions to evaluate.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

/**
 * Binds view_report_survey. No view has a binding expression. Slot 0 is the root LinearLayout,
 * tagged "layout/view_report_survey_0", and the views in sViewsWithIds are found by id with the
 * types the constructor casts. ReportSurveyView listens to clicks on the three buttons and on
 * ll_network_try_again, ll_report_share_btn and ll_survey_try_again, and finds the chart includes
 * inside the scroll view itself.
 */
public class ReportSurveyBindingImpl extends ScrollFormBindingBase {
    /**
     * Both tables are built once in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Ids take slots 1 to 25 with no gaps, which is why 26 is passed to mapBindings. Adding an
        // id means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_list, 1);
        sViewsWithIds.put(R.id.btn_survey, 2);
        sViewsWithIds.put(R.id.btn_survey_input, 3);
        sViewsWithIds.put(R.id.v_line_1, 4);
        sViewsWithIds.put(R.id.v_line_2, 5);
        sViewsWithIds.put(R.id.v_line_3, 6);
        sViewsWithIds.put(R.id.v_line_4, 7);
        sViewsWithIds.put(R.id.v_line_5, 8);
        sViewsWithIds.put(R.id.v_line_6, 9);
        sViewsWithIds.put(R.id.iv_network_false, 10);
        sViewsWithIds.put(R.id.iv_survey_false, 11);
        sViewsWithIds.put(R.id.ll_survey_data, 12);
        sViewsWithIds.put(R.id.ll_is_network_false, 13);
        sViewsWithIds.put(R.id.ll_network_try_again, 14);
        sViewsWithIds.put(R.id.ll_survey_false, 15);
        sViewsWithIds.put(R.id.ll_survey_non_data, 16);
        sViewsWithIds.put(R.id.ll_report_share_btn, 17);
        sViewsWithIds.put(R.id.ll_survey_try_again, 18);
        sViewsWithIds.put(R.id.iv_survey_no_data, 19);
        sViewsWithIds.put(R.id.rl_survey_title, 20);
        sViewsWithIds.put(R.id.sv_data, 21);
        sViewsWithIds.put(R.id.tv_network_false, 22);
        sViewsWithIds.put(R.id.tv_survey_false, 23);
        sViewsWithIds.put(R.id.tv_sub_question, 24);
        sViewsWithIds.put(R.id.tv_survey_title, 25);
    }

    private final LinearLayout mboundView0;
    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the slot array before the private constructor runs, so the casts there see
     * finished lookups.
     */
    public ReportSurveyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ReportSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order, 1 through 25. A slot whose view isn't of the cast type
        // throws ClassCastException here, and an id with no matching view arrives as null.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[19]
                , (RelativeLayout) bindings[20]
                , (ScrollView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
        );
        // The root is not one of the superclass fields, so it is kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings matched. setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first, empty pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is accepted and nothing is stored.
        return true;
    }

    /**
     * Always false, because 0 observed fields were passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions, so a pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

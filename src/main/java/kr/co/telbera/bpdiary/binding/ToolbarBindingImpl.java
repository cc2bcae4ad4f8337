/*
 * Locates the shared toolbar's views and exposes them through ToolbarBinding; there are no
 * variables or data to bind. The dirty flag only tracks whether a pass is pending: invalidateAll
 * sets 0x1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 * LegalContentBinding includes this layout, invalidates it from its own invalidateAll and runs it
 * from its own executeBindings.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomSwitch;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1. Either way
     * the binding reads as pending until executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-seven slots: 0 is the root RelativeLayout, and 1 to 26 map one to one from the id
        // table below, so every other located view has an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which is why onFieldChange returns false.
        // The slot order here follows ToolbarBinding's parameter order, not the table order, so a
        // wrong index would fail the cast or swap views of the same type.
        super(bindingComponent, root, 0, (ImageView) bindings[3]
                , (ImageView) bindings[12]
                , (ImageView) bindings[14]
                , (ImageView) bindings[5]
                , (ImageView) bindings[19]
                , (ImageView) bindings[24]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[22]
                , (CustomSwitch) bindings[10]
                , (TextView) bindings[21]
                , (TextView) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
        );
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag links the root view to this
        // binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // No includes: the toolbar holds only plain views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_left,
                1);
        sViewsWithIds.put(R.id.ll_navi_back,
                2);
        sViewsWithIds.put(R.id.btn_navi_back,
                3);
        sViewsWithIds.put(R.id.ll_alarm_all,
                4);
        sViewsWithIds.put(R.id.iv_alarm_all,
                5);
        sViewsWithIds.put(R.id.ll_title,
                6);
        sViewsWithIds.put(R.id.tv_title,
                7);
        sViewsWithIds.put(R.id.ll_right,
                8);
        sViewsWithIds.put(R.id.ll_sc_alarm,
                9);
        sViewsWithIds.put(R.id.sc_alarm,
                10);
        sViewsWithIds.put(R.id.ll_img_delete,
                11);
        sViewsWithIds.put(R.id.img_delete,
                12);
        sViewsWithIds.put(R.id.ll_img_plus,
                13);
        sViewsWithIds.put(R.id.img_plus,
                14);
        sViewsWithIds.put(R.id.ll_save,
                15);
        sViewsWithIds.put(R.id.iv_save,
                16);
        sViewsWithIds.put(R.id.tv_save,
                17);
        sViewsWithIds.put(R.id.ll_alarm_save,
                18);
        sViewsWithIds.put(R.id.iv_alarm_save,
                19);
        sViewsWithIds.put(R.id.ll_text_delete,
                20);
        sViewsWithIds.put(R.id.tv_delete,
                21);
        sViewsWithIds.put(R.id.ll_toolbar_bp_connect,
                22);
        sViewsWithIds.put(R.id.ll_graph_list,
                23);
        sViewsWithIds.put(R.id.iv_graph_list,
                24);
        sViewsWithIds.put(R.id.tv_graph,
                25);
        sViewsWithIds.put(R.id.ll_empty,
                26);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass. Inside LegalContentBinding, the parent also invalidates and executes
        // this binding itself.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // This layout declares no variables; every id is reported as handled.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}

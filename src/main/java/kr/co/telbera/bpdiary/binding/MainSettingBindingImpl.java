/*
 * Binds the main settings layout's views by id and keeps a model that no view reads. mapBindings
 * fills a 12-slot array, and the private constructor casts slots 1 to 11 into the superclass
 * fields and keeps slot 0 as the root. invalidateAll then marks one pending pass. Every pass only
 * clears mDirtyFlags, so requestRebind and hasPendingBindings still work, but no view changes.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.MainSettingModel;

/**
 * Binds layout_main_setting, included by activity_main. No view has a binding expression. Slot 0 is
 * the root LinearLayout, tagged "layout/layout_main_setting_0", and the views in sViewsWithIds are
 * found by id with the types the constructor casts. The model (variable 36) is only kept, since no
 * view reads it.
 */
public class MainSettingBindingImpl extends MainSettingBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. The constructor reads the slots by these
        // numbers, so renumbering an entry means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_setting, 1);
        sViewsWithIds.put(R.id.iv_setting_icon, 2);
        sViewsWithIds.put(R.id.v_line_top, 3);
        sViewsWithIds.put(R.id.v_line_bottom, 4);
        sViewsWithIds.put(R.id.iv_setting_arrow, 5);
        sViewsWithIds.put(R.id.rl_setting_1, 6);
        sViewsWithIds.put(R.id.rl_setting_2, 7);
        sViewsWithIds.put(R.id.rl_setting_3, 8);
        sViewsWithIds.put(R.id.rl_setting_4, 9);
        sViewsWithIds.put(R.id.tv_setting_title, 10);
        sViewsWithIds.put(R.id.tv_setting_value, 11);
    }

    private final LinearLayout mboundView0;
    private MainSettingModel mModel;
    /**
     * Every bit starts set. The constructor's invalidateAll replaces this with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MainSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the root at slot 0 plus the 11 id slots. The count must stay above the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MainSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GridView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag lets setRootTag below mark the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36 is the model's variable id. Any other id returns false and stores nothing.
        if (36 == variableId) {
            setModel((MainSettingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The superclass was given an observed-field count of 0, so no field change ever calls for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The model is only stored. No dirty bit is set and no rebind is requested, so this call alone
     * schedules no pass.
     */
    @Override
    public void setModel(MainSettingModel model) {
        this.mModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

/*
 * Fills the body-input screen from an eighteen-slot table in which the toolbar and five
 * measurement rows are included bindings, and gives each row its label, hint, input type and unit.
 * The fixed values are written only when the full-rebind bit is set, and the constructor's
 * invalidateAll sets that bit, so the first pass configures every row. Later passes skip that
 * block and only run the six included bindings. A change from an included binding sets its own bit
 * and schedules a pass, but no branch reads those bits. setActivity stores the activity without
 * scheduling anything.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.body.InputBodyActivity;

/**
 * Binds the body-input screen: a toolbar and five view_body_input rows for height, weight, SMM,
 * PBF and VFL. It writes only fixed texts, hints, input types and unit labels.
 */
public class InputBodyBindingImpl extends InputBodyBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 8 to 17, the views reached directly rather than through an include.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // 18 slots in all. layout_toolbar is included in the root (slot 0) and fills slot 2. The
        // five input rows are included in contentLayout (slot 1) and fill slots 3 to 7.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"},
                new int[] {2}, new int[] {R.layout.layout_toolbar});
        // The names, slots and layout ids are parallel arrays, so the n-th row name goes with the
        // n-th slot and the n-th layout. Adding a row means extending all three arrays.
        sIncludes.setIncludes(1, new String[] {"view_body_input", "view_body_input", "view_body_input", "view_body_input", "view_body_input"},
                new int[] {3, 4, 5, 6, 7},
                new int[] {R.layout.view_body_input,
                        R.layout.view_body_input,
                        R.layout.view_body_input,
                        R.layout.view_body_input,
                        R.layout.view_body_input});
        sViewsWithIds.put(R.id.gl_start, 8);
        sViewsWithIds.put(R.id.gl_end, 9);
        sViewsWithIds.put(R.id.layout_top, 10);
        sViewsWithIds.put(R.id.rl_date, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.ll_time, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.v_top, 15);
        sViewsWithIds.put(R.id.layout_button, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
    }
    /**
     * Held in this class so its tag can be cleared. The rows inside it are reached through their
     * bindings.
     */
    private final ConstraintLayout contentLayout;

    public InputBodyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is one more than the highest slot, 17, which holds btn_save.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot into the base class field list. A slot whose view type differs from its cast
     * fails here with ClassCastException.
     */
    private InputBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed objects: the toolbar and the five rows. Slot order differs from parameter
        // order: height is 3, weight 4, SMM 5, PBF 6 and VFL 7.
        super(bindingComponent, root, 6
            , (Button) bindings[17]
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (InputFieldBinding) bindings[6]
            , (InputFieldBinding) bindings[7]
            , (InputFieldBinding) bindings[3]
            , (InputFieldBinding) bindings[5]
            , (InputFieldBinding) bindings[4]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (ToolbarBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (View) bindings[15]
            );
        // The base class already set rootLayout from slot 0, so only its tag is cleared here.
        this.rootLayout.setTag(null);
        // contentLayout is slot 1, the parent of the five row includes, so its layout tag is
        // cleared as well.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // This is why the first pass carries the full-rebind bit and sets the rows' fixed values.
        invalidateAll();
    }

    /**
     * Assigning 0x80 replaces any pending change bits instead of adding to them, since a full pass
     * covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 marks a full rebind. Every included binding is invalidated too, so the toolbar
            // and all rows rebind in the same pass.
            mDirtyFlags = 0x80L;
        }
        // The toolbar and each row keep their own dirty flags, so each is invalidated by name. A
        // row added to the includes must also be added here, in hasPendingBindings and in
        // executeBindings.
        toolbarItem.invalidateAll();
        heightItem.invalidateAll();
        weightItem.invalidateAll();
        smmItem.invalidateAll();
        pbfItem.invalidateAll();
        vflItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding is pending if it or any of its six included bindings has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarItem.hasPendingBindings()) {
            return true;
        }
        if (heightItem.hasPendingBindings()) {
            return true;
        }
        if (weightItem.hasPendingBindings()) {
            return true;
        }
        if (smmItem.hasPendingBindings()) {
            return true;
        }
        if (pbfItem.hasPendingBindings()) {
            return true;
        }
        if (vflItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 PBF, 1 VFL, 2 toolbar, 3 height, 4 SMM and 5 weight. Each sets bit
        // 1 << id, so weight sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangePbfItem((InputFieldBinding) object, fieldId);
            case 1 :
                return onChangeVflItem((InputFieldBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeHeightItem((InputFieldBinding) object, fieldId);
            case 4 :
                return onChangeSmmItem((InputFieldBinding) object, fieldId);
            case 5 :
                return onChangeWeightItem((InputFieldBinding) object, fieldId);
        }
        // Any local id outside 0 to 5 is not an observed object of this binding, so it returns
        // false.
        return false;
    }
    /**
     * Each handler reacts only to field id 0: it sets its bit (0x1 here, for PBF) and returns
     * true, so the framework schedules a pass. Any other field id returns false.
     */
    private boolean onChangePbfItem(InputFieldBinding PbfItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVflItem(InputFieldBinding VflItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The toolbar's bit is 0x4. Like the row bits, it is set here and cleared in
                    // executeBindings without being read.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeightItem(InputFieldBinding HeightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmmItem(InputFieldBinding SmmItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightItem(InputFieldBinding WeightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the activity variable id. Other ids return false.
        if (25 == variableId) {
            // A value that is not an InputBodyActivity fails this cast. The result is returned
            // without any rebind.
            setActivity((InputBodyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity. No flag is set and no rebind is requested.
     */
    public void setActivity(InputBodyActivity Activity) {
        this.activity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the input rows get their fixed texts only on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            // Texts come from the root's Resources at pass time, so they follow the current locale
            // and configuration.
            this.pbfItem.setText(getRoot().getResources().getString(R.string.body_fat_percent_et_hint));
            this.pbfItem.setHint(getRoot().getResources().getString(R.string.popup_body_pbf_title));
            // VFL uses input type 1, while every other row uses 0.
            this.pbfItem.setInputType(0);
            // Units are literal strings, not resources, so they are the same in every language.
            this.pbfItem.setDescription("%");
            this.vflItem.setText(getRoot().getResources().getString(R.string.body_fat_level_et_hint));
            this.vflItem.setHint(getRoot().getResources().getString(R.string.popup_body_vfl_title));
            this.vflItem.setInputType(1);
            this.vflItem.setDescription("LV");
            this.heightItem.setText(getRoot().getResources().getString(R.string.setting_input_height));
            this.heightItem.setHint(getRoot().getResources().getString(R.string.setting_activity_height));
            this.heightItem.setInputType(0);
            this.heightItem.setDescription("cm");
            // SMM and weight both show kg, so only their label and hint tell them apart.
            this.smmItem.setText(getRoot().getResources().getString(R.string.body_skeletal_et_hint));
            this.smmItem.setHint(getRoot().getResources().getString(R.string.popup_body_smm_title));
            this.smmItem.setInputType(0);
            this.smmItem.setDescription("kg");
            this.weightItem.setText(getRoot().getResources().getString(R.string.weight_hint));
            this.weightItem.setHint(getRoot().getResources().getString(R.string.main_navigation_weight));
            this.weightItem.setInputType(0);
            this.weightItem.setDescription("kg");
        }
        // The included bindings run after the fixed texts are set, so the values just passed to
        // them are applied in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarItem);
        // The rows run in include order after the toolbar. This order does not follow the local
        // field ids used in onFieldChange.
        ViewDataBinding.executeBindingsOn(heightItem);
        ViewDataBinding.executeBindingsOn(weightItem);
        ViewDataBinding.executeBindingsOn(smmItem);
        ViewDataBinding.executeBindingsOn(pbfItem);
        ViewDataBinding.executeBindingsOn(vflItem);
    }
    // flags 0x1L to 0x20L mark changes of the included bindings, 0x80L a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

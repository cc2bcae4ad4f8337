/*
 * Wires the account dialog's views from an eleven-slot table into the base class, then only
 * forwards work to the included toolbar binding. The title setter is accepted through setVariable
 * but stores nothing, and no view here reads a flag. So every pass just clears the flags and runs
 * the toolbar. invalidateAll and hasPendingBindings cover both this binding and the toolbar, so
 * the two behave as one unit.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

/**
 * Binding for a layout whose toolbar is an included layout. It binds no model of its own and only
 * runs the toolbar's bindings.
 */
public class DialogSleeperAccountBindingImpl extends DialogSleeperAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of the views read straight from the layout, in slots 3 to 10. Slots 0 to 2 come from
     * tags and the include.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // 11 slots in all. layout_toolbar is included inside infoLayout (slot 1), and its binding
        // fills slot 2.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"},
                new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.tv_contents, 6);
        sViewsWithIds.put(R.id.btn_result, 7);
        sViewsWithIds.put(R.id.btn_text, 8);
        sViewsWithIds.put(R.id.gl_start, 9);
        sViewsWithIds.put(R.id.gl_end, 10);
    }
    /**
     * Held in this class so its tag can be cleared in the constructor.
     */
    private final ConstraintLayout rootLayout;

    public DialogSleeperAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSleeperAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, because the included toolbar binding is handled as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CardView) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (ToolbarBinding) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // infoLayout holds the include, and its layout tag is cleared just like the root's.
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full rebind. The included toolbar is invalidated as well, so both rebind
            // together.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the toolbar sets bit 0x1 and returns true, so a rebind is requested.
     * executeBindings later clears that bit without reading it.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the title variable id. Other ids return false.
        if (23 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            // For id 23, a value that is not a String fails the cast before this return.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, because no view in this layout depends on
            // them; only the toolbar's bindings run.
            mDirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(toolbar);
    }
    /**
     * All 64 bits are set at declaration. The constructor's invalidateAll replaces this with 0x4
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the value and drops it, so setVariable reports success for 23 without any effect on
     * the views.
     */
    public void setTitle(String Title) {
        // not used by any binding expression of this layout
    }
}

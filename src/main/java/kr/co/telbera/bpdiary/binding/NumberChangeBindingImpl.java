/*
 * Binds the number-change screen: a ConstraintLayout root, an included toolbar binding, and six
 * views found by id. The activity is kept as a variable that no view reads. mapBindings builds an
 * 8-slot array that includes the toolbar's child binding, and the private constructor casts the
 * slots into the superclass fields and invalidates both bindings. Dirty bits come from
 * invalidateAll (0x4) or from a toolbar change (0x1). executeBindings clears them and runs the
 * toolbar's own bindings, and hasPendingBindings also counts pending work in the toolbar.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

/**
 * Binds the number-change layout, which is one included toolbar plus six views found by id. A
 * dirty-flag word makes rebinding run only after something has changed.
 */
public class NumberChangeBindingImpl extends NumberChangeBinding{
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 7 hold the card, the phone-number and comment text views, the button and the two
     * guidelines.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the total slot count: the root at 0, the toolbar at 1, and the six id-mapped views
        // at 2 to 7. It must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout is included inside root slot 0, and its binding takes slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"},
                new int[] {1}, new int[] {kr.co.telbera.bpdiary.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.cv_phone_number, 2);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_phone_number, 3);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_comment, 4);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.btn_result, 5);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.gl_90, 6);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.gl_10, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public NumberChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one array of 8 entries, indexed by the slot numbers set above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order: btn_result (slot 5), cv_phone_number (2),
     * gl_10 (7), gl_90 (6), the toolbar binding (1), tv_comment (4), then tv_phone_number (3). A
     * slot holding a view of another type fails with ClassCastException.
     */
    private NumberChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field: the toolbar binding is observed as field 0, so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (kr.co.telbera.bpdiary.binding.ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so that only setRootTag below attaches it to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, invalidates the toolbar, and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites the flags instead of OR-ing them, so any earlier bits are
            // replaced by the full-refresh bit.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so one full refresh covers both layouts.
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id other than 43 returns false and leaves the activity unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 43 is the binding variable id of the activity
        if (43 == variableId) {
            setActivity((kr.co.telbera.bpdiary.activity.setting.NumberChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(kr.co.telbera.bpdiary.activity.setting.NumberChangeActivity Activity) {
        // The activity is only stored. No dirty bit is set and no rebind is requested.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((kr.co.telbera.bpdiary.binding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(kr.co.telbera.bpdiary.binding.ToolbarBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // This marks the toolbar change. Returning true tells the caller that a rebind
                    // is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single toolbar field (fieldId other than 0) sets no bit here and reports
        // no need to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before binding, so a change that arrives during
            // the bind sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass. The activity field is never
        // read, so nothing of this layout's own is bound.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Pushes a GlucoseMemoModel's memo, date and viewDelete values into the memo input, the date text
 * and the memo icon. Setting the model registers this binding as its observer. Each later property
 * change sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under a lock, refreshes only the views whose bits are set, and finally runs the
 * included toolbar binding's pending work.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.GlucoseMemoModel;

public class GlucoseMemoBindingImpl extends GlucoseMemoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Stale state flags for tracking.
    private long mDirtyFlags = -1L;

    static {
        // There are six slots in all. Slot 0, the root container, includes layout_toolbar, and
        // that binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0
                ,new String[] {"layout_toolbar"}
                ,new int[] {4}
                ,new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // ll_line carries no expression, but it gets slot 5 so it can be passed to the parent as
        // memoLayout.
        sViewsWithIds.put(R.id.ll_line, 5);
    }

    public GlucoseMemoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GlucoseMemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slot 0 to the model and slot 1 to the toolbar,
        // matching the cases in onFieldChange. The bindings are passed in the parent's parameter
        // order, not in slot order.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (kr.co.telbera.bpdiary.binding.ToolbarBinding) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Only the four views with expressions carry binding tags, so only their tags are cleared.
        this.container.setTag(null);
        this.memoInput.setTag(null);
        this.memoIcon.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies outside the per-field bits (0x1 model, 0x2 toolbar, 0x4 date, 0x8
            // viewDelete, 0x10 memo), but it is in every read mask, so the next pass rewrites all
            // three views. The toolbar is invalidated as well so its own views refresh.
            mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 18, the id setModel reports through notifyPropertyChanged, is handled; any other
        // id returns false.
        if (18 == variableId) {
            setModel((GlucoseMemoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(GlucoseMemoModel Model) {
        // Moves the observer in slot 0 from the old model to the new one, so its property changes
        // reach onFieldChange. Bit 0x1 then makes all three views refresh.
        updateRegistration(0, Model);
        this.memoModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMemoModel((GlucoseMemoModel) object, fieldId);
            case 1 :
                return onChangeModelToolbar((kr.co.telbera.bpdiary.binding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMemoModel(GlucoseMemoModel memoModel, int fieldId) {
        // fieldId 0 is the whole-object notification and marks everything read from the model.
        // Each other id sets only the bit of the property named in its comment, and returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // memoModel.date
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // memoModel.viewDelete
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // memoModel.memo
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memoModelMemo = null;
        kr.co.telbera.bpdiary.model.GlucoseMemoModel memoModel = this.memoModel;
        int memoModelViewDeleteGONEInt = 0;
        java.lang.String memoModelDate = null;
        boolean memoModelViewDelete = false;

        // Each mask combines a property bit with 0x1 and 0x20, so memo uses 0x31. If only memo
        // changed (0x10), only this read and the memoInput write run.
        if ((dirtyFlags & 0x31L) != 0) {

                // With a null model, the texts stay null and viewDelete stays false, so the icon
                // is GONE.
                if (memoModel != null) {
                    // read memoModel.memo
                    memoModelMemo = memoModel.getMemo();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (memoModel != null) {
                    // read memoModel.date
                    memoModelDate = memoModel.getDate();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (memoModel != null) {
                    // read memoModel.viewDelete
                    memoModelViewDelete = memoModel.isViewDelete();
                }
            if((dirtyFlags & 0x29L) != 0) {
                if(memoModelViewDelete) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read memoModel.viewDelete ? View.VISIBLE : View.GONE
                memoModelViewDeleteGONEInt = ((memoModelViewDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoInput, memoModelMemo);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.memoIcon.setVisibility(memoModelViewDeleteGONEInt);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, memoModelDate);
        }
        // Runs the toolbar's pending bindings in the same pass, after this layout's own views are
        // set.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}

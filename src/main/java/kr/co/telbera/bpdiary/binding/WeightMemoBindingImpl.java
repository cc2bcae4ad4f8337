/*
 * Binds a WeightMemoModel's date, memo text and delete-icon flag to views, and drives the included
 * toolbar binding alongside them. setModel or a model notification sets bits in dirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits, reads only the properties whose
 * masks match, updates those views, then runs the toolbar's pending bindings. hasPendingBindings
 * and invalidateAll also consult or reset the toolbar, which keeps the two bindings in step.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.WeightMemoModel;

public class WeightMemoBindingImpl extends WeightMemoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray viewIds;

    static {
        // The included toolbar layout is tied to slot 4, the slot the constructor casts to
        // ToolbarBinding.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
        viewIds = new SparseIntArray();
        // ll_line takes slot 5, which is passed as memoLayout.
        viewIds.put(R.id.ll_line, 5);
    }

    /**
     * Bits are 0x1 toolbar, 0x2 model, 0x4 date, 0x8 delete flag, 0x10 memo and 0x20 invalidate
     * all. The field starts at -1L until the constructor's invalidateAll sets 0x20.
     */
    private long dirtyFlags = -1L;

    public WeightMemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 container, 1 dateText, 2 memoIcon, 3 memoInput, 4 the included toolbar and 5
        // ll_line, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeModel((WeightMemoModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the model's variable id, the same id setModel passes to notifyPropertyChanged.
        if (57 == variableId) {
            setModel((WeightMemoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(WeightMemoModel model) {
        // Id 1 matches the model case in onFieldChange.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        WeightMemoModel model = this.model;
        String modelGetDate = null;
        String modelGetMemo = null;
        boolean modelIsViewDelete = false;
        int memoIconVisibility = 0;

        // 0x3e is every model bit plus 0x20. The toolbar bit 0x1 is left out, so a toolbar change
        // reads nothing from the model and reaches the toolbar only through executeBindingsOn
        // below.
        if ((dirtyFlags & 0x3eL) != 0) {

            // Each mask pairs one property bit with 0x2 and 0x20: 0x26 for the date, 0x32 for the
            // memo and 0x2a for the delete flag. A null model leaves the texts null and the flag
            // false.
            if (((dirtyFlags & 0x26L) != 0) && model != null) {
                modelGetDate = model.getDate();
            }

            if (((dirtyFlags & 0x32L) != 0) && model != null) {
                modelGetMemo = model.getMemo();
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (model != null) {
                    modelIsViewDelete = model.isViewDelete();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    dirtyFlags |= modelIsViewDelete ? 0x80L : 0x40L;

                }

                // For example, a notification for field 55 sets 0x8. Only the 0x2a tests pass, so
                // isViewDelete is read and, if true, memoIcon becomes VISIBLE, while the date and
                // memo views are not touched.
                memoIconVisibility = modelIsViewDelete ? View.VISIBLE : View.GONE;
            }
        }

        //set text
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoInput, modelGetMemo);
        }

        //set visibility
        if ((dirtyFlags & 0x2aL) != 0) {
            this.memoIcon.setVisibility(memoIconVisibility);
        }

        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelGetDate);
        }
        // This runs after this binding's own views, so the toolbar's pending changes are applied
        // in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the toolbar still counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // The toolbar is reset along with this binding before requestRebind().
        toolbar.invalidateAll();
        requestRebind();
    }

    private WeightMemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 gives local id 0 to the toolbar and id 1 to the model, the ids
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[5],
                (ToolbarBinding) bindings[4],
                (android.widget.TextView) bindings[1]
        );

        // memoLayout, which was found by id, is not among the views whose tags are cleared here.
        this.container.setTag(null);
        this.memoInput.setTag(null);
        this.memoIcon.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);

        // invalidateAll also invalidates the toolbar, so the toolbar field must already be
        // assigned, which the super call does.
        invalidateAll();
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Field 0 means the whole toolbar binding changed; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(WeightMemoModel WeightMemoModel, int fieldId) {
        // Field 0 flags the whole model with 0x2, which every view mask includes; a property id
        // sets only its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) { // date
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 55) { // delete icon visibility
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 40) { // memo
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}

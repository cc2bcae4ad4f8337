/*
 * Binds four values, the label text, description, input type and hint, onto a labelled input row
 * made of a text view, an edit field and a second text view. Each setter stores its value, sets
 * one bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them, and pushes only the values whose own bit or the full-refresh
 * bit 0x10 is set. setVariable routes values by numeric id to those setters.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.helper.ViewUtilKt;

public class EditTextBindingImpl extends InputFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView3;
    /**
     * Pending-change bits are 0x1 text, 0x2 description, 0x4 input type, 0x8 hint and 0x10 refresh
     * everything. Starting at -1 keeps hasPendingBindings true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public EditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four view slots: 0 is the root ConstraintLayout, 1 the label, 2 the edit field
        // and 3 the description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (TextView) bindings[1]
        );
        // The tags that marked these views for slot lookup are cleared once the views are held in
        // fields.
        this.editText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Every value starts marked dirty, so the first pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            if (51 == variableId) {
                setText((java.lang.String) variable);
            } else if (53 == variableId) {
                setDescription((java.lang.String) variable);
            } else if (52 == variableId) {
                setInputType((java.lang.Integer) variable);
            } else if (22 == variableId) {
                setHint((java.lang.String) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setHint(java.lang.String Hint) {
        this.hint = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setInputType(java.lang.Integer InputType) {
        this.inputType = InputType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setDescription(java.lang.String Description) {
        this.description = Description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no change
        // callbacks to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.String description = this.description;
        java.lang.Integer inputType = this.inputType;
        int inputTypeInputTypeVar = 0;
        java.lang.String hint = this.hint;

        // 0x14 means input type changed or full refresh. For example, after only setHint,
        // dirtyFlags is 0x8: 0x8 & 0x14 is 0, so the input type is left alone, while 0x8 & 0x18
        // sends the hint.
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null Integer into 0, so a missing input type passes 0 to
            // setNumberInputType.
            inputTypeInputTypeVar = ViewDataBinding.safeUnbox(inputType);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewUtilKt.setNumberInputType(this.editText, inputTypeInputTypeVar);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewUtilKt.setSizedHint(this.editText, hint);
        }
        // The description goes to the text view in slot 3, and the label text goes to textView
        // below.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}

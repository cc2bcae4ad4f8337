/*
 * Pushes two strings into the dialog's title and message text views. Each setter stores its value,
 * sets its own dirty bit, notifies property observers and schedules a rebind. The next pass reads
 * and clears the flags under the lock, then updates only the text views whose bit is set, so
 * setting the title alone leaves the message text untouched. Values are copied to the views only
 * during executeBindings, never inside the setters.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;

/**
 * Binds dialog_body_info: the title (variable 51) goes to binding_1 and the message (variable 41)
 * to binding_2. Slot 0 is the root ConstraintLayout, tagged "layout/dialog_body_info_0"; the other
 * views are found by id. Dirty bits: 0x1 title, 0x2 message, 0x4 full rebind.
 */
public class DialogBodyInfoBindingImpl extends DialogBodyInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 go to views that have no expression. Slots 1 and 2, the two text views, are
     * found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_body, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
        sViewsWithIds.put(R.id.gl_start, 5);
        sViewsWithIds.put(R.id.gl_end, 6);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending from the start. The constructor's
     * invalidateAll then narrows the value to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public DialogBodyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogBodyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two text views once they are mapped, so the tags are
        // free.
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For either id, a value that is not a String fails the cast with ClassCastException.
        if (51 == variableId) {
            setTitle((String) variable);
        } else if (41 == variableId) {
            setMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x5 joins the title bit and the full-rebind bit. After setTitle alone the flags are 0x1,
        // so this branch runs and the message branch, which tests 0x6, does not.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, this.title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, this.message);
        }
    }
}

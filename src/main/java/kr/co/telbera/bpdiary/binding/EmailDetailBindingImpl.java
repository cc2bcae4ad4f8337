/*
 * Binds the email detail row's one variable, visible, to the visibility of its root
 * ConstraintLayout. setVisible stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock and, if bit 0x1 or the
 * invalidate bit 0x2 is set, shows or hides the layout. The two image and text pairs are only
 * located, never written.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

public class EmailDetailBindingImpl extends EmailDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout layout;

    public EmailDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: index 0 is the root, and 1 to 4 come from the id table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmailDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table's numbering, so the second image is slot 3 and the first text
        // is slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_email_detail_1,
                1);
        sViewsWithIds.put(R.id.txt_email_detail_1,
                2);
        sViewsWithIds.put(R.id.img_email_detail_2,
                3);
        sViewsWithIds.put(R.id.txt_email_detail_2,
                4);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibleValue = visible;

        int visibleLayoutVISIBLEViewGONE = 0;
        // Mask 3 covers the visible bit 0x1 and the invalidate-all bit 0x2.
        if ((dirtyFlags & 3) != 0) {

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= visibleValue
                        ? 0x8L
                        : 0x4L;
            }

            // 0 and 8 are View.VISIBLE and View.GONE. For example, setVisible(false) sets bit 0x1,
            // 0x1 & 3 is non-zero, and the layout gets 8, so it takes no space in the layout.
            visibleLayoutVISIBLEViewGONE = visibleValue ? (0) : (8);
        }
        if ((dirtyFlags & 3) != 0) {
            layout.setVisibility(visibleLayoutVISIBLEViewGONE);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is handled, the same id setVisible reports. The value is unboxed, so
        // it must be a non-null Boolean. Any other id returns false.
        if (28 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}

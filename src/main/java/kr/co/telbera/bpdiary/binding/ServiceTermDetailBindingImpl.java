/*
 * Shows one String title in the dialog's title view and nothing else. setTitle, or setVariable
 * with id 51, stores the title, sets bit 0x1 and asks for a rebind, while invalidateAll sets 0x2
 * instead. executeBindings takes and clears those bits under the lock and writes the stored title
 * to tvTitle when either bit is set. No LiveData or observable field is watched, so onFieldChange
 * has nothing to handle.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;

/**
 * Binds dialog_service_term_detail: the title (variable 51) goes to binding_1. Slot 0 is the root
 * FrameLayout, tagged "layout/dialog_service_term_detail_0"; cl_content must be a child of it,
 * since the dialog resizes it through its layout params. Dirty bits: 0x1 title, 0x2 full rebind.
 */
public class ServiceTermDetailBindingImpl extends ServiceTermDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 are the views with ids that get no value from this binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.wv_term, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }

    private final FrameLayout mboundView0;
    /**
     * Starts at -1, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ServiceTermDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, 0 to 4, which is the range the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceTermDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange only returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[1]
                , (WebView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, which loses nothing because 0x2 alone also writes the
            // title.
            mDirtyFlags = 0x2L;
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
        if (51 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // ORs rather than overwrites, so a pending full rebind stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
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
        // 0x3 covers a new title or a full rebind. A null title is passed to setText as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, this.title);
        }
    }
}

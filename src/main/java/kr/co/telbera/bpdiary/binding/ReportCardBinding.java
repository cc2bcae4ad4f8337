/*
 * Binds a report list item that shows a title string and an icon chosen from an integer count. The
 * setters record which value changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the same lock and updates only the views whose bits are
 * set. The seven views come from mapBindings: indices 3 to 6 are located by id through
 * sViewsWithIds, and the rest are tagged views whose tags the constructor clears.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.ViewUtilKt;

public class ReportCardBinding extends ReportItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks the title as changed, bit 2 marks the count as changed, and bit 4 means rebind
     * everything.
     */
    private long mDirtyFlags;

    public ReportCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ReportCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[5], (Guideline) bindings[4], (Guideline) bindings[3], (ImageView) bindings[6], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // The value -1 is immediately replaced by invalidateAll with 4, the bit that both masks in
        // executeBindings test.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.ivListIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass receives 0 local fields, so there are no
        // observables whose changes need a reaction.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int count;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared in one locked step. A setter running concurrently
            // therefore sets fresh bits and triggers another pass instead of losing its change.
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        Integer boxedCount = this.mCount;
        // Mask 5 matches the title or all bits, and mask 6 matches the count or all bits. For
        // example, flags 4 update both views, while flags 1 update only the title.
        long titleDirty = dirtyFlags & 5;
        long countDirty = dirtyFlags & 6;
        if (countDirty != 0) {
            // safeUnbox turns a null count into 0, so setCount(null) still calls setReportListIcon
            // with 0.
            count = ViewDataBinding.safeUnbox(boxedCount);
        } else {
            count = 0;
        }
        if (countDirty != 0) {
            ViewUtilKt.setReportListIcon(this.ivListIcon, count);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An id other than 51 or 24 returns false so the caller knows the variable was not
        // handled. A value of the wrong type throws ClassCastException at the cast.
        if (51 == variableId) {
            setTitle((String) variable);
        } else if (24 != variableId) {
            return false;
        } else {
            setCount((Integer) variable);
        }
        return true;
    }

    static {
        // Only the views bound by id are registered: the two guidelines, the card layout and the
        // arrow icon, at indices 3 through 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gl_start, 3);
        sViewsWithIds.put(R.id.gl_end, 4);
        sViewsWithIds.put(R.id.cv_report, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
    }
}

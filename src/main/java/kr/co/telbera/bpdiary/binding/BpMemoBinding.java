/*
 * Binds a memo dialog's views to a BpMemoModel and to an included toolbar layout. setMemoModel and
 * the model's property callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock, updates only the views whose inputs changed,
 * and finally runs the toolbar's own bindings. The bits are 1 for the model object, 2 for the
 * toolbar, 4, 8, 16 and 32 for model field ids 13, 26, 40 and 55, and 64 for invalidateAll.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.BpMemoModel;

public class BpMemoBinding extends MemoDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every read and write happens inside synchronized(this). Only executeBindings clears it, and
     * invalidateAll overwrites it.
     */
    private long mDirtyFlags;

    static {
        // mapBindings fills 12 slots. Slot 6 receives the included layout_toolbar binding, which
        // sits inside the view at slot 0.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        // Slots 7 to 11 are found by these ids. Slots 0 to 5 are the views whose tags the private
        // constructor clears.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_line, 7);
        sparseIntArray.put(R.id.ll_info, 8);
        sparseIntArray.put(R.id.rl_date, 9);
        sparseIntArray.put(R.id.tv_left_arm, 10);
        sparseIntArray.put(R.id.tv_right_arm, 11);
    }

    public BpMemoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Returns true only for field ids 0, 13, 26, 40 and 55, so a change to any other model
     * property neither dirties nor rebinds. Id 0 sets the same bit as setMemoModel.
     */
    private boolean onModelChanged(BpMemoModel bpMemoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 55) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * Only field id 0 counts. Bit 2 is outside every view mask in executeBindings, so a toolbar
     * change leads only to executeBindingsOn.
     */
    private boolean onToolbarChanged(ToolbarBinding settingListBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered by setMemoModel and slot 1 is the toolbar; any other slot
        // is ignored.
        if (localFieldId == 0) {
            return onModelChanged((BpMemoModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onToolbarChanged((ToolbarBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted, the same id that setMemoModel passes to
        // notifyPropertyChanged.
        if (9 != variableId) {
            return false;
        }
        setMemoModel((BpMemoModel) variable);
        return true;
    }

    @Override
    public void setMemoModel(BpMemoModel bpMemoModel) {
        // Moves the slot-0 listener to the new model, so its later property changes reach
        // onModelChanged.
        updateRegistration(0, bpMemoModel);
        this.memoModel = bpMemoModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int firstVisibility;
        int leftVisibility;
        String date;
        String memo;
        int deleteVisibility;
        synchronized (this) {
            // Copying and clearing happen in one locked step. A change that arrives while the
            // views update sets fresh bits and is handled on the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BpMemoModel bpMemoModel = this.memoModel;
        // 125 is every bit except the toolbar's 2, so a toolbar-only change skips reading the
        // model.
        if ((dirtyFlags & 125) != 0) {
            // 69 is 64 | 4 | 1, so the date is read after invalidateAll, after a new model, or
            // after a change of field 13.
            date = ((dirtyFlags & 69) == 0 || bpMemoModel == null) ? null : bpMemoModel.getDate();
            if ((dirtyFlags & 73) != 0) {
                // A null model counts as not created, which leaves both the left image and
                // llMemoFirst visible.
                boolean notCreated = !(bpMemoModel != null ? bpMemoModel.getIsCreate() : false);
                if ((dirtyFlags & 73) != 0) {
                    // These bits land only in the local copy; mDirtyFlags was already cleared.
                    dirtyFlags |= notCreated ? 1024 : 512;
                    if (notCreated) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (notCreated) {
                    // An INVISIBLE view keeps its space.
                    leftVisibility = View.VISIBLE;
                } else {
                    leftVisibility = View.INVISIBLE;
                }
                // Unlike the left image's INVISIBLE, GONE releases llMemoFirst's space, so a
                // created memo collapses that row.
                firstVisibility = notCreated ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach a view, because the setVisibility calls below test
                // the same 73 mask.
                firstVisibility = View.VISIBLE;
                leftVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 97) != 0) {
                boolean isViewDelete = bpMemoModel != null ? bpMemoModel.isViewDelete() : false;
                if ((dirtyFlags & 97) != 0) {
                    dirtyFlags |= isViewDelete ? 256 : 128;
                }
                if (isViewDelete) {
                    deleteVisibility = View.VISIBLE;
                } else {
                    deleteVisibility = View.GONE;
                }
            } else {
                deleteVisibility = View.VISIBLE;
            }
            memo = ((dirtyFlags & 81) == 0 || bpMemoModel == null) ? null : bpMemoModel.getMemo();
        } else {
            firstVisibility = View.VISIBLE;
            date = null;
            memo = null;
            leftVisibility = View.VISIBLE;
            deleteVisibility = View.VISIBLE;
        }
        // Example: a change to field 40 alone sets bit 16. 16 & 81 is 16, while 16 & 73, 16 & 97
        // and 16 & 69 are all 0, so only etMemo is rewritten.
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.etMemo, memo);
        }
        if ((dirtyFlags & 73) != 0) {
            ImageView imageView = this.ivMemoLeft;
            imageView.setVisibility(leftVisibility);
            LinearLayout linearLayout = this.llMemoFirst;
            linearLayout.setVisibility(firstVisibility);
        }
        if ((dirtyFlags & 97) != 0) {
            this.ivMemoRight.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.tvMemoTitle, date);
        }
        executeBindingsOn(this.layoutToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.layoutToolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, but nothing is lost: 64 is in every mask
            // that executeBindings tests.
            this.mDirtyFlags = 64;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    private BpMemoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots map positionally to MemoDialogBinding's parameters: 0 is the root, 4 is etMemo, 3
        // and 5 are the left and right images, 2 is llMemoFirst, 6 is the toolbar and 1 is
        // tvMemoTitle. The 2 is the number of observable slots that onFieldChange handles.
        super(bindingComponent, view, 2, (LinearLayout) bindings[0], (EditText) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (RelativeLayout) bindings[9], (ToolbarBinding) bindings[6], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[11]);
        // All bits are set first; invalidateAll then replaces them with 64 and schedules the first
        // bind.
        this.mDirtyFlags = -1;
        this.llMemoRoot.setTag((Object) null);
        this.etMemo.setTag((Object) null);
        this.ivMemoLeft.setTag((Object) null);
        this.ivMemoRight.setTag((Object) null);
        this.llMemoFirst.setTag((Object) null);
        this.tvMemoTitle.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}

/*
 * Binds the body list layout: the static tables tell mapBindings where the included toolbar and
 * the recycler view, no-data image and no-data text land in a five-slot array, and the constructor
 * passes those slots to BodyListBinding. mDirtyFlags records pending work under the object's lock;
 * invalidateAll sets the full-rebind bit, and the rebind it requests runs executeBindings, which
 * clears the flags and runs the toolbar's own bindings. The activity variable is stored but read
 * nowhere here.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.body.BodyListActivity;

/**
 * Body list screen with an included toolbar. It has no expressions of its own, so executeBindings() only
 * forwards to the include.
 */
public class BodyListBindingImpl extends BodyListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 matches the bindings array size. The layout_toolbar include sits at slot 1, under the
        // root at slot 0.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slots 2 to 4 are the views found by id, matching the casts in the constructor.
        viewsWithIds.put(R.id.rv_body, 2);
        sViewsWithIds.put(R.id.iv_no_data, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public BodyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BodyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed local field is the included toolbar binding, handled by case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeLayout((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeLayout(ToolbarBinding IncludeLayout, int fieldId) {
        // Only fieldId 0, a change to the toolbar binding as a whole, marks this binding dirty;
        // returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * executeBindings() reads nothing from activity, so storing it sets no bit and schedules no rebind.
     */
    public void setActivity(BodyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted here; any other id returns false and sets nothing.
        if (6 == variableId) {
            setActivity((BodyListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the work, so a change arriving during
            // the pass sets bits again for the next one.
            mDirtyFlags = 0L;
        }
        // executeBindingsOn(includeLayout)
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included toolbar also counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, as it keeps its own state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The toolbar is reset too, so both refresh together.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated before requestRebind, so the single pass that follows also
        // refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }
}

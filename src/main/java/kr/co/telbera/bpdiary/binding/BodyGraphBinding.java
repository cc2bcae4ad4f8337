/*
 * Concrete binding for the single-WebView layout: the public constructor has the library map the
 * inflated tree into an array, hands the WebView at index 1 to the base class, and then starts a
 * rebind. The dirty flags only track whether a rebind is pending, because executeBindings updates
 * no views.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

public class BodyGraphBinding extends BodyGraphBaseBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The layout id maps to slot 1 of the bindings array, and slot 0 is the root, which is why
        // mapBindings is given an array size of 2.
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.body_graph_web_view, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public BodyGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BodyGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the binding variable id of the activity
        if (5 == variableId) {
            setActivity((kr.co.telbera.bpdiary.activity.body.BodyGraphWebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(kr.co.telbera.bpdiary.activity.body.BodyGraphWebViewActivity Activity) {
        // Just stores the activity: it sets no dirty bit and requests no rebind.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for that layout: mapBindings fills an eight-slot array from the view ids, the
 * private constructor casts each slot into the base-class fields, and invalidateAll schedules the
 * first rebind. It declares one observable local field for a model, and a change to all of that
 * model's fields sets dirty bit 0x1, while invalidateAll uses bit 0x2. executeBindings only clears
 * the flags, so no view is ever updated from the model.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

public class BodyInputBinding extends BodyInputBaseBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 follow these puts, and slot 0 is the root, which gives the array size of 8.
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.body_web_view, 1);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_bottom, 2);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_measure_info, 3);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.iv_graph, 4);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_body_graph, 5);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.ll_input, 6);
        sViewsWithIds.put(kr.co.telbera.bpdiary.R.id.tv_body_input, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public BodyInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BodyInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: ivGraph takes slot 4, llInput takes slot 6 and
        // llMeasureInfo takes slot 3, matching the ids above.
        super(bindingComponent, root, 1
                , (android.webkit.WebView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 38 is the binding variable id of the model
        if (38 == variableId) {
            setModel((kr.co.telbera.bpdiary.model.MainWsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The argument is dropped and never registered for observation here, so setting a model
     * changes no dirty flag.
     */
    public void setModel(kr.co.telbera.bpdiary.model.MainWsModel Model) {
        // the model is not bound to any view
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((kr.co.telbera.bpdiary.model.MainWsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(kr.co.telbera.bpdiary.model.MainWsModel Model, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps a pending 0x2 bit from invalidateAll, so both reasons survive
                    // until executeBindings runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll or
            // model change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

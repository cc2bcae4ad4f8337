/*
 * Shows one legal-history entry as a clickable row whose text comes from
 * legal.legalTitle(issueDate). setLegal and setListener store their values and mark dirty bits.
 * setLegal also registers the Legal object as observable field 0, so its change notices arrive
 * through onFieldChange and mark the row for rebinding. The root's click listener is built around
 * this binding as its ItemClickListener, and onItemClick hands the current Legal and the clicked
 * view to the listener.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.adapter.common.ItemBinder;
import kr.co.telbera.bpdiary.click.PositionClickListener;
import kr.co.telbera.bpdiary.model.legal.LegalHistoryModel;

public class LegalHistoryItemBindingImpl extends LegalHistoryItemBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.view.View.OnClickListener mCallback7;
    /**
     * Bits are 0x1 legal, 0x2 listener and 0x4 full refresh; -1 keeps pending state true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public LegalHistoryItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // There are two slots: 0 is the root layout and 1 the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LegalHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, index 0, is used for the observed Legal item.
        super(bindingComponent, root, 1);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Built once per binding, with this binding as the click target and the id 1.
        mCallback7 = new PositionClickListener(this, 1);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setListener((ItemBinder) variable);
        }
        else if (30 == variableId) {
            setLegal((LegalHistoryModel.RS.Legal) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLegal(LegalHistoryModel.RS.Legal Legal) {
        // Moves observation from any earlier Legal to this one, so changes on an old item no
        // longer dirty the row.
        updateRegistration(0, Legal);
        this.legal = Legal;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setListener(ItemBinder Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    private boolean onChangeLegal(kr.co.telbera.bpdiary.model.legal.LegalHistoryModel.RS.Legal Legal, int fieldId) {
        // Field id 0 means the whole object reported a change; any other property id returns false
        // and leaves the row as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLegal((kr.co.telbera.bpdiary.model.legal.LegalHistoryModel.RS.Legal) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.telbera.bpdiary.model.legal.LegalHistoryModel.RS.Legal legal = this.legal;
        java.lang.String boundLegalToStringIssueDateLegalTitleBoundLegalIssueDate =
                null;
        java.lang.String boundLegalIssueDate = null;

        // 0x5 means legal changed or full refresh. A listener change alone (0x2) recomputes
        // nothing, since onItemClick reads the listener at click time. With a null legal the title
        // stays null and the text view is given null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (legal != null) {
                    // read legal.issueDate
                    boundLegalIssueDate = legal.getISSUE_DATE();
                }

                if (legal != null) {
                    // read legal.legalTitle(issueDate)
                    boundLegalToStringIssueDateLegalTitleBoundLegalIssueDate = legal.legalTitle(boundLegalIssueDate);
                }
        }
        // The click listener is attached only on a full refresh, which the constructor triggers
        // through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, boundLegalToStringIssueDateLegalTitleBoundLegalIssueDate);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        kr.co.telbera.bpdiary.adapter.common.ItemBinder listener = this.listener;
        boolean ListenerJavaLangObjectNull = false;
        kr.co.telbera.bpdiary.model.legal.LegalHistoryModel.RS.Legal legal = this.legal;

        // A null listener drops the click; legal is passed on even when it is null.
        ListenerJavaLangObjectNull = (listener) != (null);
        if (ListenerJavaLangObjectNull) {

            listener.bind(legal, view);
        }
    }
}

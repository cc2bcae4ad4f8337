/*
 * Abstract base for a legal-history list row; it holds the listener and the Legal item that its
 * subclass binds.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LegalHistoryItemBinding extends ViewDataBinding {

    protected kr.co.telbera.bpdiary.adapter.common.ItemBinder listener;
    protected kr.co.telbera.bpdiary.model.legal.LegalHistoryModel.RS.Legal legal;

    protected LegalHistoryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

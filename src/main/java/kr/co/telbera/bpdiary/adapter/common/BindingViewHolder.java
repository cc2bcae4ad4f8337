/*
 * Row holder that keeps a data-binding object and uses its root view as the row, so adapters can
 * set layout variables through getBinding.
 */
package kr.co.telbera.bpdiary.adapter.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final B getBinding() {
        return this.binding;
    }
}

/*
 * Concrete binding holder that ItemListAdapter creates for each newly inflated row.
 */
package kr.co.telbera.bpdiary.adapter.common;

import androidx.databinding.ViewDataBinding;

public final class ItemViewHolder extends BindingViewHolder {
    ItemViewHolder(ViewDataBinding binding) {
        super(binding);
    }
}

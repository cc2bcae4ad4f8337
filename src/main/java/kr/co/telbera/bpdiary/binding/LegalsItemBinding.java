package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding the listener and legals variables plus five views. The constructor assigns the
 * views once, and the subclass sets the variables.
 */
public abstract class LegalsItemBinding extends ViewDataBinding {

    protected kr.co.telbera.bpdiary.adapter.common.ItemBinder listener;
    protected kr.co.telbera.bpdiary.model.legal.LegalsModel.Legals legals;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final View footerView;

    protected LegalsItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView,TextView titleView,TextView subtitleView,View dividerView,View footerView) {
        super(bindingComponent, root,localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }
}

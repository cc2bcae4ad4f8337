/*
 * Abstract base for a legal-terms list row. It exposes five row views as public final fields and
 * keeps a listener and a Legals item for a subclass to bind.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LegalsItemBinding extends ViewDataBinding {

    protected kr.co.telbera.bpdiary.adapter.common.ItemBinder listener;
    protected kr.co.telbera.bpdiary.model.legal.LegalsModel.Legals legals;
    public final ImageView agreeCheck;
    public final TextView titleText;
    public final TextView detailText;
    public final View emailDetailSpace;
    public final View headerSpace;

    /**
     * Only stores the views it is handed; filling them, and setting the listener and legals
     * values, is left to the subclass.
     */
    protected LegalsItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView agreeCheck,TextView titleText,TextView detailText,View emailDetailSpace,View headerSpace) {
        super(bindingComponent, root,localFieldCount);
        this.agreeCheck = agreeCheck;
        this.titleText = titleText;
        this.detailText = detailText;
        this.emailDetailSpace = emailDetailSpace;
        this.headerSpace = headerSpace;
    }
}

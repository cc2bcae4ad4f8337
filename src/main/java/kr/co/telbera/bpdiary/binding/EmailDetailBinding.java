/*
 * Abstract binding for the email detail row: it exposes two image and text view pairs and a
 * visible flag, and leaves setVisible to a subclass that turns the flag into the root layout's
 * visibility.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmailDetailBinding extends ViewDataBinding {

    public final ImageView imageDetail1;
    public final ImageView imageDetail2;
    public final TextView textDetail1;
    public final TextView textDetail2;

    /**
     * EmailDetailBindingImpl.setVisible writes this and also marks the binding dirty; a direct
     * write alone schedules no rebind.
     */
    protected boolean visible;

    protected EmailDetailBinding(Object bindingComponent,
                                 View root, int localFieldCount,
                                 ImageView ImageDetail1, ImageView ImageDetail2,
                                 TextView TextDetail1, TextView TextDetail2) {
        super(bindingComponent, root, localFieldCount);
        this.imageDetail1 = ImageDetail1;
        this.imageDetail2 = ImageDetail2;
        this.textDetail1 = TextDetail1;
        this.textDetail2 = TextDetail2;
    }

    public abstract void setVisible(boolean visible);
}

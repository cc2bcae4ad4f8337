package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Seven ReportItemBinding items plus a toolbar, all nested bindings. confirmButton is the only
 * plain view.
 */
public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ReportItemBinding itemOne;
    public final ReportItemBinding itemTwo;
    public final ReportItemBinding itemThree;
    public final ReportItemBinding itemFour;
    public final ReportItemBinding itemFive;
    public final ReportItemBinding itemSix;
    public final ReportItemBinding itemSeven;
    public final ToolbarBinding toolbar;

    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ReportItemBinding itemOne, ReportItemBinding itemTwo, ReportItemBinding itemThree, ReportItemBinding itemFour, ReportItemBinding itemFive, ReportItemBinding itemSix, ReportItemBinding itemSeven, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.itemOne = itemOne;
        // Each nested binding is passed to setContainedBinding immediately after its field is
        // assigned.
        // confirmButton is not passed.
        setContainedBinding(this.itemOne);
        this.itemTwo = itemTwo;
        setContainedBinding(this.itemTwo);
        this.itemThree = itemThree;
        setContainedBinding(this.itemThree);
        this.itemFour = itemFour;
        setContainedBinding(this.itemFour);
        this.itemFive = itemFive;
        setContainedBinding(this.itemFive);
        this.itemSix = itemSix;
        setContainedBinding(this.itemSix);
        this.itemSeven = itemSeven;
        setContainedBinding(this.itemSeven);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}

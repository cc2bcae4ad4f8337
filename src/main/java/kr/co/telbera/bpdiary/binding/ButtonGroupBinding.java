package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Seven ConstraintBinding items plus a toolbar, all nested bindings. confirmButton is the only
 * plain view.
 */
public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ConstraintBinding itemOne;
    public final ConstraintBinding itemTwo;
    public final ConstraintBinding itemThree;
    public final ConstraintBinding itemFour;
    public final ConstraintBinding itemFive;
    public final ConstraintBinding itemSix;
    public final ConstraintBinding itemSeven;
    public final SettingListBinding toolbar;

    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ConstraintBinding itemOne, ConstraintBinding itemTwo, ConstraintBinding itemThree, ConstraintBinding itemFour, ConstraintBinding itemFive, ConstraintBinding itemSix, ConstraintBinding itemSeven, SettingListBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.itemOne = itemOne;
        // Each nested binding is passed to K immediately after its field is assigned.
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

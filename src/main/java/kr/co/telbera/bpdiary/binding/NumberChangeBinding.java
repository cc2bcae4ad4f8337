/*
 * Abstract data-binding base for the number-change settings screen, keeping final references to
 * its confirm button, number card, two guidelines, title and description texts and an included
 * toolbar binding, plus a protected activity variable that subclasses set through setActivity.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kr.co.telbera.bpdiary.activity.setting.NumberChangeActivity;

public abstract class NumberChangeBinding extends ViewDataBinding {

    protected NumberChangeActivity activity;

    public final MaterialButton confirmButton;

    public final MaterialCardView numberCard;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final ToolbarBinding toolbar;

    public final TextView titleText;

    public final TextView descriptionText;


    protected NumberChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, MaterialCardView numberCard, Guideline guidelineStart, Guideline guidelineEnd, ToolbarBinding toolbar, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.confirmButton = confirmButton;
        this.numberCard = numberCard;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.toolbar = toolbar;
        // The toolbar is an included layout with its own binding, so it is registered as contained
        // in this one, which then acts as its container.
        setContainedBinding(this.toolbar);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }


    public abstract void setActivity(NumberChangeActivity activity);
}

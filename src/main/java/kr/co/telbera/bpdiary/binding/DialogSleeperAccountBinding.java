package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

/**
 * Holds the views of dialog_sleeper_account. The toolbar is a nested binding.
 */
public abstract class DialogSleeperAccountBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final ToolbarBinding toolbar;
    public final LinearLayout infoLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected DialogSleeperAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, TextView titleText, ConstraintLayout contentLayout
            , Guideline leftGuideline, Guideline rightGuideline, ToolbarBinding toolbar
            , LinearLayout infoLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.toolbar = toolbar;
        // Nesting the toolbar ties its rebinds to this binding's rebinds.
        setContainedBinding(this.toolbar);;
        this.infoLayout = infoLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static DialogSleeperAccountBinding inflate(View rootView){
        // Binds a view tree that is already inflated, using the app-wide default component. It
        // creates no new views.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSleeperAccountBinding bind(View rootView, Object bindingComponent) {
        // The layout id decides which binding class is built. A view from another layout makes the
        // cast fail.
        return (DialogSleeperAccountBinding)bind(bindingComponent, rootView, R.layout.dialog_sleeper_account);
    }
}

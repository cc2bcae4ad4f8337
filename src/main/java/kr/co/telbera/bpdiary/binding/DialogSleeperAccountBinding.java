/*
 * Keeps direct references to the views of the dialog_sleeper_account layout and its included
 * toolbar binding, and offers static helpers that attach a binding of this type to a root view
 * that already holds that layout.
 */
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

public abstract class DialogSleeperAccountBinding extends ViewDataBinding {
    public final CardView btnResult;
    public final TextView btnText;
    public final ConstraintLayout contentLayout;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final ToolbarBinding toolbar;
    public final LinearLayout infoLayout;
    public final TextView tvContents;
    public final TextView tvId;
    public final TextView tvTitle;

    protected DialogSleeperAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView btnResult, TextView btnText, ConstraintLayout contentLayout
            , Guideline glEnd, Guideline glStart, ToolbarBinding toolbar
            , LinearLayout infoLayout, TextView tvContents, TextView tvId, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResult = btnResult;
        this.btnText = btnText;
        this.contentLayout = contentLayout;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.toolbar = toolbar;
        // Links the included toolbar binding to this one, so the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.infoLayout = infoLayout;
        this.tvContents = tvContents;
        this.tvId = tvId;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates nothing. rootView must already contain the dialog_sleeper_account layout, and the
     * binding component comes from the default set on DataBindingUtil.
     */
    public static DialogSleeperAccountBinding inflate(View rootView){
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSleeperAccountBinding bind(View rootView, Object bindingComponent) {
        // Uses the inherited static bind with this layout id. The cast holds only when the binding
        // found or created for that root is of this type.
        return (DialogSleeperAccountBinding)bind(bindingComponent, rootView, R.layout.dialog_sleeper_account);
    }
}

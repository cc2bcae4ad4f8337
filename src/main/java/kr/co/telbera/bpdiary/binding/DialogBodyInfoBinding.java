/*
 * Holds references to a dialog body layout's button, start and end guidelines, body layout and
 * title and message text views, plus protected title and message strings that have no setter here.
 * The static bind methods attach to an already inflated view and cast the result of
 * ViewDataBinding.bind for dialog_body_info. The one-argument bind uses DataBindingUtil's default
 * component.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

public abstract class DialogBodyInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    protected String title;
    protected String message;
    @NonNull
    public final Button dialogButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;

    /**
     * Arguments are stored by position: the button, the start then end guideline, the body layout,
     * then the title text before the message text.
     */
    protected DialogBodyInfoBinding(Object bindingComponent, View root, int localFieldCount, Button button,
                                    Guideline guideline2, Guideline guideline3, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.dialogButton = button;
        this.startGuideline = guideline2;
        this.endGuideline = guideline3;
        this.bodyLayout = linearLayout;
        this.titleText = textView;
        this.messageText = textView2;
    }

    public static DialogBodyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBodyInfoBinding bind(@NonNull View view, Object component) {
        return (DialogBodyInfoBinding) ViewDataBinding.bind(component, view, R.layout.dialog_body_info);
    }
}

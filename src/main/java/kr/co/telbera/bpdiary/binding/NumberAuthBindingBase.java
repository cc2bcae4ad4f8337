/*
 * Abstract base for the number-authentication screen. It exposes the screen's container layout and
 * WebView and declares the setter for the activity the subclass receives.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class NumberAuthBindingBase extends ViewDataBinding {

    /**
     * Stored for the subclass; nothing in this base reads it.
     */
    protected kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity activity;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final WebView webView;

    protected NumberAuthBindingBase(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout container,WebView webView) {
        super(bindingComponent, root,localFieldCount);
        this.container = container;
        this.webView = webView;
    }

    public abstract void setActivity(kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity activity);
}

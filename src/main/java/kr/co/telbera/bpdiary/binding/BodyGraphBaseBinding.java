/*
 * Abstract data-binding base for a screen with one WebView, which it exposes as a public final
 * field, plus a protected slot for the activity that subclasses fill.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.activity.body.BodyGraphWebViewActivity;

public abstract class BodyGraphBaseBinding extends ViewDataBinding {

    protected BodyGraphWebViewActivity activity;
    public final WebView webView;

    protected BodyGraphBaseBinding(Object bindingComponent, View root, int localFieldCount
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}

/*
 * Declares the typed view holder for the term detail dialog. A concrete subclass passes the four
 * views to the constructor, which stores them as final fields, and that subclass must implement
 * setTitle. The static bind methods turn an already inflated view into this binding.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

/**
 * Holds the views of the term detail dialog: the title, the content box that the dialog sizes,
 * the web view showing the term and the cancel button. title is set through setTitle.
 */
public abstract class ServiceTermDetailBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final ConstraintLayout clContent;
    public final TextView tvTitle;
    public final WebView wvTerm;

    /**
     * ServiceTermDetailBindingImpl stores the last setTitle value here and writes it into tvTitle.
     */
    protected String title;

    protected ServiceTermDetailBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnCancel, ConstraintLayout clContent, TextView tvTitle, WebView wvTerm) {
        // localFieldCount is the number of observed slots, and ServiceTermDetailBindingImpl passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.clContent = clContent;
        this.tvTitle = tvTitle;
        this.wvTerm = wvTerm;
    }

    public abstract void setTitle(String title);

    /**
     * Uses the default binding component. The view must have been inflated from
     * dialog_service_term_detail.
     */
    public static ServiceTermDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceTermDetailBinding bind(View view, Object component) {
        // The layout id selects which binding to create, and the cast assumes that binding extends
        // this class.
        return (ServiceTermDetailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_service_term_detail);
    }
}

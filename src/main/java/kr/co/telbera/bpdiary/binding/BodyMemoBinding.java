/*
 * Declares the memo screen's views as public final fields that a subclass fills through the
 * constructor, so callers reach each view directly. The toolbar is held as its own binding and is
 * also registered as a contained binding.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the body memo layout. The toolbar is an included binding, and it may be null.
 */
public abstract class BodyMemoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final EditText etMemoContent;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * This is the included layout's own binding, not a view; the toolbar's views are reached
     * through it.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvDateTime;
    @NonNull
    public final LinearLayout llLine;

    /**
     * Parameter order is not field order. The first LinearLayout becomes rootLayout and the
     * second becomes llLine, so callers must pass views in exactly this order.
     */
    protected BodyMemoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, EditText etMemoContent, ImageView ivDelete, LinearLayout llLine, ToolbarBinding toolbar, TextView tvDateTime) {
        // The local field count is passed up so the framework can size its table of observed
        // objects. The shown subclass passes 1, for the toolbar.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.etMemoContent = etMemoContent;
        this.ivDelete = ivDelete;
        this.llLine = llLine;
        this.toolbar = toolbar;
        // Registers the toolbar so that it is rebound together with this binding.
        setContainedBinding(toolbar);
        this.tvDateTime = tvDateTime;
    }
}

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
    public final ImageView iconImage;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final LinearLayout inputLayout;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Parameter order is not field order. The first LinearLayout becomes inputLayout and the
     * second becomes contentLayout, so callers must pass views in exactly this order.
     */
    protected BodyMemoBinding(Object obj, View view, int i, LinearLayout linearLayout, EditText editText, ImageView imageView, LinearLayout linearLayout2, ToolbarBinding includedLayoutBinding, TextView textView) {
        super(obj, view, i);
        this.inputLayout = linearLayout;
        this.inputField = editText;
        this.iconImage = imageView;
        this.contentLayout = linearLayout2;
        this.toolbar = includedLayoutBinding;
        // Registers the toolbar so that it is rebound together with this binding.
        setContainedBinding(includedLayoutBinding);
        this.titleText = textView;
    }
}

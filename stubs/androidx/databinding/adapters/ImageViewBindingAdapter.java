/*
 * Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (the data-binding runtime is
 * not served by the registry): the image setter the app's bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

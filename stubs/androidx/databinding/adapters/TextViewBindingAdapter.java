/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (the data-binding runtime is
 * not served by the registry): the text setters the app's bindings call.
 */
package androidx.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Leaves unchanged text alone, so a rebind does not move the cursor of an edited field. */
    public static void setText(TextView view, CharSequence text) {
        String now = view.getText() == null ? "" : view.getText().toString();
        String next = text == null ? "" : text.toString();
        // Compares only characters, so a Spanned value with new styling is skipped, where the
        // library reapplies it.
        if (!now.equals(next)) {
            view.setText(text);
        }
    }

    /** size is in pixels, as Resources.getDimension gives it. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

/*
 * Abstract binding for an input row that exposes an EditText and a TextView, plus four variables
 * (text, hint, input type, description) whose setters a concrete subclass implements.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {

    public final EditText editText;
    public final TextView textView;

    protected String text;
    protected String hint;
    /**
     * Held as a boxed Integer, so unlike a plain int it may be null.
     */
    protected Integer inputType;
    protected String description;

    protected InputFieldBinding(Object bindingComponent,
                             View root, int localFieldCount,
                             EditText EditText, TextView TextView) {
        super(bindingComponent, root, localFieldCount);
        this.editText = EditText;
        this.textView = TextView;
    }

    public abstract void setText(String text);
    public abstract void setHint(String hint);
    public abstract void setInputType(Integer inputType);
    public abstract void setDescription(String description);
}

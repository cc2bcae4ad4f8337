/*
 * Holds typed references to a layout's container, memo input, icon, line layout, date text and
 * nested toolbar binding, and keeps the WeightMemoModel that a subclass binds. The subclass writes
 * model in its setModel implementation, and getModel only returns that reference.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.WeightMemoModel;

public abstract class WeightMemoBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final EditText memoInput;
    public final ImageView memoIcon;
    public final LinearLayout memoLayout;
    public final ToolbarBinding toolbar;
    public final TextView dateText;
    /**
     * Stays null until setModel is called; it is protected so the subclass can write it directly.
     */
    protected WeightMemoModel model;

    protected WeightMemoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, EditText memoInput, ImageView memoIcon, LinearLayout memoLayout, ToolbarBinding toolbar, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.memoInput = memoInput;
        this.memoIcon = memoIcon;
        this.memoLayout = memoLayout;
        this.toolbar = toolbar;
        // toolbar is the only nested binding here, and it is the only field handed to setContainedBinding.
        setContainedBinding(this.toolbar);
        this.dateText = dateText;
    }

    public WeightMemoModel getModel() {
        return model;
    }

    public abstract void setModel(WeightMemoModel model);
}

/*
 * Abstract binding that holds the memo layout's views, links the included toolbar binding as a
 * child, and stores the GlucoseMemoModel that a subclass's setModel assigns and getModel returns.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.GlucoseMemoModel;

public abstract class GlucoseMemoBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final EditText memoInput;

  public final ImageView memoIcon;

  public final LinearLayout memoLayout;

  public final ToolbarBinding toolbar;

  public final TextView dateText;

  /**
   * Stays null until setModel runs; subclasses read it whenever they refresh the views.
   */
  protected GlucoseMemoModel memoModel;

  protected GlucoseMemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText memoInput, ImageView memoIcon, LinearLayout memoLayout,
      ToolbarBinding toolbar, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.memoInput = memoInput;
    this.memoIcon = memoIcon;
    this.memoLayout = memoLayout;
    this.toolbar = toolbar;
    // Makes the toolbar binding route its rebind requests through this binding.
    setContainedBinding(this.toolbar);;
    this.dateText = dateText;
  }

  public abstract void setModel(GlucoseMemoModel model);

  public GlucoseMemoModel getModel() {
    return memoModel;
  }
}

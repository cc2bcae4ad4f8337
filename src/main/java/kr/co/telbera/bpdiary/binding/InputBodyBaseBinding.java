/*
 * Holds the views of a body-measurement input screen: a save button, two guidelines, the date and
 * time rows, and the layouts around them. It also holds five included input-field bindings and a
 * toolbar binding. A subclass finds each view and passes it to the protected constructor, which
 * stores it in a final field. Nested bindings are registered with the parent so the data-binding
 * library binds them together with it.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.activity.body.InputBodyActivity;

public abstract class InputBodyBaseBinding extends ViewDataBinding {

    public final Button saveButton;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final InputFieldBinding pbfItem;
    public final InputFieldBinding vflItem;
    public final InputFieldBinding heightItem;
    public final InputFieldBinding smmItem;
    public final InputFieldBinding weightItem;
    public final LinearLayout buttonLayout;
    public final LinearLayout topLayout;
    public final ToolbarBinding toolbarItem;
    public final ConstraintLayout rootLayout;
    public final LinearLayout timeLayout;
    public final LinearLayout dateLayout;
    public final TextView dateText;
    public final TextView timeText;
    public final View topView;

    /**
     * Every view arrives from the subclass and is stored once, so these references cannot change
     * later; localFieldCount goes to ViewDataBinding as the number of observable slots the
     * subclass will use.
     */
    protected InputBodyBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button saveButton
        , Guideline endGuideline
        , Guideline startGuideline
        , InputFieldBinding pbfItem
        , InputFieldBinding vflItem
        , InputFieldBinding heightItem
        , InputFieldBinding smmItem
        , InputFieldBinding weightItem
        , LinearLayout buttonLayout
        , LinearLayout topLayout
        , ToolbarBinding toolbarItem
        , ConstraintLayout rootLayout
        , LinearLayout timeLayout
        , LinearLayout dateLayout
        , TextView dateText
        , TextView timeText
        , View topView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.pbfItem = pbfItem;
        // Each nested binding is marked as contained right after it is stored, so the parent's
        // pending-binding work includes it; the toolbar binding gets the same treatment below.
        setContainedBinding(this.pbfItem);
        this.vflItem = vflItem;
        setContainedBinding(this.vflItem);
        this.heightItem = heightItem;
        setContainedBinding(this.heightItem);
        this.smmItem = smmItem;
        setContainedBinding(this.smmItem);
        this.weightItem = weightItem;
        setContainedBinding(this.weightItem);
        this.buttonLayout = buttonLayout;
        this.topLayout = topLayout;
        this.toolbarItem = toolbarItem;
        setContainedBinding(this.toolbarItem);
        this.rootLayout = rootLayout;
        this.timeLayout = timeLayout;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.topView = topView;
    }

    /**
     * Not assigned anywhere in this class, so it stays null unless a subclass or caller sets it.
     */
    protected InputBodyActivity activity;
}

/*
 * Base type for a report list row with a title, a list icon, an arrow and two guidelines. Callers
 * set the title text and a count through the two abstract setters.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * View references are public final and assigned once in the constructor. Subclasses decide how
 * setCount and setTitle update the views.
 */
public abstract class ReportItemBinding extends ViewDataBinding {

    public final ConstraintLayout cvReport;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final ImageView ivArrow;
    public final ImageView ivListIcon;
    public final ConstraintLayout rootLayout;
    public final TextView tvTitle;
    /**
     * mTitle and mCount hold values for subclass use. Nothing in this class writes or reads them,
     * so both start as null.
     */
    protected String mTitle;

    protected Integer mCount;

    /**
     * bindingComponent, root and localFieldCount pass straight to ViewDataBinding; the remaining
     * arguments are stored in parameter order.
     */
    protected ReportItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cvReport, Guideline glEnd, Guideline glStart, ImageView ivArrow, ImageView ivListIcon, ConstraintLayout rootLayout, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cvReport = cvReport;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.ivArrow = ivArrow;
        this.ivListIcon = ivListIcon;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * The count is boxed, so null is a possible argument, and handling it is up to the subclass.
     */
    public abstract void setCount(Integer count);

    public abstract void setTitle(String title);

}

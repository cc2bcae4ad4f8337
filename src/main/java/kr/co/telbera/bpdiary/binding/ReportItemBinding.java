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

    public final ConstraintLayout mRootView;
    public final Guideline mGuidelineTop;
    public final Guideline mGuidelineBottom;
    public final ImageView mImageFirst;
    public final ImageView mImageSecond;
    public final ConstraintLayout mContainer;
    public final TextView mTextView;
    protected String mTitle;

    protected Integer mCount;

    /**
     * obj, view and i pass straight to ViewDataBinding; the remaining arguments are stored in
     * parameter order.
     */
    protected ReportItemBinding(Object obj, View view, int i, ConstraintLayout root, Guideline top, Guideline bottom, ImageView imageFirst, ImageView imageSecond, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, i);
        this.mRootView = root;
        this.mGuidelineTop = top;
        this.mGuidelineBottom = bottom;
        this.mImageFirst = imageFirst;
        this.mImageSecond = imageSecond;
        this.mContainer = constraintLayout;
        this.mTextView = textView;
    }

    public abstract void setCount(Integer count);

    public abstract void setTitle(String title);

}

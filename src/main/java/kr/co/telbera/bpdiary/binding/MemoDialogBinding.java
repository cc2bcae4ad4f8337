/*
 * Declares the memo screen's views as final fields and leaves the model setter to a subclass. The
 * constructor assigns each view once and registers the included toolbar binding as a child of this
 * binding. memoModel is filled only through the subclass's setMemoModel.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.BpMemoModel;

/**
 * Base of the blood-pressure memo screen (activity_bp_memo): the date title, the memo field with
 * its side icons, the arm labels and the included toolbar, bound to a BpMemoModel.
 */
public abstract class MemoDialogBinding extends ViewDataBinding {
    public final LinearLayout llMemoRoot;
    public final EditText etMemo;
    public final ImageView ivMemoLeft;
    public final ImageView ivMemoRight;
    public final LinearLayout llMemoFirst;
    public final LinearLayout llInfo;
    public final LinearLayout llLine;
    public final RelativeLayout rlDate;
    /**
     * The included toolbar layout arrives as its own binding object, not as a View.
     */
    public final ToolbarBinding layoutToolbar;
    public final TextView tvMemoTitle;
    public final TextView tvLeftArm;
    public final TextView tvRightArm;

    /**
     * Stays null until setMemoModel is called.
     */
    protected BpMemoModel memoModel;

    /**
     * Parameters are positional and several share a type, so a subclass must pass the views in
     * exactly this order.
     */
    protected MemoDialogBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llMemoRoot
            , EditText etMemo
            , ImageView ivMemoLeft
            , ImageView ivMemoRight
            , LinearLayout llMemoFirst
            , LinearLayout llInfo
            , LinearLayout llLine
            , RelativeLayout rlDate
            , ToolbarBinding layoutToolbar
            , TextView tvMemoTitle
            , TextView tvLeftArm
            , TextView tvRightArm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llMemoRoot = llMemoRoot;
        this.etMemo = etMemo;
        this.ivMemoLeft = ivMemoLeft;
        this.ivMemoRight = ivMemoRight;
        this.llMemoFirst = llMemoFirst;
        this.llInfo = llInfo;
        this.llLine = llLine;
        this.rlDate = rlDate;
        this.layoutToolbar = layoutToolbar;
        // Registers the toolbar binding as contained by this one, so ViewDataBinding treats it as
        // this binding's child.
        setContainedBinding(this.layoutToolbar);
        this.tvMemoTitle = tvMemoTitle;
        this.tvLeftArm = tvLeftArm;
        this.tvRightArm = tvRightArm;
    }

    /**
     * Abstract, so whether a new model reaches the views is decided by the subclass.
     */
    public abstract void setMemoModel(BpMemoModel memoModel);
}

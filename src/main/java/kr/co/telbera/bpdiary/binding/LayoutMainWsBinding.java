/*
 * Holds one final reference per view of the weight-status layout, together with a slot for the
 * MainWsModel those views show. A subclass passes every view to the protected constructor, which
 * stores them all before any binding can run. setModel is then the single entry point for handing
 * over the model. Screen code reaches views straight through the public fields, so no lookup by id
 * is needed after construction. The protected model field is shared with subclasses, which read it
 * when they write values into the views.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainWsModel;

/**
 * Base of the main screen's weight-status section (layout_main_ws, default and sw400dp): the date,
 * weight, height and BMI texts and the five status images, one per wsType (typeOneView for 1 to
 * typeFiveView for 5), bound to a MainWsModel.
 */
public abstract class LayoutMainWsBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned only in the constructor, so each keeps pointing to
     * the same view for the whole life of the binding.
     */
    public final CustomCircleView weightResultCircle;
    public final FrameLayout weightGageFrame;
    /**
     * A Guideline draws nothing and only positions the views constrained to it, so these two
     * fields matter only to code that changes the layout split.
     */
    public final Guideline leftHalfGuideline;
    public final Guideline rightHalfGuideline;
    public final ImageView typeThreeView;
    public final ImageView cursorImage;
    public final ImageView gradationImage;
    public final ImageView graphImage;
    public final ImageView typeFourView;
    public final ImageView typeFiveView;
    /**
     * The five type image fields are not declared in wsType order, so select them by name, never
     * by position in the list.
     */
    public final ImageView typeOneView;
    public final ImageView memoImage;
    public final ImageView noDataGraphImage;
    public final ImageView typeTwoView;
    public final LinearLayout bottomLayout;
    public final LinearLayout cursorLayout;
    public final LinearLayout inputLayout;
    public final LinearLayout isDataLayout;
    public final LinearLayout measureInfoLayout;
    public final LinearLayout memoLayout;
    public final LinearLayout noDataLayout;
    public final LinearLayout noDataTitleLayout;
    public final LinearLayout standardLayout;
    public final LinearLayout titleLayout;
    public final LinearLayout weightInfoLayout;
    public final ConstraintLayout weightInfoLeftLayout;
    public final ConstraintLayout weightInfoRightLayout;
    public final RelativeLayout weightUnitLayout;
    public final LinearLayout wsTypeExplainLayout;
    public final RelativeLayout graphLayout;
    public final TextView bmiUnitText;
    public final TextView bmiText;
    public final TextView dateText;
    public final TextView heightUnitText;
    public final TextView heightText;
    public final TextView inputText;
    public final TextView memoText;
    public final TextView noDataText;
    public final TextView weightUnitText;
    public final TextView weightText;
    public final TextView wsText;

    /**
     * Stays null until setModel is called.
     */
    protected MainWsModel model;

    /**
     * Parameters are in the generated order: by view type, then by view id.
     */
    protected LayoutMainWsBinding(Object bindingComponent, View root, int localFieldCount
            , CustomCircleView weightResultCircle
            , FrameLayout weightGageFrame
            , Guideline leftHalfGuideline
            , Guideline rightHalfGuideline
            , ImageView typeThreeView
            , ImageView cursorImage
            , ImageView gradationImage
            , ImageView graphImage
            , ImageView typeFourView
            , ImageView typeFiveView
            , ImageView typeOneView
            , ImageView memoImage
            , ImageView noDataGraphImage
            , ImageView typeTwoView
            , LinearLayout bottomLayout
            , LinearLayout cursorLayout
            , LinearLayout inputLayout
            , LinearLayout isDataLayout
            , LinearLayout measureInfoLayout
            , LinearLayout memoLayout
            , LinearLayout noDataLayout
            , LinearLayout noDataTitleLayout
            , LinearLayout standardLayout
            , LinearLayout titleLayout
            , LinearLayout weightInfoLayout
            , ConstraintLayout weightInfoLeftLayout
            , ConstraintLayout weightInfoRightLayout
            , RelativeLayout weightUnitLayout
            , LinearLayout wsTypeExplainLayout
            , RelativeLayout graphLayout
            , TextView bmiUnitText
            , TextView bmiText
            , TextView dateText
            , TextView heightUnitText
            , TextView heightText
            , TextView inputText
            , TextView memoText
            , TextView noDataText
            , TextView weightUnitText
            , TextView weightText
            , TextView wsText
    ) {
        // Java requires the super call first; localFieldCount tells ViewDataBinding how many
        // observed local fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        // Ten ImageView and eleven TextView parameters share a type, so a caller that swaps two of
        // them still compiles but binds the wrong views; each line here only copies a parameter
        // into the field of the same name.
        this.weightResultCircle = weightResultCircle;
        this.weightGageFrame = weightGageFrame;
        this.leftHalfGuideline = leftHalfGuideline;
        this.rightHalfGuideline = rightHalfGuideline;
        this.typeThreeView = typeThreeView;
        this.cursorImage = cursorImage;
        this.gradationImage = gradationImage;
        this.graphImage = graphImage;
        this.typeFourView = typeFourView;
        this.typeFiveView = typeFiveView;
        this.typeOneView = typeOneView;
        this.memoImage = memoImage;
        this.noDataGraphImage = noDataGraphImage;
        this.typeTwoView = typeTwoView;
        this.bottomLayout = bottomLayout;
        this.cursorLayout = cursorLayout;
        this.inputLayout = inputLayout;
        this.isDataLayout = isDataLayout;
        this.measureInfoLayout = measureInfoLayout;
        this.memoLayout = memoLayout;
        this.noDataLayout = noDataLayout;
        this.noDataTitleLayout = noDataTitleLayout;
        this.standardLayout = standardLayout;
        this.titleLayout = titleLayout;
        this.weightInfoLayout = weightInfoLayout;
        this.weightInfoLeftLayout = weightInfoLeftLayout;
        this.weightInfoRightLayout = weightInfoRightLayout;
        this.weightUnitLayout = weightUnitLayout;
        this.wsTypeExplainLayout = wsTypeExplainLayout;
        this.graphLayout = graphLayout;
        this.bmiUnitText = bmiUnitText;
        this.bmiText = bmiText;
        this.dateText = dateText;
        this.heightUnitText = heightUnitText;
        this.heightText = heightText;
        this.inputText = inputText;
        this.memoText = memoText;
        this.noDataText = noDataText;
        this.weightUnitText = weightUnitText;
        this.weightText = weightText;
        this.wsText = wsText;
    }

    /**
     * Takes the model the bound views display; the body lives in subclasses, which can store it in
     * the protected model field and refresh views from it.
     */
    public abstract void setModel(MainWsModel model);
}

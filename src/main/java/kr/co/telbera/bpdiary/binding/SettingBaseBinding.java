package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomSwitch;

/**
 * Base class for setting screen bindings, holding 21 views as public final fields. Field
 * declaration order is not constructor order: fourthLayout follows radioGroup, and secondDivider
 * comes last.
 */
public abstract class SettingBaseBinding extends ViewDataBinding {

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final Button button;

    public final EditText firstEditText, secondEditText, thirdEditText, fourthEditText, fifthEditText;

    public final ImageView imageView;

    public final LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;

    public final View firstDivider, secondDivider;

    public final RadioButton firstRadioButton, secondRadioButton;

    public final RadioGroup radioGroup;

    public final Spinner spinner;

    public final ScrollView scrollView;

    public final CustomSwitch customSwitch;



    /**
     * Subclasses must pass arguments in this parameter order. Several parameters share a type, so
     * swapped arguments still compile but land in the wrong field.
     */
    protected SettingBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstTextView
        , TextView secondTextView
        , Button button
        , EditText firstEditText
        , EditText secondEditText
        , EditText thirdEditText
        , EditText fourthEditText
        , EditText fifthEditText
        , ImageView imageView
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , View firstDivider
        , RadioButton firstRadioButton
        , RadioButton secondRadioButton
        , RadioGroup radioGroup
        , LinearLayout fourthLayout
        , Spinner spinner
        , ScrollView scrollView
        , CustomSwitch customSwitch
        , View secondDivider
        ) {
        // Each argument is stored as given. The fields are final, so these views stay fixed for
        // the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.button = button;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstDivider = firstDivider;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
        this.fourthLayout = fourthLayout;
        this.spinner = spinner;
        this.scrollView = scrollView;
        this.customSwitch = customSwitch;
        this.secondDivider = secondDivider;
    }

}

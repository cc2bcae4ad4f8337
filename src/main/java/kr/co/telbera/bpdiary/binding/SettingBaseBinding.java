/*
 * Stores each of the constructor's view arguments in a same-named public final field and adds no
 * other behavior, so subclasses own inflation and binding.
 */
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
 * declaration order is not constructor order: rootLayout follows rgType, and viewLine
 * comes last.
 */
public abstract class SettingBaseBinding extends ViewDataBinding {

    /**
     * btnComplete and btnSkip are typed as TextView, not Button, so only btnUserBirth exposes
     * Button members without a cast.
     */
    public final TextView btnComplete;

    public final TextView btnSkip;

    public final Button btnUserBirth;

    /**
     * Five EditTexts share one type, so their constructor arguments must follow the parameter
     * order exactly, or they land in the wrong fields unnoticed.
     */
    public final EditText etUserFirstName, etUserHeightCm, etUserHeightFt, etUserHeightIn, etUserLastName;

    public final ImageView ivCenterLine;

    public final LinearLayout llBtnLayout, llHeightUnitCm, llHeightUnitFtIn, rootLayout;

    /**
     * Both are typed as plain View, so callers get only View members, and llNaviBack is not typed
     * as a LinearLayout.
     */
    public final View llNaviBack, viewLine;

    /**
     * The two radio buttons are passed female first, then male, matching this declaration order.
     */
    public final RadioButton rbUserGenderFemale, rbUserGenderMale;

    public final RadioGroup rgType;

    public final Spinner spUserHeight;

    public final ScrollView svProfileInput;

    /**
     * CustomSwitch is a project view type, so this base class depends on the customview package.
     */
    public final CustomSwitch swUseBloodGlucose;



    /**
     * Only the first three arguments reach the superclass, and the views are assigned after it
     * returns, so they are unset while the ViewDataBinding constructor runs.
     */
    protected SettingBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnComplete
        , TextView btnSkip
        , Button btnUserBirth
        , EditText etUserFirstName
        , EditText etUserHeightCm
        , EditText etUserHeightFt
        , EditText etUserHeightIn
        , EditText etUserLastName
        , ImageView ivCenterLine
        , LinearLayout llBtnLayout
        , LinearLayout llHeightUnitCm
        , LinearLayout llHeightUnitFtIn
        , View llNaviBack
        , RadioButton rbUserGenderFemale
        , RadioButton rbUserGenderMale
        , RadioGroup rgType
        , LinearLayout rootLayout
        , Spinner spUserHeight
        , ScrollView svProfileInput
        , CustomSwitch swUseBloodGlucose
        , View viewLine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnComplete = btnComplete;
        this.btnSkip = btnSkip;
        this.btnUserBirth = btnUserBirth;
        this.etUserFirstName = etUserFirstName;
        this.etUserHeightCm = etUserHeightCm;
        this.etUserHeightFt = etUserHeightFt;
        this.etUserHeightIn = etUserHeightIn;
        this.etUserLastName = etUserLastName;
        this.ivCenterLine = ivCenterLine;
        this.llBtnLayout = llBtnLayout;
        this.llHeightUnitCm = llHeightUnitCm;
        this.llHeightUnitFtIn = llHeightUnitFtIn;
        this.llNaviBack = llNaviBack;
        this.rbUserGenderFemale = rbUserGenderFemale;
        this.rbUserGenderMale = rbUserGenderMale;
        this.rgType = rgType;
        this.rootLayout = rootLayout;
        this.spUserHeight = spUserHeight;
        this.svProfileInput = svProfileInput;
        this.swUseBloodGlucose = swUseBloodGlucose;
        this.viewLine = viewLine;
    }

}

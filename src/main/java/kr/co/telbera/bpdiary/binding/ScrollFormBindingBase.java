/*
 * Abstract ViewDataBinding base for a scrolling survey-style form, holding a public final
 * reference to each of 25 plain views: three buttons, six line views, image views, layout groups,
 * a ScrollView and text views. A subclass passes the views through the protected constructor,
 * usually cast from a mapped bindings array, and they are fixed from then on. None of the fields
 * is an included binding, so unlike bases that hold one, it registers no contained binding.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBindingBase  extends ViewDataBinding  {

    public final Button btnList;
    public final Button btnSurvey;
    public final Button btnSurveyInput;
    /**
     * The six line views are typed only as View, so any view class can be passed for them.
     */
    public final View vLine1;
    public final View vLine2;
    public final View vLine3;
    public final View vLine4;
    public final View vLine5;
    public final View vLine6;
    public final ImageView ivNetworkFalse;
    public final ImageView ivSurveyFalse;
    public final LinearLayout llSurveyData;
    public final LinearLayout llIsNetworkFalse;
    public final LinearLayout llNetworkTryAgain;
    public final LinearLayout llSurveyFalse;
    public final LinearLayout llSurveyNonData;
    public final LinearLayout llReportShareBtn;
    public final LinearLayout llSurveyTryAgain;
    /**
     * Stored as an ImageView, although it is declared among the LinearLayouts; its type here
     * decides what a subclass must cast the slot to.
     */
    public final ImageView ivSurveyNoData;
    public final RelativeLayout rlSurveyTitle;
    public final ScrollView svData;
    public final TextView tvNetworkFalse;
    public final TextView tvSurveyFalse;
    public final TextView tvSubQuestion;
    public final TextView tvSurveyTitle;

    /**
     * Parameters are matched by position, and long runs share a type (six Views, seven
     * LinearLayouts, four TextViews), so swapping two of them compiles but binds the wrong views.
     * _localFieldCount sets how many observable local fields the superclass tracks.
     */
    protected ScrollFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnList
        , Button btnSurvey
        , Button btnSurveyInput
        , View vLine1
        , View vLine2
        , View vLine3
        , View vLine4
        , View vLine5
        , View vLine6
        , ImageView ivNetworkFalse
        , ImageView ivSurveyFalse
        , LinearLayout llSurveyData
        , LinearLayout llIsNetworkFalse
        , LinearLayout llNetworkTryAgain
        , LinearLayout llSurveyFalse
        , LinearLayout llSurveyNonData
        , LinearLayout llReportShareBtn
        , LinearLayout llSurveyTryAgain
        , ImageView ivSurveyNoData
        , RelativeLayout rlSurveyTitle
        , ScrollView svData
        , TextView tvNetworkFalse
        , TextView tvSurveyFalse
        , TextView tvSubQuestion
        , TextView tvSurveyTitle
    ) {
        // The superclass must be built first; after that, only plain field assignments follow,
        // with no call that reads them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnList = btnList;
        this.btnSurvey = btnSurvey;
        this.btnSurveyInput = btnSurveyInput;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
        this.vLine6 = vLine6;
        this.ivNetworkFalse = ivNetworkFalse;
        this.ivSurveyFalse = ivSurveyFalse;
        this.llSurveyData = llSurveyData;
        this.llIsNetworkFalse = llIsNetworkFalse;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.llSurveyFalse = llSurveyFalse;
        this.llSurveyNonData = llSurveyNonData;
        this.llReportShareBtn = llReportShareBtn;
        this.llSurveyTryAgain = llSurveyTryAgain;
        this.ivSurveyNoData = ivSurveyNoData;
        this.rlSurveyTitle = rlSurveyTitle;
        this.svData = svData;
        this.tvNetworkFalse = tvNetworkFalse;
        this.tvSurveyFalse = tvSurveyFalse;
        this.tvSubQuestion = tvSubQuestion;
        this.tvSurveyTitle = tvSurveyTitle;
    }

}

/*
 * Declares the main screen's binding. It holds public handles on the bottom navigation items, the
 * section containers, an ad view and six included section bindings, plus a MainViewModel variable
 * whose setter a subclass implements. The constructor only stores each view it is given and
 * registers every included binding with this one; it binds no data itself.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
    /**
     * Navigation icons; each has a matching LinearLayout item and TextView label further down.
     */
    public final ImageView ivNaviBody;

    public final ImageView ivNaviBp;

    public final ImageView ivNaviGlucose;

    public final ImageView ivNaviReport;

    public final ImageView ivNaviSetting;

    public final ImageView ivNaviWeight;

    /**
     * Held as a plain View rather than a specific widget type.
     */
    public final View layoutAds;

    /**
     * These six are bindings of included layouts, not views, and the constructor registers each
     * one as contained.
     */
    public final BodyInputBaseBinding bodyInputBase;

    public final MainBpBinding mainBp;

    public final MainGlucoseBinding mainGlucose;

    public final ViewPagerBaseBinding viewPagerBase;

    public final MainSettingBinding mainSetting;

    public final LayoutMainWsBinding layoutMainWs;

    public final LinearLayout llContainer;

    public final LinearLayout llNaviBody;

    public final LinearLayout llNaviBp;

    public final LinearLayout llNaviGlucose;

    public final LinearLayout llNaviReport;

    public final LinearLayout llNaviSetting;

    public final LinearLayout llNaviWeight;

    public final LinearLayout llNavigation;

    /**
     * The body section is a ConstraintLayout, while the other five sections are RelativeLayouts.
     */
    public final ConstraintLayout layoutBody;
    public final RelativeLayout layoutBp;

    public final RelativeLayout layoutGlucose;

    public final RelativeLayout layoutReport;

    public final RelativeLayout layoutSetting;

    public final RelativeLayout layoutWs;

    public final TextView tvNaviBody;

    public final TextView tvNaviBp;

    public final TextView tvNaviGlucose;

    public final TextView tvNaviReport;

    public final TextView tvNaviSetting;

    public final TextView tvNaviWeight;

    /**
     * Arguments are assigned to fields in the same order. Many share a type, so a subclass passing
     * them in the wrong order would swap views without any cast failing.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView ivNaviBody, ImageView ivNaviBp, ImageView ivNaviGlucose,
                          ImageView ivNaviReport, ImageView ivNaviSetting, ImageView ivNaviWeight, View layoutAds,
                          BodyInputBaseBinding bodyInputBase, MainBpBinding mainBp, MainGlucoseBinding mainGlucose,
                          ViewPagerBaseBinding viewPagerBase, MainSettingBinding mainSetting, LayoutMainWsBinding layoutMainWs,
                          LinearLayout llContainer, LinearLayout llNaviBody, LinearLayout llNaviBp,
                          LinearLayout llNaviGlucose, LinearLayout llNaviReport, LinearLayout llNaviSetting,
                          LinearLayout llNaviWeight, LinearLayout llNavigation, ConstraintLayout layoutBody,
                          RelativeLayout layoutBp, RelativeLayout layoutGlucose, RelativeLayout layoutReport,
                          RelativeLayout layoutSetting, RelativeLayout layoutWs, TextView tvNaviBody, TextView tvNaviBp,
                          TextView tvNaviGlucose, TextView tvNaviReport, TextView tvNaviSetting, TextView tvNaviWeight) {
        // localFieldCount is the number of observable slots the subclass uses; this class
        // registers none itself.
        super(bindingComponent, root, localFieldCount);
        this.ivNaviBody = ivNaviBody;
        this.ivNaviBp = ivNaviBp;
        this.ivNaviGlucose = ivNaviGlucose;
        this.ivNaviReport = ivNaviReport;
        this.ivNaviSetting = ivNaviSetting;
        this.ivNaviWeight = ivNaviWeight;
        this.layoutAds = layoutAds;
        this.bodyInputBase = bodyInputBase;
        // Links the include to this binding as its container; the same is done for each of the
        // six.
        setContainedBinding(bodyInputBase);
        this.mainBp = mainBp;
        setContainedBinding(mainBp);
        this.mainGlucose = mainGlucose;
        setContainedBinding(mainGlucose);
        this.viewPagerBase = viewPagerBase;
        setContainedBinding(viewPagerBase);
        this.mainSetting = mainSetting;
        setContainedBinding(mainSetting);
        this.layoutMainWs = layoutMainWs;
        setContainedBinding(layoutMainWs);
        this.llContainer = llContainer;
        this.llNaviBody = llNaviBody;
        this.llNaviBp = llNaviBp;
        this.llNaviGlucose = llNaviGlucose;
        this.llNaviReport = llNaviReport;
        this.llNaviSetting = llNaviSetting;
        this.llNaviWeight = llNaviWeight;
        this.llNavigation = llNavigation;
        this.layoutBody = layoutBody;
        this.layoutBp = layoutBp;
        this.layoutGlucose = layoutGlucose;
        this.layoutReport = layoutReport;
        this.layoutSetting = layoutSetting;
        this.layoutWs = layoutWs;
        this.tvNaviBody = tvNaviBody;
        this.tvNaviBp = tvNaviBp;
        this.tvNaviGlucose = tvNaviGlucose;
        this.tvNaviReport = tvNaviReport;
        this.tvNaviSetting = tvNaviSetting;
        this.tvNaviWeight = tvNaviWeight;
    }

    /**
     * No constructor sets this, so it stays null until setViewModel runs.
     */
    protected MainViewModel viewModel;

    /**
     * The implementing subclass decides how a new view model is stored and shown in the views.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}

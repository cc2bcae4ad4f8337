/*
 * Declares the view references of a settings screen layout: item rows with their switches, titles
 * and divider lines, a version row and an ads view. The constructor passes the binding component,
 * root and observed-field count up to ViewDataBinding, stores each view it is handed in the
 * matching field, and attaches the toolbar binding to this one.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.activity.setting.LegalContentActivity;
import kr.co.telbera.bpdiary.customview.CustomSwitch;

/**
 * Abstract binding for the legal content screen. Besides its own views it holds toolbar,
 * the binding of an included settings list, and an activity variable supplied through setActivity.
 */
public abstract class SettingContentBinding extends ViewDataBinding {

  /**
   * Holds the LegalContentActivity passed to setActivity; like any object field it starts out
   * null.
   */
  protected LegalContentActivity activity;

  public final ImageView imgEmailDetail;

  public final ImageView ivRightArrow;

  public final View layoutAds;

  /**
   * A binding object for the included toolbar layout, not a plain view; the toolbar's own views
   * are reached through it.
   */
  public final ToolbarBinding toolbar;

  public final LinearLayout versionLayout;

  public final RelativeLayout rootLayout;

  public final RelativeLayout llayoutSettingListBpdiary;

  public final ConstraintLayout llayoutSettingListEmail;

  public final ConstraintLayout llayoutSettingListMarketing;

  public final RelativeLayout llayoutSettingListOpensourse;

  public final RelativeLayout llayoutSettingListPersonInfo;

  public final CustomSwitch emailSwitch;

  public final CustomSwitch marketingSwitch;

  public final TextView tvEmailTitle;

  public final TextView tvMarketingDetail;

  public final TextView tvMarketingTitle;

  public final View viewLine;

  public final View viewLine2;

  public final View viewLine3;

  public final View viewLine4;

  public final View viewLine5;

  public final View viewLine6;

  protected SettingContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ImageView imgEmailDetail, ImageView ivRightArrow, View layoutAds,
 ToolbarBinding toolbar, LinearLayout versionLayout,
 RelativeLayout rootLayout, RelativeLayout llayoutSettingListBpdiary,
 ConstraintLayout llayoutSettingListEmail, ConstraintLayout llayoutSettingListMarketing,
 RelativeLayout llayoutSettingListOpensourse, RelativeLayout llayoutSettingListPersonInfo,
 CustomSwitch emailSwitch, CustomSwitch marketingSwitch,
 TextView tvEmailTitle, TextView tvMarketingDetail, TextView tvMarketingTitle,
 View viewLine, View viewLine2, View viewLine3, View viewLine4,
 View viewLine5, View viewLine6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmailDetail = imgEmailDetail;
    this.ivRightArrow = ivRightArrow;
    this.layoutAds = layoutAds;
    this.toolbar = toolbar;
    // Marks the toolbar binding as contained in this one, so rebind requests from the toolbar
    // binding go through this parent binding.
    setContainedBinding(this.toolbar);
    this.versionLayout = versionLayout;
    this.rootLayout = rootLayout;
    this.llayoutSettingListBpdiary = llayoutSettingListBpdiary;
    this.llayoutSettingListEmail = llayoutSettingListEmail;
    this.llayoutSettingListMarketing = llayoutSettingListMarketing;
    this.llayoutSettingListOpensourse = llayoutSettingListOpensourse;
    this.llayoutSettingListPersonInfo = llayoutSettingListPersonInfo;
    this.emailSwitch = emailSwitch;
    this.marketingSwitch = marketingSwitch;
    this.tvEmailTitle = tvEmailTitle;
    this.tvMarketingDetail = tvMarketingDetail;
    this.tvMarketingTitle = tvMarketingTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
  }

  /**
   * This is the only variable setter the class declares; the concrete subclass decides how setting
   * the activity updates the layout.
   */
  public abstract void setActivity(LegalContentActivity activity);
}

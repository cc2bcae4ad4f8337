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
 * Abstract binding for the legal content screen. Besides its own views it holds includedLayout,
 * the binding of an included settings list, and an activity variable supplied through setActivity.
 */
public abstract class SettingContentBinding extends ViewDataBinding {

  protected LegalContentActivity activity;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final View divider;

  public final ToolbarBinding includedLayout;

  public final LinearLayout versionLayout;

  public final RelativeLayout topLayout;

  public final RelativeLayout bottomLayout;

  public final ConstraintLayout firstCard;

  public final ConstraintLayout secondCard;

  public final RelativeLayout thirdLayout;

  public final RelativeLayout fourthLayout;

  public final CustomSwitch firstSwitch;

  public final CustomSwitch secondSwitch;

  public final TextView firstTitle;

  public final TextView secondTitle;

  public final TextView thirdTitle;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  /**
   * Views are assigned by position in this parameter order. Swapping same-typed arguments, such as
   * the six dividers, still compiles and binds the wrong view.
   */
  protected SettingContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ImageView leftIcon, ImageView rightIcon, View divider,
 ToolbarBinding includedLayout, LinearLayout versionLayout,
 RelativeLayout topLayout, RelativeLayout bottomLayout,
 ConstraintLayout firstCard, ConstraintLayout secondCard,
 RelativeLayout thirdLayout, RelativeLayout fourthLayout,
 CustomSwitch firstSwitch, CustomSwitch secondSwitch,
 TextView firstTitle, TextView secondTitle, TextView thirdTitle,
 View divider1, View divider2, View divider3, View divider4,
 View divider5, View divider6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.includedLayout = includedLayout;
    // Links the included binding to this one so its rebinding is driven through this binding. It
    // runs right after the field is assigned.
    setContainedBinding(this.includedLayout);
    this.versionLayout = versionLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  /**
   * Implemented by the concrete binding. activity is protected so that binding can read it.
   */
  public abstract void setActivity(LegalContentActivity activity);
}

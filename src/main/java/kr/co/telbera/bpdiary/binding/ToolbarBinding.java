package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomSwitch;

/**
 * Abstract view holder for the toolbar layout, layout_toolbar. It declares no variables, only final
 * references to seven icons, fourteen row layouts, one switch and four texts, fixed once in the
 * constructor.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final ImageView seventhIcon;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final LinearLayout fourthLayout;

  public final LinearLayout fifthLayout;

  public final LinearLayout sixthLayout;

  public final LinearLayout seventhLayout;

  public final LinearLayout eighthLayout;

  public final LinearLayout ninthLayout;

  public final LinearLayout tenthLayout;

  public final LinearLayout eleventhLayout;

  public final LinearLayout twelfthLayout;

  public final LinearLayout thirteenthLayout;

  public final LinearLayout fourteenthLayout;

  public final CustomSwitch toggleSwitch;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  /**
   * The concrete binding must pass views in this exact order. The many same-typed arguments, such
   * as the fourteen LinearLayouts, are assigned by position only, so a swap compiles and binds the
   * wrong row. Nothing here is an included binding, so unlike SettingContentBinding no
   * setContainedBinding call is made.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
 ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon,
 ImageView seventhIcon, LinearLayout firstLayout,
 LinearLayout secondLayout, LinearLayout thirdLayout,
 LinearLayout fourthLayout, LinearLayout fifthLayout,
 LinearLayout sixthLayout, LinearLayout seventhLayout,
 LinearLayout eighthLayout, LinearLayout ninthLayout,
 LinearLayout tenthLayout, LinearLayout eleventhLayout,
 LinearLayout twelfthLayout, LinearLayout thirteenthLayout,
 LinearLayout fourteenthLayout, CustomSwitch toggleSwitch,
 TextView firstText, TextView secondText, TextView thirdText,
 TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.tenthLayout = tenthLayout;
    this.eleventhLayout = eleventhLayout;
    this.twelfthLayout = twelfthLayout;
    this.thirteenthLayout = thirteenthLayout;
    this.fourteenthLayout = fourteenthLayout;
    this.toggleSwitch = toggleSwitch;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}

/*
 * Holds final references to a settings layout's grid, icon and arrow images, top and bottom
 * dividers, four RelativeLayout rows and title and value text views. It also declares setModel for
 * a MainSettingModel. A subclass passes the views through the protected constructor, which stores
 * each argument in the field of the same name, and implements setModel.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.MainSettingModel;

public abstract class MainSettingBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout settingLayout1;

  @NonNull
  public final RelativeLayout settingLayout2;

  @NonNull
  public final RelativeLayout settingLayout3;

  @NonNull
  public final RelativeLayout settingLayout4;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments are positional. The four rows share one type, so swapping two of them compiles but
   * binds the wrong row. The dividers are plain Views and accept any view.
   */
  protected MainSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView, ImageView iconImage, View dividerTop, View dividerBottom,
      ImageView arrowImage, RelativeLayout settingLayout1, RelativeLayout settingLayout2,
      RelativeLayout settingLayout3, RelativeLayout settingLayout4, TextView titleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.iconImage = iconImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.arrowImage = arrowImage;
    this.settingLayout1 = settingLayout1;
    this.settingLayout2 = settingLayout2;
    this.settingLayout3 = settingLayout3;
    this.settingLayout4 = settingLayout4;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setModel(@Nullable MainSettingModel model);
}

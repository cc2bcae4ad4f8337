/*
 * Gives typed access to every view of the toolbar layout, and holds no data of its own because it
 * declares no variables. A concrete subclass maps the inflated layout and hands the views to the
 * protected constructor, which stores them once. It can serve as an included layout in another
 * binding: SettingTermsContentBindingImpl invalidates it, asks it whether work is pending and runs
 * its bindings inside its own pass.
 */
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

  public final ImageView btnNaviBack;

  public final ImageView imgDelete;

  public final ImageView imgPlus;

  public final ImageView ivAlarmAll;

  public final ImageView ivAlarmSave;

  public final ImageView ivGraphList;

  public final ImageView ivSave;

  public final LinearLayout llAlarmAll;

  public final LinearLayout llAlarmSave;

  public final LinearLayout llEmpty;

  public final LinearLayout llGraphList;

  public final LinearLayout llImgDelete;

  public final LinearLayout llImgPlus;

  public final LinearLayout llLeft;

  public final LinearLayout llNaviBack;

  public final LinearLayout llRight;

  public final LinearLayout llSave;

  public final LinearLayout llScAlarm;

  public final LinearLayout llTextDelete;

  public final LinearLayout llTitle;

  public final LinearLayout llToolbarBpConnect;

  public final CustomSwitch scAlarm;

  public final TextView tvDelete;

  public final TextView tvGraph;

  public final TextView tvSave;

  /**
   * Shares its name with ServiceTermDetailBinding.tvTitle but belongs to the toolbar.
   * SettingTermsContentBindingImpl reaches it through its toolbar field.
   */
  public final TextView tvTitle;

  /**
   * The concrete binding must pass views in this exact order. The many same-typed arguments, such
   * as the fourteen LinearLayouts, are assigned by position only, so a swap compiles and binds the
   * wrong row. Nothing here is an included binding, so unlike SettingContentBinding no
   * setContainedBinding call is made.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ImageView btnNaviBack, ImageView imgDelete, ImageView imgPlus,
 ImageView ivAlarmAll, ImageView ivAlarmSave, ImageView ivGraphList,
 ImageView ivSave, LinearLayout llAlarmAll,
 LinearLayout llAlarmSave, LinearLayout llEmpty,
 LinearLayout llGraphList, LinearLayout llImgDelete,
 LinearLayout llImgPlus, LinearLayout llLeft,
 LinearLayout llNaviBack, LinearLayout llRight,
 LinearLayout llSave, LinearLayout llScAlarm,
 LinearLayout llTextDelete, LinearLayout llTitle,
 LinearLayout llToolbarBpConnect, CustomSwitch scAlarm,
 TextView tvDelete, TextView tvGraph, TextView tvSave,
 TextView tvTitle) {
    // Passes the observed slot count up to the base class. The assignments below only store
    // references and look nothing up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNaviBack = btnNaviBack;
    this.imgDelete = imgDelete;
    this.imgPlus = imgPlus;
    this.ivAlarmAll = ivAlarmAll;
    this.ivAlarmSave = ivAlarmSave;
    this.ivGraphList = ivGraphList;
    this.ivSave = ivSave;
    this.llAlarmAll = llAlarmAll;
    this.llAlarmSave = llAlarmSave;
    this.llEmpty = llEmpty;
    this.llGraphList = llGraphList;
    this.llImgDelete = llImgDelete;
    this.llImgPlus = llImgPlus;
    this.llLeft = llLeft;
    this.llNaviBack = llNaviBack;
    this.llRight = llRight;
    this.llSave = llSave;
    this.llScAlarm = llScAlarm;
    this.llTextDelete = llTextDelete;
    this.llTitle = llTitle;
    this.llToolbarBpConnect = llToolbarBpConnect;
    this.scAlarm = scAlarm;
    this.tvDelete = tvDelete;
    this.tvGraph = tvGraph;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }
}

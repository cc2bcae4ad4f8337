/*
 * Abstract base that holds the views of one body-record list row as public final references, plus
 * the two variables a concrete subclass binds: the record and the click handler. The constructor
 * passes the binding component, root and observed-field count up to ViewDataBinding, then only
 * stores the views it is handed, and subclasses turn datas and listener into view state.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.adapter.common.ItemBinder;
import kr.co.telbera.bpdiary.model.body.BodyDataModel;

public abstract class BodyItemBaseBinding extends ViewDataBinding {

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final ImageView dateIcon;

  public final ImageView deleteButton;

  public final ImageView arrowIcon;

  public final LinearLayout firstSelectLayout;

  public final LinearLayout secondSelectLayout;

  public final TextView bmrText;

  public final TextView bmrTitleText;

  public final TextView dateText;

  public final TextView kcalText;

  public final TextView memoText;

  public final TextView pbfText;

  public final TextView pbfTitleText;

  public final TextView percentText;

  public final View centerView;

  /**
   * Record shown by the row; protected so the subclass setter can write it and its binding and
   * click code can read it.
   */
  protected BodyDataModel.Datas datas;

  /**
   * Click handler that the subclass click callbacks forward to; in BodyItemBinding a click is
   * ignored while this is null.
   */
  protected ItemBinder listener;

  /**
   * Callers must pass the views in this exact parameter order, because each argument is stored by
   * position into the field of the same name.
   */
  protected BodyItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
 Guideline endGuideline, Guideline startGuideline, ImageView dateIcon,
 ImageView deleteButton, ImageView arrowIcon,
 LinearLayout firstSelectLayout, LinearLayout secondSelectLayout,
 TextView bmrText, TextView bmrTitleText, TextView dateText,
 TextView kcalText, TextView memoText, TextView pbfText,
 TextView pbfTitleText, TextView percentText, View centerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.dateIcon = dateIcon;
    this.deleteButton = deleteButton;
    this.arrowIcon = arrowIcon;
    this.firstSelectLayout = firstSelectLayout;
    this.secondSelectLayout = secondSelectLayout;
    this.bmrText = bmrText;
    this.bmrTitleText = bmrTitleText;
    this.dateText = dateText;
    this.kcalText = kcalText;
    this.memoText = memoText;
    this.pbfText = pbfText;
    this.pbfTitleText = pbfTitleText;
    this.percentText = percentText;
    this.centerView = centerView;
  }
}

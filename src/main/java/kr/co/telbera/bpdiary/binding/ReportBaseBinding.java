/*
 * Holds final references to every view of a health report layout and stores them from a
 * 56-argument protected constructor. The views are grouped by measurement: bp, ws, bg and its
 * bg_gb and bg_ga subsections, each with report-data and non-data layouts, compare images and
 * texts, graph containers and result texts. Separate share and network layouts complete the set.
 * HealthReportBinding builds the views from its id-to-slot table and passes them in the parameter
 * order. This class has no methods and keeps no state beyond these references.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBaseBinding extends ViewDataBinding {
  /**
   * HealthReportBinding fills the five buttons from btn_after_glucose_input,
   * btn_before_glucose_input, btn_bg_input, btn_bp_input and btn_ws_input, in that order.
   */
  @NonNull
  public final Button afterGlucoseInputButton;

  @NonNull
  public final Button beforeGlucoseInputButton;

  @NonNull
  public final Button bgInputButton;

  @NonNull
  public final Button bpInputButton;

  @NonNull
  public final Button wsInputButton;

  /**
   * The eight compare images come from the iv_compare_* ids, one per compared value, each next to
   * a matching compare text view.
   */
  @NonNull
  public final ImageView compareAfterImage;

  @NonNull
  public final ImageView compareAfterGlucoseImage;

  @NonNull
  public final ImageView compareBeforeImage;

  @NonNull
  public final ImageView compareBeforeGlucoseImage;

  @NonNull
  public final ImageView compareBmiImage;

  @NonNull
  public final ImageView compareDiaImage;

  @NonNull
  public final ImageView compareSysImage;

  @NonNull
  public final ImageView compareWeightImage;

  /**
   * This view comes from iv_network_false, inside the layout from ll_is_network_false.
   */
  @NonNull
  public final ImageView networkFalseImage;

  /**
   * These four graph containers come from ll_bg_after_graph, ll_bg_before_graph, ll_bg_ga_graph
   * and ll_bg_gb_graph.
   */
  @NonNull
  public final LinearLayout bgAfterGraphLayout;

  @NonNull
  public final LinearLayout bgBeforeGraphLayout;

  @NonNull
  public final LinearLayout bgGaGraphLayout;

  @NonNull
  public final LinearLayout bgGaReportDataLayout;

  @NonNull
  public final LinearLayout bgGbGraphLayout;

  @NonNull
  public final LinearLayout bgGbReportDataLayout;

  @NonNull
  public final LinearLayout bgReportDataLayout;

  /**
   * bg, bp and ws each have a report-data layout and a non-data counterpart. The non-data
   * counterparts hold the bg, bp and ws input buttons in their own id groups.
   */
  @NonNull
  public final LinearLayout bgReportNonDataLayout;

  @NonNull
  public final LinearLayout bpDiaGraphLayout;

  @NonNull
  public final LinearLayout bpReportDataLayout;

  @NonNull
  public final LinearLayout bpReportNonDataLayout;

  @NonNull
  public final LinearLayout bpSysGraphLayout;

  /**
   * These come from ll_is_network_false and ll_network_try_again.
   */
  @NonNull
  public final LinearLayout networkFalseLayout;

  @NonNull
  public final LinearLayout networkTryAgainLayout;

  /**
   * This comes from ll_report_share_btn.
   */
  @NonNull
  public final LinearLayout reportShareLayout;

  /**
   * This is slot 0 in HealthReportBinding, the only view there whose tag is cleared before the
   * binding tags the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout wsBmiGraphLayout;

  @NonNull
  public final LinearLayout wsReportDataLayout;

  @NonNull
  public final LinearLayout wsReportNonDataLayout;

  @NonNull
  public final LinearLayout wsWeightGraphLayout;

  /**
   * Despite its name, HealthReportBinding fills this from textView6, which sits in the bg_gb id
   * group.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView afterGlucoseResultText;

  /**
   * The unit texts come from tv_after_glucose_unit, tv_before_glucose_unit, the two
   * tv_single_*_glucose_unit ids and tv_weight_unit.
   */
  @NonNull
  public final TextView afterGlucoseUnitText;

  @NonNull
  public final TextView afterResultText;

  @NonNull
  public final TextView beforeGlucoseResultText;

  @NonNull
  public final TextView beforeGlucoseUnitText;

  @NonNull
  public final TextView beforeResultText;

  @NonNull
  public final TextView compareAfterText;

  @NonNull
  public final TextView compareAfterGlucoseText;

  @NonNull
  public final TextView compareBeforeText;

  @NonNull
  public final TextView compareBeforeGlucoseText;

  @NonNull
  public final TextView compareBmiText;

  @NonNull
  public final TextView compareDiaText;

  @NonNull
  public final TextView compareSysText;

  @NonNull
  public final TextView compareWeightText;

  @NonNull
  public final TextView diaResultText;

  @NonNull
  public final TextView networkFalseText;

  @NonNull
  public final TextView singleAfterGlucoseUnitText;

  @NonNull
  public final TextView singleBeforeGlucoseUnitText;

  @NonNull
  public final TextView sysResultText;

  @NonNull
  public final TextView weightResultText;

  @NonNull
  public final TextView weightUnitText;

  /**
   * Parameters are grouped by type, alphabetically within each group except that headerText leads
   * the text views. There are 5 buttons, 9 images, 20 layouts and 22 text views, 56 in all, which
   * matches HealthReportBinding's 56 slots. Swapping two arguments of the same type compiles but
   * wires the wrong view.
   */
  protected ReportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button afterGlucoseInputButton, Button beforeGlucoseInputButton, Button bgInputButton,
      Button bpInputButton, Button wsInputButton, ImageView compareAfterImage,
      ImageView compareAfterGlucoseImage, ImageView compareBeforeImage,
      ImageView compareBeforeGlucoseImage, ImageView compareBmiImage, ImageView compareDiaImage,
      ImageView compareSysImage, ImageView compareWeightImage, ImageView networkFalseImage,
      LinearLayout bgAfterGraphLayout, LinearLayout bgBeforeGraphLayout,
      LinearLayout bgGaGraphLayout, LinearLayout bgGaReportDataLayout,
      LinearLayout bgGbGraphLayout, LinearLayout bgGbReportDataLayout,
      LinearLayout bgReportDataLayout, LinearLayout bgReportNonDataLayout,
      LinearLayout bpDiaGraphLayout, LinearLayout bpReportDataLayout,
      LinearLayout bpReportNonDataLayout, LinearLayout bpSysGraphLayout,
      LinearLayout networkFalseLayout, LinearLayout networkTryAgainLayout,
      LinearLayout reportShareLayout, LinearLayout rootLayout, LinearLayout wsBmiGraphLayout,
      LinearLayout wsReportDataLayout, LinearLayout wsReportNonDataLayout,
      LinearLayout wsWeightGraphLayout, TextView headerText, TextView afterGlucoseResultText,
      TextView afterGlucoseUnitText, TextView afterResultText, TextView beforeGlucoseResultText,
      TextView beforeGlucoseUnitText, TextView beforeResultText, TextView compareAfterText,
      TextView compareAfterGlucoseText, TextView compareBeforeText,
      TextView compareBeforeGlucoseText, TextView compareBmiText, TextView compareDiaText,
      TextView compareSysText, TextView compareWeightText, TextView diaResultText,
      TextView networkFalseText, TextView singleAfterGlucoseUnitText,
      TextView singleBeforeGlucoseUnitText, TextView sysResultText, TextView weightResultText,
      TextView weightUnitText) {
    // localFieldCount passes straight to ViewDataBinding; HealthReportBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.afterGlucoseInputButton = afterGlucoseInputButton;
    this.beforeGlucoseInputButton = beforeGlucoseInputButton;
    this.bgInputButton = bgInputButton;
    this.bpInputButton = bpInputButton;
    this.wsInputButton = wsInputButton;
    this.compareAfterImage = compareAfterImage;
    this.compareAfterGlucoseImage = compareAfterGlucoseImage;
    this.compareBeforeImage = compareBeforeImage;
    this.compareBeforeGlucoseImage = compareBeforeGlucoseImage;
    this.compareBmiImage = compareBmiImage;
    this.compareDiaImage = compareDiaImage;
    this.compareSysImage = compareSysImage;
    this.compareWeightImage = compareWeightImage;
    this.networkFalseImage = networkFalseImage;
    this.bgAfterGraphLayout = bgAfterGraphLayout;
    this.bgBeforeGraphLayout = bgBeforeGraphLayout;
    this.bgGaGraphLayout = bgGaGraphLayout;
    this.bgGaReportDataLayout = bgGaReportDataLayout;
    this.bgGbGraphLayout = bgGbGraphLayout;
    this.bgGbReportDataLayout = bgGbReportDataLayout;
    this.bgReportDataLayout = bgReportDataLayout;
    this.bgReportNonDataLayout = bgReportNonDataLayout;
    this.bpDiaGraphLayout = bpDiaGraphLayout;
    this.bpReportDataLayout = bpReportDataLayout;
    this.bpReportNonDataLayout = bpReportNonDataLayout;
    this.bpSysGraphLayout = bpSysGraphLayout;
    this.networkFalseLayout = networkFalseLayout;
    this.networkTryAgainLayout = networkTryAgainLayout;
    this.reportShareLayout = reportShareLayout;
    this.rootLayout = rootLayout;
    this.wsBmiGraphLayout = wsBmiGraphLayout;
    this.wsReportDataLayout = wsReportDataLayout;
    this.wsReportNonDataLayout = wsReportNonDataLayout;
    this.wsWeightGraphLayout = wsWeightGraphLayout;
    this.headerText = headerText;
    this.afterGlucoseResultText = afterGlucoseResultText;
    this.afterGlucoseUnitText = afterGlucoseUnitText;
    this.afterResultText = afterResultText;
    this.beforeGlucoseResultText = beforeGlucoseResultText;
    this.beforeGlucoseUnitText = beforeGlucoseUnitText;
    this.beforeResultText = beforeResultText;
    this.compareAfterText = compareAfterText;
    this.compareAfterGlucoseText = compareAfterGlucoseText;
    this.compareBeforeText = compareBeforeText;
    this.compareBeforeGlucoseText = compareBeforeGlucoseText;
    this.compareBmiText = compareBmiText;
    this.compareDiaText = compareDiaText;
    this.compareSysText = compareSysText;
    this.compareWeightText = compareWeightText;
    this.diaResultText = diaResultText;
    this.networkFalseText = networkFalseText;
    this.singleAfterGlucoseUnitText = singleAfterGlucoseUnitText;
    this.singleBeforeGlucoseUnitText = singleBeforeGlucoseUnitText;
    this.sysResultText = sysResultText;
    this.weightResultText = weightResultText;
    this.weightUnitText = weightUnitText;
  }
}

/*
 * Maps the pattern report's 52 views by id into slots for ReportBindingBase and binds no data to
 * them. mapBindings fills a 53-slot array, and the private constructor casts each slot in the
 * superclass parameter order. invalidateAll then schedules a pass. That pass and every later one
 * only reset mDirtyFlags, so hasPendingBindings is true from an invalidation until the next
 * executeBindings.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import kr.co.telbera.bpdiary.R;

/**
 * Binds the report screen's views by id only. It has no variables, observed fields or includes, so
 * nothing is bound from data.
 */
public class MeasurementPatternBindingImpl extends ReportBindingBase {
  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Every bit stays set until the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;
  
  static {
    // Slots come in blocks. 1 to 18 run from ll_bp_report_data to btn_bp_input around pc_p, 19 to
    // 33 sit around pc_w, and 34 to 47 sit around pc_g. 48 is the share button layout, and 49 to
    // 52 are the network-failure views.
    sViewsWithIds.put(R.id.ll_bp_report_data, 1);
    sViewsWithIds.put(R.id.pc_p, 2);
    sViewsWithIds.put(R.id.ll_pattern_b_low, 3);
    sViewsWithIds.put(R.id.tv_pattern_b_low, 4);
    sViewsWithIds.put(R.id.ll_pattern_b_normal, 5);
    // textView4 keeps its id name as it stands. It reaches the superclass as the first TextView
    // argument.
    sViewsWithIds.put(R.id.textView4, 6);
    sViewsWithIds.put(R.id.tv_pattern_b_normal, 7);
    sViewsWithIds.put(R.id.ll_pattern_b_approach, 8);
    sViewsWithIds.put(R.id.tv_pattern_b_approach, 9);
    sViewsWithIds.put(R.id.ll_pattern_b_high_one, 10);
    sViewsWithIds.put(R.id.tv_pattern_b_high_one, 11);
    sViewsWithIds.put(R.id.ll_pattern_b_high_two, 12);
    sViewsWithIds.put(R.id.tv_pattern_b_high_two, 13);
    sViewsWithIds.put(R.id.ll_pattern_b_very_high, 14);
    sViewsWithIds.put(R.id.tv_pattern_b_very_high, 15);
    sViewsWithIds.put(R.id.tv_p_content, 16);
    sViewsWithIds.put(R.id.ll_bp_report_non_data, 17);
    sViewsWithIds.put(R.id.btn_bp_input, 18);
    sViewsWithIds.put(R.id.ll_ws_report_data, 19);
    sViewsWithIds.put(R.id.pc_w, 20);
    sViewsWithIds.put(R.id.ll_pattern_w_low, 21);
    sViewsWithIds.put(R.id.tv_pattern_w_low, 22);
    sViewsWithIds.put(R.id.ll_pattern_w_normal, 23);
    sViewsWithIds.put(R.id.tv_pattern_w_normal, 24);
    sViewsWithIds.put(R.id.ll_pattern_w_approach, 25);
    sViewsWithIds.put(R.id.tv_pattern_w_approach, 26);
    sViewsWithIds.put(R.id.ll_pattern_w_obesity, 27);
    sViewsWithIds.put(R.id.tv_pattern_w_obesity, 28);
    sViewsWithIds.put(R.id.ll_pattern_w_very_obesity, 29);
    sViewsWithIds.put(R.id.tv_pattern_w_very_obesity, 30);
    sViewsWithIds.put(R.id.tv_w_content, 31);
    sViewsWithIds.put(R.id.ll_ws_report_non_data, 32);
    sViewsWithIds.put(R.id.btn_ws_input, 33);
    sViewsWithIds.put(R.id.ll_bg_report_data, 34);
    sViewsWithIds.put(R.id.pc_g, 35);
    sViewsWithIds.put(R.id.ll_pattern_g_low, 36);
    // The g block has two text views per level, tv_pattern_g_b_* and tv_pattern_g_a_*, where the p
    // and w blocks have one.
    sViewsWithIds.put(R.id.tv_pattern_g_b_low, 37);
    sViewsWithIds.put(R.id.tv_pattern_g_a_low, 38);
    sViewsWithIds.put(R.id.ll_pattern_g_normal, 39);
    sViewsWithIds.put(R.id.tv_pattern_g_b_normal, 40);
    sViewsWithIds.put(R.id.tv_pattern_g_a_normal, 41);
    sViewsWithIds.put(R.id.ll_pattern_g_over, 42);
    sViewsWithIds.put(R.id.tv_pattern_g_b_over, 43);
    sViewsWithIds.put(R.id.tv_pattern_g_a_over, 44);
    sViewsWithIds.put(R.id.tv_g_content, 45);
    sViewsWithIds.put(R.id.ll_bg_report_non_data, 46);
    sViewsWithIds.put(R.id.btn_bg_input, 47);
    sViewsWithIds.put(R.id.ll_report_share_btn, 48);
    sViewsWithIds.put(R.id.ll_is_network_false, 49);
    sViewsWithIds.put(R.id.iv_network_false, 50);
    sViewsWithIds.put(R.id.tv_network_false, 51);
    sViewsWithIds.put(R.id.ll_network_try_again, 52);
  }
  
  public MeasurementPatternBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 53 slots: slot 0 is the root layout and the ids map to slots 1 to 52.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
  }
  
  /**
   * The casts follow the superclass parameter order, not the slot order: three Buttons, one
   * ImageView, the LinearLayouts, three PieCharts, then the TextViews. For example, the first
   * argument is bindings[47], which sViewsWithIds maps to R.id.btn_bg_input. A slot whose view is
   * not of the cast type fails with ClassCastException.
   */
  private MeasurementPatternBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observed-field count, which is why onFieldChange never reports a change.
    super(bindingComponent, root, 0, (Button)bindings[47], (Button)bindings[18], (Button)bindings[33], (ImageView)bindings[50], (LinearLayout)bindings[34], (LinearLayout)bindings[46], (LinearLayout)bindings[1], (LinearLayout)bindings[17], (LinearLayout)bindings[49], (LinearLayout)bindings[52], (LinearLayout)bindings[8], (LinearLayout)bindings[10], (LinearLayout)bindings[12], (LinearLayout)bindings[3], (LinearLayout)bindings[5], (LinearLayout)bindings[14], (LinearLayout)bindings[36], (LinearLayout)bindings[39], (LinearLayout)bindings[42], (LinearLayout)bindings[25], (LinearLayout)bindings[21], (LinearLayout)bindings[23], (LinearLayout)bindings[27], (LinearLayout)bindings[29], (LinearLayout)bindings[48], (LinearLayout)bindings[0], (LinearLayout)bindings[19], (LinearLayout)bindings[32], (PieChart)bindings[35], (PieChart)bindings[2], (PieChart)bindings[20], (TextView)bindings[6], (TextView)bindings[45], (TextView)bindings[51], (TextView)bindings[16], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[13], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[15], (TextView)bindings[38], (TextView)bindings[41], (TextView)bindings[44], (TextView)bindings[37], (TextView)bindings[40], (TextView)bindings[43], (TextView)bindings[26], (TextView)bindings[22], (TextView)bindings[24], (TextView)bindings[28], (TextView)bindings[30], (TextView)bindings[31]);
    // rootLayout is inherited from ReportBindingBase. Clearing its tag lets setRootTag tie the
    // root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single pending bit and requests the first pass.
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing, so setting a variable has no effect on the
    // views.
    return true;
  }
  
  @Override
  protected void executeBindings() {
    // There is nothing to bind, so a pass only clears the flags. hasPendingBindings turns false
    // after it.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  /**
   * Reads the flags under the same lock that invalidateAll and executeBindings use to write them.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags start at -1 and are set to 1 here. Any non-zero value just marks one pending
      // pass.
      this.mDirtyFlags = 1L;
    } 
    // requestRebind schedules executeBindings instead of running it inside this call.
    requestRebind();
  }
}

/*
 * Binds a MainGlucoseModel to a layout's text and image views through a dirty-bit scheme.
 * setGlucoseModel, or a model notification routed through onFieldChange to onGlucoseChanged, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask overlaps them. invalidateAll, called once from the
 * constructor, forces the first full pass, and every access to mDirtyFlags holds the instance
 * lock.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainGlucoseModel;

public class MainGlucoseBindingImpl extends MainGlucoseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Values are indexes into the array mapBindings returns and must agree with the casts in the
   * private constructor; for example R.id.ccv_measure is slot 24, which is cast to
   * CustomCircleView. Slots 0 to 7 are absent from this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  // 0x1 model, 0x2..0x20 model properties, 0x40 invalidate all
  private long mDirtyFlags = -1L;
  
  private final RelativeLayout mboundView0;
  
  private final TextView mboundView1;
  
  private final TextView mboundView6;
  
  static {
    sViewsWithIds.put(R.id.ll_bottom, 8);
    sViewsWithIds.put(R.id.ll_measure_info, 9);
    sViewsWithIds.put(R.id.iv_graph, 10);
    sViewsWithIds.put(R.id.ll_input, 11);
    sViewsWithIds.put(R.id.rl_no_data, 12);
    sViewsWithIds.put(R.id.rl_no_data_title, 13);
    sViewsWithIds.put(R.id.tv_no_data_glucose, 14);
    sViewsWithIds.put(R.id.tv_input, 15);
    sViewsWithIds.put(R.id.iv_no_data_graph, 16);
    sViewsWithIds.put(R.id.ll_cursor, 17);
    sViewsWithIds.put(R.id.iv_cursor, 18);
    sViewsWithIds.put(R.id.rl_is_data, 19);
    sViewsWithIds.put(R.id.rl_graph, 20);
    sViewsWithIds.put(R.id.iv_gradation, 21);
    sViewsWithIds.put(R.id.ll_standard, 22);
    sViewsWithIds.put(R.id.ll_bp_type_explain, 23);
    sViewsWithIds.put(R.id.ccv_measure, 24);
    sViewsWithIds.put(R.id.rl_title, 25);
    sViewsWithIds.put(R.id.tv_glucose, 26);
    sViewsWithIds.put(R.id.rl_glucose_view, 27);
    sViewsWithIds.put(R.id.ll_glucose_value, 28);
    sViewsWithIds.put(R.id.ll_glucose_unit, 29);
    sViewsWithIds.put(R.id.tv_glucose_unit, 30);
    sViewsWithIds.put(R.id.iv_unit_switch, 31);
    sViewsWithIds.put(R.id.ll_eat_n_memo, 32);
    sViewsWithIds.put(R.id.ll_eat, 33);
    sViewsWithIds.put(R.id.ll_memo, 34);
    sViewsWithIds.put(R.id.iv_memo, 35);
    sViewsWithIds.put(R.id.tv_memo, 36);
  }
  
  /**
   * 37 is the size of the bindings array, slots 0 through 36, and 36 is the highest index the
   * private constructor reads.
   */
  public MainGlucoseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  
  private MainGlucoseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves a single observable slot, index 0, which setGlucoseModel
    // registers and onFieldChange checks.
    super(bindingComponent, root, 1, (CustomCircleView)bindings[24], (ImageView)bindings[18], (ImageView)bindings[21], (ImageView)bindings[10], (ImageView)bindings[4], (ImageView)bindings[2], (ImageView)bindings[35], (ImageView)bindings[16], (ImageView)bindings[3], (ImageView)bindings[31], (LinearLayout)bindings[8], (LinearLayout)bindings[23], (LinearLayout)bindings[17], (LinearLayout)bindings[33], (LinearLayout)bindings[32], (RelativeLayout)bindings[29], (LinearLayout)bindings[28], (LinearLayout)bindings[11], (LinearLayout)bindings[9], (LinearLayout)bindings[34], (LinearLayout)bindings[22], (LinearLayout)bindings[27], (RelativeLayout)bindings[20], (RelativeLayout)bindings[19], (LinearLayout)bindings[12], (RelativeLayout)bindings[13], (RelativeLayout)bindings[25], (TextView)bindings[5], (TextView)bindings[26], (TextView)bindings[30], (TextView)bindings[15], (TextView)bindings[7], (TextView)bindings[36], (TextView)bindings[14]);
    // mapBindings finds these views by their binding tags; setting each tag back to null
    // afterwards removes those markers from the view tree.
    this.ivEatThird.setTag(null);
    this.ivEatFirst.setTag(null);
    this.ivEatSecond.setTag(null);
    RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
    this.mboundView0 = relativeLayout;
    relativeLayout.setTag(null);
    TextView textView1 = (TextView)bindings[1];
    this.mboundView1 = textView1;
    textView1.setTag(null);
    TextView textView2 = (TextView)bindings[6];
    this.mboundView6 = textView2;
    textView2.setTag(null);
    this.tvDate.setTag(null);
    this.tvMealResult.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the initial -1L with 0x40, a bit every mask in executeBindings
    // includes, so the first pass sets all seven bound views.
    invalidateAll();
  }
  
  /**
   * Gives each model property id its own dirty bit: 0 (the whole model) gets 0x1, 19 gets 0x2 for
   * the glucose result, 20 gets 0x4 for the type, 13 gets 0x8 for the date, 16 gets 0x10 for the
   * glucose value and 39 gets 0x20 for the meal result. Any other id returns false, meaning
   * nothing bound here changed.
   */
  private boolean onGlucoseChanged(MainGlucoseModel glucoseModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (fieldId == 19) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    if (fieldId == 20) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    if (fieldId == 13) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    if (fieldId == 16) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    if (fieldId == 39) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing the flags in one locked step means a change that arrives while views are
    // being set raises a new bit and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    MainGlucoseModel glucoseModel = this.glucoseModel;
    String noText = null;
    int eatThirdVisibility = 0;
    String mealResult;
    String date;
    String glucoseResult;
    int eatSecondVisibility;
    String glucose;
    int eatFirstVisibility;
    // 0x7F covers every bit the model or invalidateAll can set. With none set, no getter is
    // called, and each view update below is skipped because it tests its own mask.
    if ((dirtyFlags & 0x7FL) != 0L) {
      // Each getter runs only when its own property bit, 0x1 or 0x40 is set; a null model leaves
      // the text null.
      mealResult = (dirtyFlags & 0x61L) != 0L && glucoseModel != null ? glucoseModel.getMealResult() : null;
      long typeFlags = dirtyFlags & 0x45L;
      if (typeFlags != 0L) {
        int glucoseType;
        if (glucoseModel != null) {
          glucoseType = glucoseModel.getGlucoseType();
        } else {
          // With no model the type defaults to 0, which matches none of 1, 2 or 3, so all three
          // icons are hidden.
          glucoseType = 0;
        } 
        boolean typeOne = glucoseType == 1;
        boolean typeTwo = glucoseType == 2;
        boolean typeThree = glucoseType == 3;
        if (typeFlags != 0L)
          dirtyFlags |= typeOne ? 4096L : 2048L; 
        if ((dirtyFlags & 0x45L) != 0L)
          dirtyFlags |= typeTwo ? 1024L : 512L; 
        if ((dirtyFlags & 0x45L) != 0L)
          dirtyFlags |= typeThree ? 256L : 128L; 
        // only the icon matching the glucose type is shown
        eatFirstVisibility = typeOne ? View.VISIBLE : View.GONE;
        eatSecondVisibility = typeTwo ? View.VISIBLE : View.GONE;
        if (!typeThree)
          eatThirdVisibility = View.GONE; 
      } else {
        eatFirstVisibility = View.VISIBLE;
        eatSecondVisibility = View.VISIBLE;
      } 
      date = (dirtyFlags & 0x49L) != 0L && glucoseModel != null ? glucoseModel.getDate() : null;
      glucoseResult = (dirtyFlags & 0x43L) != 0L && glucoseModel != null ? glucoseModel.getGlucoseResult() : null;
      glucose = (dirtyFlags & 0x51L) != 0L && glucoseModel != null ? glucoseModel.getGlucose() : noText;
    } else {
      glucose = null;
      mealResult = null;
      date = null;
      glucoseResult = null;
      eatThirdVisibility = View.VISIBLE;
      eatFirstVisibility = View.VISIBLE;
      eatSecondVisibility = View.VISIBLE;
    } 
    // Type 1 shows ivEatFirst, 2 shows ivEatSecond and 3 shows ivEatThird. eatThirdVisibility keeps
    // its initial 0 only for type 3.
    if ((dirtyFlags & 0x45L) != 0L) {
      this.ivEatThird.setVisibility(eatThirdVisibility);
      this.ivEatFirst.setVisibility(eatFirstVisibility);
      this.ivEatSecond.setVisibility(eatSecondVisibility);
    } 
    // For example, a notification for property 13 sets 0x8. Only the 0x49 test passes, so getDate
    // is read and only tvDate is set, while the icons and the other texts keep their values.
    if ((dirtyFlags & 0x43L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView1, glucoseResult); 
    if ((dirtyFlags & 0x51L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView6, glucose); 
    // As wired here, tvDate receives the date and tvMealResult receives the meal result.
    if ((dirtyFlags & 0x49L) != 0L)
      TextViewBindingAdapter.setText(this.tvDate, date); 
    if ((dirtyFlags & 0x61L) != 0L)
      TextViewBindingAdapter.setText(this.tvMealResult, mealResult); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including the 0x40 left by invalidateAll, means executeBindings still has
      // work to do.
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces any property bits already pending; 0x40 on its own already selects
      // every view in executeBindings.
      this.mDirtyFlags = 64L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId == 0)
      changed = onGlucoseChanged((MainGlucoseModel)object, fieldId); 
    return changed;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    // 35 is this layout's model variable id; any other id returns false so the caller knows the
    // variable does not belong to this binding.
    if (35 == variableId) {
      setGlucoseModel((MainGlucoseModel)variable);
    } else {
      handled = false;
    } 
    return handled;
  }
  
  @Override
  public void setGlucoseModel(MainGlucoseModel glucoseModel) {
    // updateRegistration moves the change listener from any previous model to this one, so later
    // notifications reach onFieldChange with local id 0.
    updateRegistration(0, glucoseModel);
    this.glucoseModel = glucoseModel;
    synchronized (this) {
      // Bit 0x1 is part of every executeBindings mask, so setting a new model refreshes all seven
      // views.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(35);
    super.requestRebind();
  }
}

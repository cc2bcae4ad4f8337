/*
 * Observes two LiveData values held by SettingTermsContentActivity, the legal list and the agree
 * flag, and also holds the included toolbar binding. Each of these has an observed slot, and a
 * change there ORs one bit into mDirtyFlags. setActivity and invalidateAll add shared bits that
 * make executeBindings reread and re-register both values. executeBindings then hides or shows the
 * list area, hands the items to the recycler view and always ends by running the toolbar's pending
 * bindings. invalidateAll and hasPendingBindings also reach the toolbar, so the two act as one
 * unit.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.setting.SettingTermsContentActivity;
import kr.co.telbera.bpdiary.adapter.common.LiveItemList;
import kr.co.telbera.bpdiary.adapter.common.RecyclerViewUtilsKt;
import kr.co.telbera.bpdiary.model.legal.LegalHistoryModel;

/**
 * Binds the terms screen: the activity's legal list fills the recycler view, and its agree flag
 * decides whether that list and the view at slot 3 are shown.
 */
public class SettingTermsContentBindingImpl extends SettingTermsContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout mboundView0;
  
  /**
   * The view at slot 3, which is shown and hidden together with recyclerView.
   */
  private final View mboundView3;
  
  // 0x1 legal list, 0x2 toolbar, 0x4 agree flag, 0x8 activity, 0x10 invalidate all
  private long mDirtyFlags = -1L;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    sIncludes = includedLayouts;
    // The included toolbar sits inside the root (slot 0) and takes slot 5. The 15 slots here must
    // match the array size passed to mapBindings.
    includedLayouts.setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 5 }, new int[] { R.layout.layout_toolbar });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.layout_ads, 4);
    sViewsWithIds.put(R.id.cv_spinner, 6);
    sViewsWithIds.put(R.id.tv_history_title, 7);
    sViewsWithIds.put(R.id.market_webview_openmall, 8);
    sViewsWithIds.put(R.id.ll_is_network_false, 9);
    sViewsWithIds.put(R.id.iv_network_false, 10);
    sViewsWithIds.put(R.id.tv_network_false, 11);
    sViewsWithIds.put(R.id.ll_network_try_again, 12);
    sViewsWithIds.put(R.id.v_line, 13);
    sViewsWithIds.put(R.id.gl_35, 14);
  }
  
  public SettingTermsContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Slots 4 and 6 to 14 are filled through sViewsWithIds and slot 5 through the include.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  
  private SettingTermsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed local fields: 0 legal list, 1 toolbar, 2 agree flag.
    // onFieldChange dispatches on the same ids.
    super(bindingComponent, root, 3, (ConstraintLayout)bindings[6], (Guideline)bindings[14], (ImageView)bindings[10], (View)bindings[4], (ToolbarBinding)bindings[5], (LinearLayout)bindings[1], (LinearLayout)bindings[9], (LinearLayout)bindings[12], (WebView)bindings[8], (RecyclerView)bindings[2], (TextView)bindings[7], (TextView)bindings[11], (View)bindings[13]);
    this.termsLayout.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    this.mboundView0 = constraintLayout;
    constraintLayout.setTag(null);
    View view = (View)bindings[3];
    this.mboundView3 = view;
    view.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Starts with the invalidate-all bit so the first pass binds every view.
    invalidateAll();
  }
  
  /**
   * Only fieldId 0 marks 0x4, and a true return tells the base class that this change needs a
   * rebind.
   */
  private boolean onAgreeChanged(MutableLiveData<Boolean> agree, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onLegalListChanged(LiveItemList<LegalHistoryModel.RS.Legal> legalList, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * 0x2 is in none of the masks in executeBindings, so a toolbar change alone leads to a pass
   * whose only work is executeBindingsOn(toolbar).
   */
  private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock, so a change that arrives while views are
      // updated marks a new pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SettingTermsContentActivity activity = this.activity;
    // 0 is View.VISIBLE, and it stays so unless the agree flag turns out false.
    int visibility = 0;
    // Always null. It serves only as the fallback when there is no isAgree LiveData, and safeUnbox
    // turns it into false.
    Boolean agree = null;
    ArrayList list = null;
    // 0x1D is 0x1 legal list, 0x4 agree flag, 0x8 activity and 0x10 invalidate all. Toolbar
    // changes (0x2) are left to the included binding.
    if ((dirtyFlags & 0x1DL) != 0L) {
      // 0x19 is legal list, activity or invalidate all. Registering again means a new activity's
      // list is observed in place of the old one.
      if ((dirtyFlags & 0x19L) != 0L) {
        LiveData legalList;
        if (activity != null) {
          legalList = activity.legalList;
        } else {
          legalList = null;
        } 
        updateLiveDataRegistration(0, legalList);
        if (legalList != null) {
          // The cast assumes the LiveData holds an ArrayList or null.
          list = (ArrayList)legalList.getValue();
        } else {
          list = null;
        } 
      } else {
        list = null;
      } 
      long agreeFlags = dirtyFlags & 0x1CL;
      if (agreeFlags != 0L) {
        LiveData isAgree;
        if (activity != null) {
          isAgree = activity.isAgree;
        } else {
          isAgree = null;
        } 
        // This step runs under 0x1C, which is agree flag, activity or invalidate all.
        updateLiveDataRegistration(2, isAgree);
        // A missing activity or an unset value unboxes to false, so the list stays hidden until
        // the flag is true.
        boolean agreed = ViewDataBinding.safeUnbox(isAgree != null ? (Boolean)isAgree.getValue() : agree);
        if (agreeFlags != 0L)
          if (agreed) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }  
        // 4 is INVISIBLE, which keeps the layout space. Otherwise visibility stays 0 (VISIBLE).
        if (!agreed)
          visibility = 4; 
      } 
    } 
    // Example: a change to only the legal list (0x1) skips this step, so visibility is not
    // reapplied. A new activity (0x8) applies both this step and the item update.
    if ((dirtyFlags & 0x1CL) != 0L) {
      this.mboundView3.setVisibility(visibility);
      this.recyclerView.setVisibility(visibility);
    } 
    // Runs only under 0x19, so a change to the agree flag alone leaves the items as they are. A
    // null list is passed on as it is.
    if ((dirtyFlags & 0x19L) != 0L)
      RecyclerViewUtilsKt.updateItems(this.recyclerView, list); 
    // Runs on every pass, whatever the flags, so the toolbar's own pending changes are applied.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending if either this binding or the included toolbar has work.
    return this.toolbar.hasPendingBindings() ? true : false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs. 0x10 alone enters every branch in executeBindings.
      this.mDirtyFlags = 16L;
    } 
    // Also invalidates the included toolbar, whose own pass then runs through executeBindingsOn at
    // the end of executeBindings.
    this.toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 2 follow the constructor's count of 3. Any other id reports no change.
    return (localFieldId != 0) ? ((localFieldId != 1) ? ((localFieldId != 2) ? false : onAgreeChanged((MutableLiveData<Boolean>)object, fieldId)) : onToolbarChanged((ToolbarBinding)object, fieldId)) : onLegalListChanged((LiveItemList<LegalHistoryModel.RS.Legal>)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    // 49 is the same id that setActivity notifies with. Any other id returns false.
    if (49 == variableId) {
      setActivity((SettingTermsContentActivity)variable);
    } else {
      handled = false;
    } 
    return handled;
  }
  
  @Override
  public void setActivity(SettingTermsContentActivity activity) {
    // The field is written outside the lock, and executeBindings copies it once at the start of
    // each pass.
    this.activity = activity;
    synchronized (this) {
      // 0x8 is in both 0x19 and 0x1C, so the list, its registration and the visibility are all
      // recomputed.
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(49);
    super.requestRebind();
  }
}

/*
 * Builds the memo screen's binding from an inflated root. mapBindings walks the view tree once and
 * fills a six-slot array from the include table and the id map, and the constructor casts each
 * slot into a base class field. No view has a binding expression, so the dirty flags only record
 * that a pass is due. Each pass clears the flags and then runs the included toolbar's bindings,
 * and invalidateAll and hasPendingBindings also reach into the toolbar.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

/**
 * Binds the memo input screen. Only the included toolbar carries bindings.
 */
public class BodyMemoBindingImpl extends BodyMemoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view ids to slots 2 to 5. Slot 0 comes from the root tag and slot 1 from the include
   * table.
   */
  private static final SparseIntArray sViewsWithIds;
  
  // 0x1 toolbar, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    sIncludes = includedLayouts;
    // The toolbar is included in the root (slot 0) at slot 1. The size 6 matches the count passed
    // to mapBindings.
    includedLayouts.setIncludes(0, new String[] { "layout_toolbar" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.ll_line, 2);
    sViewsWithIds.put(R.id.tv_date_time, 3);
    sViewsWithIds.put(R.id.iv_delete, 4);
    sViewsWithIds.put(R.id.et_memo_content, 5);
  }
  
  public BodyMemoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private BodyMemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is one observed field, the toolbar at local id 0.
    super(bindingComponent, root, 1, (LinearLayout)bindings[0], (EditText)bindings[5], (ImageView)bindings[4], (LinearLayout)bindings[2], (ToolbarBinding)bindings[1], (TextView)bindings[3]);
    // Clears the layout tag that mapBindings used to find the root. setRootTag then stores this
    // binding on the root, so the binding can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first pass, so the toolbar is bound without any call from outside.
    invalidateAll();
  }
  
  /**
   * Any change reported with field id 0 sets the toolbar bit and returns true, so the framework
   * requests a rebind. Other field ids are ignored.
   */
  private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
    // Runs on every pass so the toolbar's own changes are applied even when no flag here is set.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    return this.toolbar.hasPendingBindings() ? true : false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the invalidate-all bit. The toolbar is invalidated too because its bindings are
      // tracked separately.
      this.mDirtyFlags = 2L;
    } 
    this.toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed. Any other id returns false and no rebind
    // follows.
    return (localFieldId != 0) ? false : onToolbarChanged((ToolbarBinding)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
  }
}

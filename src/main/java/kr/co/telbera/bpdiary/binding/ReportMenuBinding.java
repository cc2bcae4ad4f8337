/*
 * Binds a report menu whose root is a ConstraintLayout with a close button, a toolbar include and
 * seven view_report_item includes inside a LinearLayout. Construction maps 11 slots, passes the
 * button and included bindings to the ButtonGroupBinding superclass, and invalidates. mDirtyFlags
 * holds one bit per observed child (0x1 to 0x80, local fields 0 to 7) plus 0x100 from
 * invalidateAll. executeBindings writes fixed counts and string-resource titles into every item
 * only when 0x100 is set, and always flushes each child binding. hasPendingBindings and
 * invalidateAll walk the toolbar and then the seven items in the same order.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;

public class ReportMenuBinding extends ButtonGroupBinding {
  /**
   * 11 slots: 0 root, 1 menu container, 2 toolbar, 3 to 9 report items, 10 close button. This must
   * equal the count given to mapBindings.
   */
  private static final IncludedLayouts INCLUDES =
      new IncludedLayouts(11);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // Include group 0 belongs to the root view and puts the toolbar binding in slot 2.
    INCLUDES.setIncludes(0, new String[]{"layout_toolbar"},
        new int[]{2}, new int[]{R.layout.layout_toolbar});
    // Include group 1 belongs to the container in slot 1, and its seven item includes fill slots 3
    // through 9 in order, so the three arrays must stay the same length and aligned.
    INCLUDES.setIncludes(1, new String[]{"view_report_item", "view_report_item", "view_report_item", "view_report_item", "view_report_item", "view_report_item", "view_report_item"},
        new int[]{3, 4, 5, 6, 7, 8, 9},
        new int[]{R.layout.view_report_item, R.layout.view_report_item, R.layout.view_report_item,
            R.layout.view_report_item, R.layout.view_report_item, R.layout.view_report_item,
            R.layout.view_report_item});
    VIEWS_WITH_IDS = new SparseIntArray();
    // Only the close button is found by id; all other slots come from the root, the container and
    // the includes.
    VIEWS_WITH_IDS.put(R.id.btn_close, 10);
  }
  // views
  private final ConstraintLayout mRootLayout;
  private final LinearLayout mMenuContainer;
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x100. Read and written
   * under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public ReportMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
  }
  private ReportMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 local fields: the toolbar plus seven items. The item slots are passed out of order (5, 8,
    // 9, 6, 7, 3, 4), so the superclass's parameter order, not slot order, decides which item
    // field receives which view.
    super(bindingComponent, root, 8
        , (Button) bindings[10]
        , (ReportItemBinding) bindings[5]
        , (ReportItemBinding) bindings[8]
        , (ReportItemBinding) bindings[9]
        , (ReportItemBinding) bindings[6]
        , (ReportItemBinding) bindings[7]
        , (ReportItemBinding) bindings[3]
        , (ReportItemBinding) bindings[4]
        , (ToolbarBinding) bindings[2]
        );
    // The root and container tags are cleared once mapping is complete; neither is passed to the
    // superclass, so they are kept here.
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mMenuContainer = (LinearLayout) bindings[1];
    this.mMenuContainer.setTag(null);
    setRootTag(root);
    // invalidateAll touches the toolbar and every item, all of which the superclass constructor
    // has assigned by now.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItem0Changed((ReportItemBinding) object, fieldId);
      case 1 :
        return onItem1Changed((ReportItemBinding) object, fieldId);
      case 2 :
        return onItem2Changed((ReportItemBinding) object, fieldId);
      case 3 :
        return onToolbarChanged((ToolbarBinding) object, fieldId);
      case 4 :
        return onItem4Changed((ReportItemBinding) object, fieldId);
      case 5 :
        return onItem5Changed((ReportItemBinding) object, fieldId);
      case 6 :
        return onItem6Changed((ReportItemBinding) object, fieldId);
      case 7 :
        return onItem7Changed((ReportItemBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks the bit; other ids return false and request no rebind. The remaining
   * handlers follow the same pattern with their own bit.
   */
  private boolean onItem0Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem1Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem2Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * Uses bit 0x8, the position of local field 3, even though it belongs to the toolbar.
   */
  private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem4Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem5Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem6Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onItem7Changed(ReportItemBinding ReportItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the invalidation bit refreshes counts and titles. For example, after an item change
    // alone the flags are 0x10, this block is skipped, and only the child bindings below run.
    if ((dirtyFlags & 0x100L) != 0) {
      // Counts 0 to 6 follow the order in which the items are flushed below (survey 0, variation
      // 1, average 2 and so on up to distribution chart 6), so moving an item means changing its
      // count too.
      this.itemAverage.setCount(2);
      this.itemAverage.setTitle(getRoot().getResources().getString(R.string.report_menu_average_value));
      this.itemAchieveGoal.setCount(5);
      this.itemAchieveGoal.setTitle(getRoot().getResources().getString(R.string.report_menu_achieve_goal));
      this.itemDistributionChart.setCount(6);
      this.itemDistributionChart.setTitle(getRoot().getResources().getString(R.string.report_menu_distribution_chart));
      this.itemMeasurementPattern.setCount(3);
      this.itemMeasurementPattern.setTitle(getRoot().getResources().getString(R.string.report_menu_measurement_pattern));
      this.itemSelfCare.setCount(4);
      this.itemSelfCare.setTitle(getRoot().getResources().getString(R.string.report_menu_self_care));
      this.itemSurvey.setCount(0);
      this.itemSurvey.setTitle(getRoot().getResources().getString(R.string.report_menu_survey));
      this.itemVariation.setCount(1);
      this.itemVariation.setTitle(getRoot().getResources().getString(R.string.report_menu_variation));
    }
    // Runs each child's pending bindings on every pass, whatever bits were set, so changes inside
    // an item reach its views.
    ViewDataBinding.executeBindingsOn(this.toolbar);
    ViewDataBinding.executeBindingsOn(this.itemSurvey);
    ViewDataBinding.executeBindingsOn(this.itemVariation);
    ViewDataBinding.executeBindingsOn(this.itemAverage);
    ViewDataBinding.executeBindingsOn(this.itemMeasurementPattern);
    ViewDataBinding.executeBindingsOn(this.itemSelfCare);
    ViewDataBinding.executeBindingsOn(this.itemAchieveGoal);
    ViewDataBinding.executeBindingsOn(this.itemDistributionChart);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (itemSurvey.hasPendingBindings()) {
      return true;
    }
    if (itemVariation.hasPendingBindings()) {
      return true;
    }
    if (itemAverage.hasPendingBindings()) {
      return true;
    }
    if (itemMeasurementPattern.hasPendingBindings()) {
      return true;
    }
    if (itemSelfCare.hasPendingBindings()) {
      return true;
    }
    if (itemAchieveGoal.hasPendingBindings()) {
      return true;
    }
    if (itemDistributionChart.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100;
    }
    toolbar.invalidateAll();
    itemSurvey.invalidateAll();
    itemVariation.invalidateAll();
    itemAverage.invalidateAll();
    itemMeasurementPattern.invalidateAll();
    itemSelfCare.invalidateAll();
    itemAchieveGoal.invalidateAll();
    itemDistributionChart.invalidateAll();
    requestRebind();
  }
}

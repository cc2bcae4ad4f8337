/*
 * Binds the report screen's header, period tabs and view pager, in a layout with no binding
 * expressions. mapBindings collects the 23 tagged views, and the private constructor casts them
 * into ViewPagerBaseBinding's fields. The dirty flag only tracks whether the one empty pass after
 * invalidateAll has run. Callers work with the inherited view fields directly.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomViewPager;

/**
 * Binding for the report screen. It wires views only, declares no variables and observes nothing,
 * so a binding pass just clears the dirty flag.
 */
public class ReportParentsBindingImpl extends ViewPagerBaseBinding {

	/**
	 * Null because the layout includes no other layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps view ids to slots 1-22. Slot 0 is the root and is not in this map.
	 */
	private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
	static {
		viewIdsToIndex.put(R.id.ll_report_before, 1);
		viewIdsToIndex.put(R.id.btn_report_before, 2);
		viewIdsToIndex.put(R.id.tv_report_title, 3);
		viewIdsToIndex.put(R.id.ll_report_next, 4);
		viewIdsToIndex.put(R.id.btn_report_next, 5);
		viewIdsToIndex.put(R.id.iv_report_menu, 6);
		viewIdsToIndex.put(R.id.tv_lately, 7);
		viewIdsToIndex.put(R.id.tv_search_day, 8);
		viewIdsToIndex.put(R.id.tv_start_end_day, 9);
		viewIdsToIndex.put(R.id.iv_seven_day_line, 10);
		viewIdsToIndex.put(R.id.iv_thirty_day_line, 11);
		viewIdsToIndex.put(R.id.iv_sixty_day_line, 12);
		viewIdsToIndex.put(R.id.iv_all_line, 13);
		viewIdsToIndex.put(R.id.ll_seven_day, 14);
		viewIdsToIndex.put(R.id.tv_seven_day, 15);
		viewIdsToIndex.put(R.id.ll_thirty_day, 16);
		viewIdsToIndex.put(R.id.tv_thiry_day, 17);
		viewIdsToIndex.put(R.id.ll_sixty_day, 18);
		viewIdsToIndex.put(R.id.tv_sixty_day, 19);
		viewIdsToIndex.put(R.id.ll_all_day, 20);
		viewIdsToIndex.put(R.id.tv_all_day, 21);
		viewIdsToIndex.put(R.id.vp_slide_view, 22);
	}
	// views
	private final LinearLayout rootLayout;

	public ReportParentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 23 slots cover indices 0-22, so a new id entry needs a larger count.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIdsToIndex));
	}
	private ReportParentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observed fields, so onFieldChange never fires. The indices follow the parameter
		// order of ViewPagerBaseBinding rather than numeric order. Reordering them compiles for
		// same-typed views but wires the wrong view.
		super(bindingComponent, root, 0
				, (ImageView) bindings[2]
				, (ImageView) bindings[5]
				, (ImageView) bindings[13]
				, (ImageView) bindings[6]
				, (ImageView) bindings[10]
				, (ImageView) bindings[12]
				, (ImageView) bindings[11]
				, (LinearLayout) bindings[20]
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[4]
				, (LinearLayout) bindings[14]
				, (LinearLayout) bindings[18]
				, (LinearLayout) bindings[16]
				, (TextView) bindings[21]
				, (TextView) bindings[7]
				, (TextView) bindings[3]
				, (TextView) bindings[8]
				, (TextView) bindings[15]
				, (TextView) bindings[19]
				, (TextView) bindings[9]
				, (TextView) bindings[17]
				, (CustomViewPager) bindings[22]
				);
		// Slot 0, the root, is kept here instead of being passed to the superclass. The dirtyFlags
		// initializer at the end of the class runs as soon as super returns, before this line, so
		// where that declaration sits doesn't matter.
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the plain tag that mapBindings matched to find the root.
		this.rootLayout.setTag(null);
		// Attaches this binding to the root view so it can be looked up from that view later.
		setRootTag(root);
		// Replaces the all-ones initial value with 1 and schedules the first pass.
		invalidateAll();
	}

	/**
	 * Nothing to evaluate, so a pass only marks the binding clean.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
				dirtyFlags = 0;
		}
	}
	/**
	 * True from invalidateAll until executeBindings runs. The lock covers only the read of
	 * dirtyFlags.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any nonzero value marks a pending pass. The initial all-ones value is replaced here
			// during construction.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	/**
	 * Always false, since 0 observed fields were passed to the superclass.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Returns true for any id and stores nothing, because there are no variables to accept or
	 * reject.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}

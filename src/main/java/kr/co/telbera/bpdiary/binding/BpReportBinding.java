/*
 * Binds the report screen layout without any data expressions. A static id-to-slot table lets
 * mapBindings collect the mapped views plus the root into one array, and the private constructor
 * casts each slot and hands it to the base class. After that the only state is a dirty-flag word:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is non-zero. Public construction runs root view,
 * then mapBindings, then the private constructor, then invalidateAll.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.LineChart;

import kr.co.telbera.bpdiary.R;

/**
 * 리포트 화면 바인딩 클래스
 */
public class BpReportBinding extends ReportChartBaseBinding {
	//region [DATA BINDING 기본]
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	// 뷰 id 와 바인딩 배열 인덱스의 매핑
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	// 전체 Dirty Flag을 추적하는 데 사용되는 값입니다.
	// - 값이 0 이면 아무것도 업데이트가 필요하지 않음을 의미합니다.
	private long mDirtyFlags = -1;
	
	static {
		// Slot numbers start at 1 because slot 0 holds the root view, which the private
		// constructor reads as bindings[0]; every index here must stay below the 34 passed to
		// mapBindings.
		sViewsWithIds.put(R.id.ll_bp_report_data, 1);
		sViewsWithIds.put(R.id.tv_p, 2);
		sViewsWithIds.put(R.id.tv_p_date, 3);
		sViewsWithIds.put(R.id.lv_s, 4);
		sViewsWithIds.put(R.id.bc_p, 5);
		sViewsWithIds.put(R.id.tv_p_content, 6);
		sViewsWithIds.put(R.id.ll_bp_report_non_data, 7);
		sViewsWithIds.put(R.id.btn_bp_input, 8);
		sViewsWithIds.put(R.id.ll_ws_report_data, 9);
		sViewsWithIds.put(R.id.tv_w, 10);
		sViewsWithIds.put(R.id.tv_w_date, 11);
		sViewsWithIds.put(R.id.rl_w, 12);
		sViewsWithIds.put(R.id.lc_w, 13);
		sViewsWithIds.put(R.id.tv_w_content, 14);
		sViewsWithIds.put(R.id.tv_m, 15);
		sViewsWithIds.put(R.id.tv_m_date, 16);
		sViewsWithIds.put(R.id.rl_m, 17);
		sViewsWithIds.put(R.id.lc_m, 18);
		sViewsWithIds.put(R.id.tv_m_content, 19);
		sViewsWithIds.put(R.id.ll_ws_report_non_data, 20);
		sViewsWithIds.put(R.id.btn_ws_input, 21);
		sViewsWithIds.put(R.id.ll_bg_report_data, 22);
		sViewsWithIds.put(R.id.tv_g, 23);
		sViewsWithIds.put(R.id.tv_g_date, 24);
		sViewsWithIds.put(R.id.lc_g_b, 25);
		sViewsWithIds.put(R.id.tv_g_content, 26);
		sViewsWithIds.put(R.id.ll_bg_report_non_data, 27);
		sViewsWithIds.put(R.id.btn_bg_input, 28);
		sViewsWithIds.put(R.id.ll_report_share_btn, 29);
		sViewsWithIds.put(R.id.ll_is_network_false, 30);
		sViewsWithIds.put(R.id.iv_network_false, 31);
		sViewsWithIds.put(R.id.tv_network_false, 32);
		sViewsWithIds.put(R.id.ll_network_try_again, 33);
	}
	
	// 루트 뷰 아래의 34 개 뷰를 찾아 배열로 넘깁니다.
	public BpReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
	                       @NonNull View root) {
		// The size 34 is the highest mapped index, 33, plus one for the root, so adding a view
		// means adding a table entry, raising this number and adding a matching cast.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
	}
	//endregion [DATA BINDING 기본]
	
	//region [바인딩 메소드]
	@Override
	protected void executeBindings() {
		// Nothing is bound here, so clearing the flag is the whole pass; the lock pairs with
		// hasPendingBindings and invalidateAll, which read and write the same field.
		synchronized (this) {
			// dirty 값들을 0 으로 리셋합니다
			mDirtyFlags = 0;
		}
	}
	
	// 갱신할 값이 남아 있는지 여부
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// The field starts at -1 and the constructor sets it to 1, so this is true until the
			// first executeBindings, then false until the next invalidateAll.
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	// dirty 값을 설정하고 다시 바인딩을 요청합니다
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any non-zero value means pending, and with no per-variable bits 1 stands for
			// everything; the write happens before requestRebind so the scheduled pass sees it.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	//endregion [바인딩 메소드]
	
	//region [생성자]
	private BpReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
	                        @NonNull View root,
	                        @NonNull Object[] bindings) {
		// Each slot is cast to the type the base constructor expects at that argument position, so
		// this order follows that signature, not slot order; a slot holding another view type
		// throws ClassCastException.
		super(bindingComponent, root, 0
				, (BubbleChart) bindings[5]
				, (Button) bindings[28]
				, (Button) bindings[8]
				, (Button) bindings[21]
				, (ImageView) bindings[31]
				, (LineChart) bindings[25]
				, (LineChart) bindings[18]
				, (LineChart) bindings[13]
				, (LinearLayout) bindings[22]
				, (LinearLayout) bindings[27]
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[7]
				, (LinearLayout) bindings[30]
				, (LinearLayout) bindings[33]
				, (LinearLayout) bindings[29]
				, (LinearLayout) bindings[0]
				, (LinearLayout) bindings[9]
				, (LinearLayout) bindings[20]
				, (ImageView) bindings[4]
				, (RelativeLayout) bindings[17]
				, (RelativeLayout) bindings[12]
				, (TextView) bindings[23]
				, (TextView) bindings[26]
				, (TextView) bindings[24]
				, (TextView) bindings[15]
				, (TextView) bindings[19]
				, (TextView) bindings[16]
				, (TextView) bindings[32]
				, (TextView) bindings[2]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[10]
				, (TextView) bindings[14]
				, (TextView) bindings[11]
		);
		// Clears the view tag on rootLayout after mapBindings has read it.
		rootLayout.setTag(null);
		
		// Stores this binding on the root view so the binding can later be looked up from that
		// view.
		setRootTag(root);
		
		// Runs last, after every view field is set, so hasPendingBindings is true from the start
		// and the first scheduled pass sees a fully built binding.
		invalidateAll();
	}
	//endregion [생성자]
	
	//region [변수 관리]
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, as the local field count passed up is 0, so no
		// field change ever triggers a rebind.
		return false;
	}
	
	/**
	 * Reports every variable id as handled while storing nothing, so a value set through the
	 * generic setVariable path has no effect on this layout.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
	//endregion [변수 관리]
}

package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomSwitch;

/**
 * 프로필 입력 화면 바인딩 클래스
 */
public class UserProfileBinding extends SettingBaseBinding {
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
		// Index 0 is kept for the root view, so ids start at 1. The highest index plus one must
		// equal the count given to mapBindings.
		sViewsWithIds.put(R.id.ll_navi_back, 1);
		sViewsWithIds.put(R.id.sv_profile_input, 2);
		sViewsWithIds.put(R.id.et_user_first_name, 3);
		sViewsWithIds.put(R.id.et_user_last_name, 4);
		sViewsWithIds.put(R.id.btn_user_birth, 5);
		sViewsWithIds.put(R.id.rg_type, 6);
		sViewsWithIds.put(R.id.rb_user_gender_male, 7);
		sViewsWithIds.put(R.id.iv_center_line, 8);
		sViewsWithIds.put(R.id.rb_user_gender_female, 9);
		sViewsWithIds.put(R.id.ll_height_unit_cm, 10);
		sViewsWithIds.put(R.id.et_user_height_cm, 11);
		sViewsWithIds.put(R.id.ll_height_unit_ft_in, 12);
		sViewsWithIds.put(R.id.et_user_height_ft, 13);
		sViewsWithIds.put(R.id.et_user_height_in, 14);
		sViewsWithIds.put(R.id.sp_user_height, 15);
		sViewsWithIds.put(R.id.sw_use_blood_glucose, 16);
		sViewsWithIds.put(R.id.ll_btn_layout, 17);
		sViewsWithIds.put(R.id.view_line, 18);
		sViewsWithIds.put(R.id.btn_skip, 19);
		sViewsWithIds.put(R.id.btn_complete, 20);
	}
	
	// 루트 뷰 아래의 21 개 뷰를 찾아 배열로 넘깁니다.
	public UserProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
	                          @NonNull View root) {
		// 21 is the root at index 0 plus the 20 mapped views. Adding a view to the static block
		// means raising this count too.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}
	//endregion [DATA BINDING 기본]
	
	//region [바인딩 메소드]
	@Override
	protected void executeBindings() {
		// m, x and y all lock on this, so reads and writes of mDirtyFlags from different threads
		// never interleave.
		synchronized (this) {
			// dirty 값들을 0 으로 리셋합니다
			mDirtyFlags = 0;
		}
	}
	
	// 갱신할 값이 남아 있는지 여부
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// mDirtyFlags starts at -1 (all bits set), so this is true until m first clears it.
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
			// Any non-zero value counts as pending. Only this one bit is ever set here.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	//endregion [바인딩 메소드]
	
	//region [생성자]
	private UserProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
	                           @NonNull View root,
	                           @NonNull Object[] bindings) {
		// Arguments follow the super constructor's parameter order, not the index order.
		// bindings[0] is the root, so the layout root must be a LinearLayout or the cast throws
		// ClassCastException.
		super(bindingComponent, root, 0
				, (TextView) bindings[20]
				, (TextView) bindings[19]
				, (Button) bindings[5]
				, (EditText) bindings[3]
				, (EditText) bindings[11]
				, (EditText) bindings[13]
				, (EditText) bindings[14]
				, (EditText) bindings[4]
				, (ImageView) bindings[8]
				, (LinearLayout) bindings[17]
				, (LinearLayout) bindings[10]
				, (LinearLayout) bindings[12]
				, (View) bindings[1]
				, (RadioButton) bindings[9]
				, (RadioButton) bindings[7]
				, (RadioGroup) bindings[6]
				, (LinearLayout) bindings[0]
				, (Spinner) bindings[15]
				, (ScrollView) bindings[2]
				, (CustomSwitch) bindings[16]
				, (View) bindings[18]
		);
		rootLayout.setTag(null);
		
		setRootTag(root);
		
		// Runs last, after the views and root are handed over, so x reports pending work as soon
		// as the object exists.
		invalidateAll();
	}
	//endregion [생성자]
	
	//region [변수 관리]
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldCount is 0, so there are no observed fields and a change is never reported as
		// handled.
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
	//endregion [변수 관리]
}

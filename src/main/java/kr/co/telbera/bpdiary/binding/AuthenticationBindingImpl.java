/*
 * Fills the authentication screen from an AuthenticationActivity. setActivity and changes to the
 * activity's first LiveData set bits in dirtyFlags and request a rebind, and executeBindings later
 * consumes those bits in one pass. That pass re-registers the LiveData as observed local field 0
 * and picks one of two fixed title messages from its Boolean value. It also hides the description
 * when the value is true. The join button's click goes through onItemClick to the activity's
 * startNextActivity.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.authentication.AuthenticationActivity;
import kr.co.telbera.bpdiary.click.PositionClickListener;

public class AuthenticationBindingImpl extends AuthenticationBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener backClickListener;


    /**
     * Bit 1 means the observed LiveData changed, bit 2 that the activity was replaced and bit 4 a
     * full invalidation; executeBindings reads the mask 7 and clears it.
     */
    private long dirtyFlags;

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        // Only field id 0, the whole-object change, marks the LiveData dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only bit 4, yet mask 7 is still non-zero, so
            // executeBindings re-reads the activity and also attaches the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the activity variable, the same id setActivity reports through
        // notifyPropertyChanged.
        if (2 != variableId) {
            return false;
        }
        setActivity((AuthenticationActivity) variable);
        return true;
    }

    static {
        // Views with an id but no binding expression get slots 4 to 9 in the array built by
        // mapBindings; slots 0 to 3 hold the root and the views with bound attributes.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_navi_back, 4);
        sViewsWithIds.put(R.id.linear_title, 5);
        sViewsWithIds.put(R.id.iv_join_type, 6);
        sViewsWithIds.put(R.id.tv_join_method, 7);
        sViewsWithIds.put(R.id.view_top, 8);
        sViewsWithIds.put(R.id.img, 9);
    }

    public AuthenticationBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private AuthenticationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (MaterialButton) bindings[3], (ImageView) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[8]);
        this.dirtyFlags = -1;
        this.joinButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        this.backClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setActivity(AuthenticationActivity authenticationActivity) {
        this.activity = authenticationActivity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The source id is ignored because only one listener is wired; a click before an activity
        // is set does nothing.
        AuthenticationActivity authenticationActivity = this.activity;
        if (authenticationActivity != null) {
            authenticationActivity.startNextActivity();
        }
    }

    @Override
    protected void executeBindings() {
        int descriptionVisibility;
        String title;
        long extraFlags;
        long flags;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock so a change arriving mid-pass
            // schedules a fresh rebind instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthenticationActivity authenticationActivity = this.activity;
        long activityFlags = 7 & flags;
        int visibility = 0;
        String text = null;
        if (activityFlags != 0) {
            LiveData firstLiveData = authenticationActivity != null ? authenticationActivity.getFirstLiveData() : null;
            updateLiveDataRegistration(0, firstLiveData);
            // A missing activity, LiveData or value unboxes to false, so a binding with no
            // activity shows the second message with the description visible.
            boolean isFirst = ViewDataBinding.safeUnbox(firstLiveData != null ? (Boolean) firstLiveData.getValue() : null);
            if (activityFlags != 0) {
                if (isFirst) {
                    flags |= 16;
                    extraFlags = 64;
                } else {
                    flags |= 8;
                    extraFlags = 32;
                }
                flags |= extraFlags;
            }
            if (isFirst) {
                // Value 4 is View.INVISIBLE, so the description keeps its space when hidden.
                visibility = 4;
            }
            title = isFirst ? "본인인증 후 회원가입을 진행해주시기 바랍니다." : "헬스다이어리 서비스 이용 시 추가 본인인증 필요합니다.";
            descriptionVisibility = visibility;
            text = title;
        } else {
            descriptionVisibility = View.VISIBLE;
        }
        // Only bit 4 attaches the listener, so it is set after construction and each
        // invalidateAll, not on data changes.
        if ((flags & 4) != 0) {
            this.joinButton.setOnClickListener(this.backClickListener);
        }
        if ((flags & 7) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }
}

/*
 * Keeps the terms screen in step with four LiveData values from ServiceTermActivity: an all-agreed
 * flag, the legal list, a next-enabled flag and a uuid. Each LiveData is registered in its own
 * observed slot. A change to one of them ORs its bit into mDirtyFlags through onFieldChange, and
 * the next executeBindings pass rereads only the groups whose masks match. setActivity and
 * invalidateAll set shared bits that every mask contains, so either one forces every group. The
 * constructor creates three PositionClickListener instances whose ids, 1 to 3, come back into
 * onItemClick, which then calls the activity's handleStep.
 */
package kr.co.telbera.bpdiary.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity;
import kr.co.telbera.bpdiary.adapter.common.LiveItemList;
import kr.co.telbera.bpdiary.adapter.common.RecyclerViewUtilsKt;
import kr.co.telbera.bpdiary.click.PositionClickListener;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;

/**
 * Binds ServiceTermActivity's LiveData to the terms screen and routes three click listeners back
 * to the activity through onItemClick.
 */
public class ServiceTermBindingImpl extends ServiceTermBinding implements PositionClickListener.ItemClickListener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views 8 to 12, which carry no expression, to their slots. Slots 0 to 7 are the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.ll_navi_back, 8);
        sViewsWithIds.put(R.id.linear_title, 9);
        sViewsWithIds.put(R.id.iv_join_type, 10);
        sViewsWithIds.put(R.id.view_top, 11);
        sViewsWithIds.put(R.id.tv_sub_title, 12);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * The view at slot 5 only receives mCallback2, which leads to the same handleStep(0) as
     * tapping ivAgreeAll.
     */
    private final TextView mboundView5;

    /**
     * Bits 0x1 to 0x8 mark one LiveData each, 0x10 marks a new activity and 0x20 a full rebind.
     * The starting -1 has every bit set, but the constructor's invalidateAll replaces it with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public ServiceTermBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, slots 0 to 12, which the private constructor
        // indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ServiceTermBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed local field slots, 0 to 3. The slot numbers passed in executeBindings() must
        // match the cases in onFieldChange that set the matching bits.
        super(bindingComponent, root, 4
                , (MaterialButton) bindings[7]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (View) bindings[11]
        );
        // Slots 0 to 7 hold the views that get values or listeners, and their tags are cleared
        // once mapping is done.
        this.agreeButton.setTag(null);
        this.cardView.setTag(null);
        this.ivAgreeAll.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAdditionalTerms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets 0x20 and requests the first pass, which binds every view and attaches mCallback1
        // and mCallback2.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot bits: 0 gives 0x1 (getAllAgreed), 1 gives 0x2 (getLegalsList), 2 gives 0x4
        // (getNextEnabled) and 3 gives 0x8 (getUuid), matching the slots used in executeBindings().
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelList((LiveItemList) object, fieldId);
            case 2:
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * All four handlers follow one rule: only fieldId 0 ORs in the bit and returns true, and any
     * other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which the 0x34 mask turns into a new button tint and a new clickable state.
     */
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData<Boolean> viewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which the 0x32 mask turns into a cardView visibility update and a new item list.
     */
    private boolean onChangeViewModelList(LiveItemList<LegalsModel.Legals> viewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, so the title text and tvAdditionalTerms visibility are recomputed.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(ServiceTermActivity activity) {
        this.activity = activity;
        // 0x10 is in every data mask (0x31, 0x32, 0x34, 0x38), so a new activity rereads all four
        // LiveData values.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 47 is the variable id that setVariable also maps to this setter.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 47 is handled, and its value is cast to ServiceTermActivity.
        if (47 == variableId) {
            setActivity((ServiceTermActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Clicks that arrive with no activity set are dropped. Sources 1 and 2 both call
        // handleStep(0); source 3 calls handleStep(1).
        ServiceTermActivity activity = this.activity;
        boolean activityJavaLangObjectNull = (activity) != (null);

        switch(sourceId) {
            case 3: {
                if (activityJavaLangObjectNull) {
                    activity.handleStep(1);
                }
                break;
            }
            case 1: {
                if (activityJavaLangObjectNull) {
                    activity.handleStep(0);
                }
                break;
            }
            case 2: {
                if (activityJavaLangObjectNull) {
                    activity.handleStep(0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Pending bits are copied and cleared under the lock. Changes made during this pass stay
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The activity is read once into a local, so every group in this pass uses the same
        // instance even if setActivity runs meanwhile.
        ServiceTermActivity activity = this.activity;
        int agreeButtonColor;
        String titleText;
        int tvAdditionalTermsVisibility;
        boolean nextEnabled;
        int cardViewVisibility;
        ArrayList legalsList;
        Drawable checkDrawable;

        // 0x3f covers 0x1 to 0x20. Each group below rereads its LiveData when its own bit, 0x10 or
        // 0x20 is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData allAgreed = activity != null ? activity.getAllAgreed() : null;
                // Registering in slot 0 ties later changes of this LiveData to bit 0x1 through
                // onFieldChange.
                updateLiveDataRegistration(0, allAgreed);
                // safeUnbox turns a null value into false, so a missing activity or an unset value
                // shows ico_check_off.
                boolean allAgreedValue = ViewDataBinding.safeUnbox(allAgreed != null ? (Boolean) allAgreed.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= allAgreedValue ? 0x8000L : 0x4000L;
                }
                // The icon is resolved against ivAgreeAll's context on every pass that matches
                // 0x31.
                checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAgreeAll.getContext(),
                        allAgreedValue ? R.drawable.ico_check_on : R.drawable.ico_check_off);
            }
            else {
                checkDrawable = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData legals = activity != null ? activity.getLegalsList() : null;
                // Slot 1 registration. The value is cast to ArrayList, so the LiveData must hold
                // one or null.
                updateLiveDataRegistration(1, legals);
                legalsList = legals != null ? (ArrayList) legals.getValue() : null;
                // A null list counts as empty. An empty list makes cardView INVISIBLE so it
                // keeps its space, and a null list is still passed to updateItems.
                boolean legalsListEmpty = (legalsList != null ? legalsList.size() : 0) == 0;
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= legalsListEmpty ? 0x800L : 0x400L;
                }
                // read list is empty ? View.INVISIBLE : View.VISIBLE
                cardViewVisibility = legalsListEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            else {
                // These defaults are never applied, because each matching view update is gated by
                // the same mask.
                legalsList = null;
                cardViewVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData nextEnabledData = activity != null ? activity.getNextEnabled() : null;
                updateLiveDataRegistration(2, nextEnabledData);
                // Example: true tints the button color_4c4649 and passes true as the clickable
                // flag. False, null or no activity gives color_e5e1db and false.
                nextEnabled = ViewDataBinding.safeUnbox(nextEnabledData != null ? (Boolean) nextEnabledData.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= nextEnabled ? 0x80L : 0x40L;
                }
                agreeButtonColor = ViewDataBinding.getColorFromResource(this.agreeButton,
                        nextEnabled ? R.color.color_4c4649 : R.color.color_e5e1db);
            }
            else {
                nextEnabled = false;
                agreeButtonColor = 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData uuid = activity != null ? activity.getUuid() : null;
                // Slot 3 holds the uuid LiveData, and its value is cast to String.
                updateLiveDataRegistration(3, uuid);
                String uuidValue = uuid != null ? (String) uuid.getValue() : null;
                // Only an empty uuid counts as empty. A null uuid takes the other branch, so
                // tvAdditionalTerms stays VISIBLE and the second title is used.
                boolean uuidEmpty = uuidValue != null ? uuidValue.equals("") : false;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (uuidEmpty) {
                        dirtyFlags |= 0x200L | 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                // A uuid such as "abc" takes the second branch here, giving the second title and a
                // visible tvAdditionalTerms.
                titleText = uuidEmpty ? "\uc57d\uad00\ub3d9\uc758" : "\ucd94\uac00 \uc57d\uad00\ub3d9\uc758";
                // read uuid is empty ? View.GONE : View.VISIBLE
                tvAdditionalTermsVisibility = uuidEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                titleText = null;
                tvAdditionalTermsVisibility = View.VISIBLE;
            }
        }
        else {
            // No bit in 0x3f is set, so none of the view updates below run and these values go
            // unused.
            nextEnabled = false;
            tvAdditionalTermsVisibility = View.VISIBLE;
            checkDrawable = null;
            cardViewVisibility = View.VISIBLE;
            legalsList = null;
            agreeButtonColor = 0;
            titleText = null;
        }

        // The tint is applied only when the 21 check passes. The call with mCallback3 and
        // nextEnabled runs regardless.
        if ((dirtyFlags & 0x34L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // The single color is wrapped in a ColorStateList, so every state of the button
                // gets the same tint.
                this.agreeButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(agreeButtonColor));
            }
            // The third argument sets clickability, so when nextEnabled is false the listener
            // stays attached but the button cannot be clicked.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.agreeButton, mCallback3, nextEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.cardView.setVisibility(cardViewVisibility);
            RecyclerViewUtilsKt.updateItems(this.recyclerView, legalsList);
        }
        // 0x20 is set only by invalidateAll(), so these listeners are attached on a full rebind and are never
        // replaced by data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivAgreeAll.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // checkDrawable is always resolved here, because 0x31 also selected the branch that
            // set it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAgreeAll, checkDrawable);
        }
        // titleText is one of the two fixed strings here, because the same mask chose the branch
        // that set it.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleText);
            this.tvAdditionalTerms.setVisibility(tvAdditionalTermsVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, and any set bit counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x20, which every mask in executeBindings() includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Assigned once in the constructor. Their ids 3, 1 and 2 pick the handleStep argument in
     * onItemClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
}

/*
 * Keeps the legal settings screen's email and marketing switches in step with two
 * LiveData<Boolean> fields of the bound LegalContentActivity, and drives the included toolbar
 * binding. setActivity sets bit 0x8, and a LiveData change reported through onFieldChange sets 0x2
 * or 0x4; each of these requests a rebind. executeBindings re-registers observers only for the
 * LiveData whose mask matched, unboxes their values and sets the switches, then runs the toolbar's
 * pending bindings. Observer slots are 0 for the toolbar, 1 for marketing and 2 for email, which
 * gives the three local fields passed to the superclass.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.setting.LegalContentActivity;
import kr.co.telbera.bpdiary.customview.CustomSwitch;

public class LegalContentBinding extends SettingContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Dirty bits: 0x1 toolbar, 0x2 marketing state, 0x4 email state, 0x8 activity, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public LegalContentBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots: 0 is the root, 5 holds the included toolbar binding, 4 and 6 to 21
        // come from the id table, and 1 to 3 are not in it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private LegalContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[19]
                , (ImageView) bindings[10]
                , (View) bindings[4]
                , (ToolbarBinding) bindings[5]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[7]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[14]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[9]
                , (CustomSwitch) bindings[3]
                , (CustomSwitch) bindings[2]
                , (TextView) bindings[20]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (View) bindings[6]
                , (View) bindings[8]
                , (View) bindings[11]
                , (View) bindings[13]
                , (View) bindings[17]
                , (View) bindings[21]
        );
        // Clears the tags used to locate these views, while the two switches get fixed string tags
        // that tell them apart.
        versionLayout.setTag(null);
        rootLayout.setTag(null);
        emailSwitch.setTag("email");
        marketingSwitch.setTag("marketing");
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Declares that the view at index 0 includes layout_toolbar, and its binding goes into
        // slot 5.
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{5},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ads,
                4);
        sViewsWithIds.put(R.id.view_line,
                6);
        sViewsWithIds.put(R.id.llayout_setting_list_bpdiary,
                7);
        sViewsWithIds.put(R.id.view_line2,
                8);
        sViewsWithIds.put(R.id.llayout_setting_list_person_info,
                9);
        sViewsWithIds.put(R.id.iv_right_arrow,
                10);
        sViewsWithIds.put(R.id.view_line3,
                11);
        sViewsWithIds.put(R.id.llayout_setting_list_opensourse,
                12);
        sViewsWithIds.put(R.id.view_line4,
                13);
        sViewsWithIds.put(R.id.llayout_setting_list_marketing,
                14);
        sViewsWithIds.put(R.id.tv_marketing_title,
                15);
        sViewsWithIds.put(R.id.tv_marketing_detail,
                16);
        sViewsWithIds.put(R.id.view_line5,
                17);
        sViewsWithIds.put(R.id.llayout_setting_list_email,
                18);
        sViewsWithIds.put(R.id.img_email_detail,
                19);
        sViewsWithIds.put(R.id.tv_email_title,
                20);
        sViewsWithIds.put(R.id.view_line6,
                21);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegalContentActivity activity = this.activity;

        boolean emailCheckedValue = false;

        boolean marketingCheckedValue = false;

        // 30 is 0x2|0x4|0x8|0x10, every bit that can change a switch. The toolbar bit 0x1 is not
        // part of it.
        if ((dirtyFlags & 30) != 0) {
            // 26 is marketing, activity or invalidate-all. For example, a change in emailChecked
            // alone sets 0x4: 4 & 26 is 0, so the marketing switch is left as it is, while 4 & 28
            // is 4, so only the email switch is refreshed.
            if ((dirtyFlags & 26) != 0) {

                LiveData<Boolean> marketingChecked = null;

                if (activity != null) {
                    marketingChecked = activity.marketingChecked;
                }
                // Moves slot 1's observer to the current LiveData, or drops it when there is no
                // activity, so later changes arrive through onFieldChange case 1.
                updateLiveDataRegistration(1, marketingChecked);
                // safeUnbox turns a missing activity, LiveData or value into false.
                marketingCheckedValue = ViewDataBinding.safeUnbox(marketingChecked != null ? marketingChecked.getValue() : null);
            }
            if ((dirtyFlags & 28) != 0) {

                LiveData<Boolean> emailChecked = null;

                if (activity != null) {
                    emailChecked = activity.emailChecked;
                }
                updateLiveDataRegistration(2, emailChecked);
                emailCheckedValue = ViewDataBinding.safeUnbox(emailChecked != null ? emailChecked.getValue() : null);
            }
        }

        if ((dirtyFlags & 28) != 0) {
            emailSwitch.setChecked(emailCheckedValue);
        }
        if ((dirtyFlags & 26) != 0) {
            marketingSwitch.setChecked(marketingCheckedValue);
        }

        // Runs on every pass, so toolbar work queued by invalidateAll is done in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending when only the included toolbar has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        // Invalidates the toolbar too, because its bindings are executed from this binding's
        // executeBindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the slot numbers used in the constructor and in updateLiveDataRegistration.
        // An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeMarketingChecked((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeEmailChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true; any other id is ignored. The two
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is in none of executeBindings' masks, so it only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarketingChecked(LiveData<Boolean> MarketingChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailChecked(LiveData<Boolean> EmailChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32, the one setActivity reports, is accepted. A value of another type fails the
        // cast.
        if (32 == variableId) {
            setActivity((LegalContentActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(LegalContentActivity Activity) {
        activity = Activity;
        synchronized (this) {
            // Bit 0x8 is in both masks, so a new activity re-registers and re-reads both LiveData
            // fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}

/*
 * Drives the main screen: a RelativeLayout root holding six section containers, each wrapping an
 * included child binding, plus a navigation row. The only variable is a MainViewModel. Its
 * screenType picks which container is VISIBLE, and its useGlucose shows or hides the glucose
 * navigation item. Changes arrive as setter calls or observable callbacks and set bits in
 * mDirtyFlags; executeBindings reads those bits, updates visibilities, then runs each child
 * binding. invalidateAll and hasPendingBindings also reach into the six child bindings, so a full
 * refresh or a pending check covers the whole tree.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.MainViewModel;

public class MainLayoutBinding extends MainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root view, is kept only so its tag can be cleared.
     */
    private final RelativeLayout mboundView0;

    static {
        // There are 34 slots in total. Each setIncludes call names the container slot, the
        // included layout and the slot where that layout's binding lands. For example,
        // layout_main_bp sits inside container slot 3 and its binding is slot 10, and so on up to
        // layout_main_body in slot 8 with its binding in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(3, new String[]{"layout_main_bp"}, new int[]{10}, new int[]{R.layout.layout_main_bp});
        sIncludes.setIncludes(4, new String[]{"layout_main_glucose"}, new int[]{11}, new int[]{R.layout.layout_main_glucose});
        sIncludes.setIncludes(5, new String[]{"layout_main_ws"}, new int[]{12}, new int[]{R.layout.layout_main_ws});
        sIncludes.setIncludes(6, new String[]{"layout_report_parents"}, new int[]{13}, new int[]{R.layout.layout_report_parents});
        sIncludes.setIncludes(7, new String[]{"layout_main_setting"}, new int[]{14}, new int[]{R.layout.layout_main_setting});
        sIncludes.setIncludes(8, new String[]{"layout_main_body"}, new int[]{15}, new int[]{R.layout.layout_main_body});
        // Views found by resource id rather than by tag go to slots 9 and 16 to 33: the layout_ads
        // view and the navigation items with their icons and labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ads, 9);
        sViewsWithIds.put(R.id.ll_navigation, 16);
        sViewsWithIds.put(R.id.ll_navi_bp, 17);
        sViewsWithIds.put(R.id.iv_navi_bp, 18);
        sViewsWithIds.put(R.id.tv_navi_bp, 19);
        sViewsWithIds.put(R.id.iv_navi_glucose, 20);
        sViewsWithIds.put(R.id.tv_navi_glucose, 21);
        sViewsWithIds.put(R.id.ll_navi_weight, 22);
        sViewsWithIds.put(R.id.iv_navi_weight, 23);
        sViewsWithIds.put(R.id.tv_navi_weight, 24);
        sViewsWithIds.put(R.id.ll_navi_body, 25);
        sViewsWithIds.put(R.id.iv_navi_body, 26);
        sViewsWithIds.put(R.id.tv_navi_body, 27);
        sViewsWithIds.put(R.id.ll_navi_report, 28);
        sViewsWithIds.put(R.id.iv_navi_report, 29);
        sViewsWithIds.put(R.id.tv_navi_report, 30);
        sViewsWithIds.put(R.id.ll_navi_setting, 31);
        sViewsWithIds.put(R.id.iv_navi_setting, 32);
        sViewsWithIds.put(R.id.tv_navi_setting, 33);
    }

    /**
     * The include bits are 0x1 ws, 0x2 report, 0x4 bp, 0x8 body, 0x20 glucose and 0x40 setting.
     * The other bits are 0x10 view model, 0x80 useGlucose, 0x100 screenType and 0x200 full
     * refresh. Higher bits are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are seven local fields: 0 to 3, 5 and 6 are the included bindings and 4 is the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[23]
                , (android.view.View) bindings[9]
                , (kr.co.telbera.bpdiary.binding.BodyInputBaseBinding) bindings[15]
                , (kr.co.telbera.bpdiary.binding.MainBpBinding) bindings[10]
                , (kr.co.telbera.bpdiary.binding.MainGlucoseBinding) bindings[11]
                , (kr.co.telbera.bpdiary.binding.ViewPagerBaseBinding) bindings[13]
                , (kr.co.telbera.bpdiary.binding.MainSettingBinding) bindings[14]
                , (kr.co.telbera.bpdiary.binding.LayoutMainWsBinding) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[16]
                , (ConstraintLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (TextView) bindings[27]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[30]
                , (TextView) bindings[33]
                , (TextView) bindings[24]
        );
        // Clears the lookup tags on the tagged views now held in fields, including the six section
        // containers.
        this.llContainer.setTag(null);
        this.llNaviGlucose.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBody.setTag(null);
        this.layoutBp.setTag(null);
        this.layoutGlucose.setTag(null);
        this.layoutReport.setTag(null);
        this.layoutSetting.setTag(null);
        this.layoutWs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set; 0x200 falls inside all three masks in
            // executeBindings, so every view is recomputed.
            mDirtyFlags = 0x200L;
        }
        // Each included binding is invalidated too, so the child passes run at the end of
        // executeBindings redraw them fully.
        mainBp.invalidateAll();
        mainGlucose.invalidateAll();
        layoutMainWs.invalidateAll();
        viewPagerBase.invalidateAll();
        mainSetting.invalidateAll();
        bodyInputBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first, then the children in the same order
        // executeBindings runs them; the check stops at the first child with work pending.
        if (mainBp.hasPendingBindings()) {
            return true;
        }
        if (mainGlucose.hasPendingBindings()) {
            return true;
        }
        if (layoutMainWs.hasPendingBindings()) {
            return true;
        }
        if (viewPagerBase.hasPendingBindings()) {
            return true;
        }
        if (mainSetting.hasPendingBindings()) {
            return true;
        }
        if (bodyInputBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 37 is the only id accepted; any other id returns false.
        if (37 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // Registers the model as local field 4, so its property changes come back through
        // onFieldChange case 4 to onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 alone falls inside both inner masks in executeBindings, so a new model re-reads
            // both screenType and useGlucose.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered source to its handler; a handler sets that source's bit and returns
        // true when it handled the change, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeWs((kr.co.telbera.bpdiary.binding.LayoutMainWsBinding) object, fieldId);
            case 1:
                return onChangeIncludeReport((kr.co.telbera.bpdiary.binding.ViewPagerBaseBinding) object, fieldId);
            case 2:
                return onChangeIncludeBp((kr.co.telbera.bpdiary.binding.MainBpBinding) object, fieldId);
            case 3:
                return onChangeIncludeBody((kr.co.telbera.bpdiary.binding.BodyInputBaseBinding) object, fieldId);
            case 4:
                return onChangeViewModel((kr.co.telbera.bpdiary.model.MainViewModel) object, fieldId);
            case 5:
                return onChangeIncludeGlucose((kr.co.telbera.bpdiary.binding.MainGlucoseBinding) object, fieldId);
            case 6:
                return onChangeIncludeSetting((kr.co.telbera.bpdiary.binding.MainSettingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeWs(kr.co.telbera.bpdiary.binding.LayoutMainWsBinding includeWs, int fieldId) {
        // Only a whole-object change (field id 0) of the included binding is recorded. This bit is
        // outside every mask in executeBindings, but as a nonzero flag it still leads to a pass
        // that runs the child bindings at the end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeReport(kr.co.telbera.bpdiary.binding.ViewPagerBaseBinding includeReport, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeBp(kr.co.telbera.bpdiary.binding.MainBpBinding includeBp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeBody(kr.co.telbera.bpdiary.binding.BodyInputBaseBinding includeBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(kr.co.telbera.bpdiary.model.MainViewModel ViewModel, int fieldId) {
        // Field 0 means the whole model changed and sets the same bit as setViewModel; ids 54 and
        // 46 set narrower bits, so only the views that depend on that one property are updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // useGlucose property
        else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // screenType property
        else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeGlucose(kr.co.telbera.bpdiary.binding.MainGlucoseBinding includeGlucose, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSetting(kr.co.telbera.bpdiary.binding.MainSettingBinding includeSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears under the lock, so setters that race with this pass add
            // their bits for the next pass.
            mDirtyFlags = 0;
        }
        // These defaults of 0 equal View.VISIBLE, but each value is only used under the same mask
        // that assigns it.
        int viewModelUseGlucoseVisibleViewGONE = 0;
        int viewModelScreenType4Visible = 0;
        int viewModelScreenType3Visible = 0;
        int viewModelScreenType5Visible = 0;
        int viewModelScreenType2Visible = 0;
        int viewModelScreenType10Visible = 0;
        int viewModelScreenType1Visible = 0;
        kr.co.telbera.bpdiary.model.MainViewModel viewModel = this.viewModel;

        // 0x390 is the union of the two inner masks: full refresh 0x200, screenType 0x100,
        // useGlucose 0x80 and model 0x10.
        if ((dirtyFlags & 0x390L) != 0) {
            if ((dirtyFlags & 0x310L) != 0) {
                // A null view model leaves screenType at 0, which matches none of the codes, so
                // all six sections end up GONE.
                int viewModelScreenType = 0;
                if (viewModel != null) {
                    // read viewModel.screenType
                    viewModelScreenType = viewModel.getScreenType();
                }

                // The codes used are 1 bp, 2 glucose, 3 ws, 4 report, 5 setting and 10 body. For
                // example, screenType 3 makes layoutWs VISIBLE and the other five GONE, while a
                // code such as 6 hides them all.
                boolean viewModelScreenType4Boolean = viewModelScreenType == 4;
                boolean viewModelScreenType3Boolean = viewModelScreenType == 3;
                boolean viewModelScreenType5Boolean = viewModelScreenType == 5;
                boolean viewModelScreenType2Boolean = viewModelScreenType == 2;
                boolean viewModelScreenType10Boolean = viewModelScreenType == 10;
                boolean viewModelScreenType1Boolean = viewModelScreenType == 1;
                // These bits record which branch each comparison took, on the local copy only;
                // mDirtyFlags was already cleared, so they do not carry over to the next pass.
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType4Boolean) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType3Boolean) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType5Boolean) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType2Boolean) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType10Boolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x310L) != 0) {
                    if (viewModelScreenType1Boolean) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read viewModel.screenType == n ? VISIBLE : GONE
                viewModelScreenType4Visible = ((viewModelScreenType4Boolean) ? (View.VISIBLE) : (View.GONE));
                viewModelScreenType3Visible = ((viewModelScreenType3Boolean) ? (View.VISIBLE) : (View.GONE));
                viewModelScreenType5Visible = ((viewModelScreenType5Boolean) ? (View.VISIBLE) : (View.GONE));
                viewModelScreenType2Visible = ((viewModelScreenType2Boolean) ? (View.VISIBLE) : (View.GONE));
                viewModelScreenType10Visible = ((viewModelScreenType10Boolean) ? (View.VISIBLE) : (View.GONE));
                viewModelScreenType1Visible = ((viewModelScreenType1Boolean) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x290 means full refresh, useGlucose or model. A change to useGlucose alone (0x80)
            // enters here but misses 0x310, so the section visibilities are left as they are.
            if ((dirtyFlags & 0x290L) != 0) {
                // read viewModel.useGlucose
                boolean viewModelUseGlucoseBoolean1 = viewModel != null && viewModel.isUseGlucose();
                if((dirtyFlags & 0x290L) != 0) {
                    if (viewModelUseGlucoseBoolean1) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.useGlucose == true ? VISIBLE : GONE
                viewModelUseGlucoseVisibleViewGONE = ((viewModelUseGlucoseBoolean1) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.llNaviGlucose.setVisibility(viewModelUseGlucoseVisibleViewGONE);
        }
        // Each container gets its own section's visibility; at most one is VISIBLE, since
        // screenType holds a single value.
        if ((dirtyFlags & 0x310L) != 0) {
            this.layoutBody.setVisibility(viewModelScreenType10Visible);
            this.layoutBp.setVisibility(viewModelScreenType1Visible);
            this.layoutGlucose.setVisibility(viewModelScreenType2Visible);
            this.layoutReport.setVisibility(viewModelScreenType4Visible);
            this.layoutSetting.setVisibility(viewModelScreenType5Visible);
            this.layoutWs.setVisibility(viewModelScreenType3Visible);
        }
        // The children run after this binding's own view updates, on every pass.
        ViewDataBinding.executeBindingsOn(mainBp);
        ViewDataBinding.executeBindingsOn(mainGlucose);
        ViewDataBinding.executeBindingsOn(layoutMainWs);
        ViewDataBinding.executeBindingsOn(viewPagerBase);
        ViewDataBinding.executeBindingsOn(mainSetting);
        ViewDataBinding.executeBindingsOn(bodyInputBase);
    }
}

/*
 * Construction maps the inflated views into a 38-slot array, passes them to MainBpBinding, clears
 * their tags and marks everything dirty. Property notifications from the observed model arrive
 * through onFieldChange and onChangeModel, which set one bit per property in mDirtyFlags under the
 * object lock. setMainBpModel re-registers the observer and sets the whole-model bit.
 * executeBindings later takes a snapshot of those bits, calls only the model getters whose bits
 * are set, and writes the visibilities and texts. mDirtyFlags is the only mutable state shared
 * between these paths, and every access to it goes through synchronized(this).
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainBpModel;

/**
 * Binds a MainBpModel to the main blood pressure screen. executeBindings() refreshes only the views whose dirty
 * bits are set, and every read of the model tolerates a null model.
 */
public class MainBpBindingImpl extends MainBpBinding {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids with no binding expressions to their slots in the 38-entry bindings array.
     * Slots 0 to 14 hold the bound views and 15 to 37 hold these, so the two ranges must not
     * overlap.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The local variable and the field point to the same map, so the first put through the
        // local and the rest through the field fill one table.
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_measure_info, 16);
        sViewsWithIds.put(R.id.iv_graph, 17);
        sViewsWithIds.put(R.id.ll_input, 18);
        sViewsWithIds.put(R.id.rl_no_data, 19);
        sViewsWithIds.put(R.id.rl_no_data_title, 20);
        sViewsWithIds.put(R.id.tv_no_data_bp, 21);
        sViewsWithIds.put(R.id.tv_input, 22);
        sViewsWithIds.put(R.id.iv_no_data_graph, 23);
        sViewsWithIds.put(R.id.ll_cursor, 24);
        sViewsWithIds.put(R.id.rl_is_data, 25);
        sViewsWithIds.put(R.id.rl_graph, 26);
        sViewsWithIds.put(R.id.iv_gradation, 27);
        sViewsWithIds.put(R.id.ll_standard, 28);
        sViewsWithIds.put(R.id.ll_bp_type_explain, 29);
        // Slot 30 is cast to CustomCircleView in the private constructor, so this id must keep
        // naming a view of that type.
        sViewsWithIds.put(R.id.ccv_measure, 30);
        sViewsWithIds.put(R.id.rl_title, 31);
        sViewsWithIds.put(R.id.tv_bp, 32);
        sViewsWithIds.put(R.id.ll_sys_n_pulse, 33);
        sViewsWithIds.put(R.id.ll_dia_n_memo, 34);
        sViewsWithIds.put(R.id.ll_memo, 35);
        sViewsWithIds.put(R.id.iv_memo, 36);
        sViewsWithIds.put(R.id.tv_memo, 37);
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * The TextView in slot 4 has no public field and is written only here, with the bpResult text.
     */
    private final TextView mboundView4;

    // 0x200 requests a full rebind; the lower bits mark changed model properties
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills each slot from layout tags or from
     * sViewsWithIds.
     */
    public MainBpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 38 is the size of the bindings array and must cover the highest slot used, 37.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type its argument position expects, so a slot holding a different
     * view class fails with ClassCastException during construction.
     */
    private MainBpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local field ids, matching the single case handled in onFieldChange.
        super(bindingComponent, root, 1
                , (CustomCircleView) bindings[30]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[27]
                , (ImageView) bindings[17]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[36]
                , (ImageView) bindings[23]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[33]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[25]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[31]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[32]
                , (TextView) bindings[11]
                , (TextView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[37]
                , (TextView) bindings[21]
        );
        // Bound views are located through their layout tags, so clearing the tags here leaves them
        // free for other use.
        this.ivBpTypeApproach.setTag(null);
        this.ivBtDisconnected.setTag(null);
        this.ivBpTypeHighOne.setTag(null);
        this.ivBpTypeHighTwo.setTag(null);
        this.ivBpTypeLow.setTag(null);
        this.ivBpTypeNormal.setTag(null);
        this.ivBpTypeVeryHigh.setTag(null);
        this.llBleConnected.setTag(null);
        this.llBtDisconnected.setTag(null);
        // Slot 0 is kept privately because the bound expressions write nothing to it; only its tag
        // is cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDia.setTag(null);
        this.tvPulse.setTag(null);
        this.tvSys.setTag(null);
        this.tvDate.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // invalidateAll() replaces the -1 start value with the full-rebind bit 0x200, so the first executeBindings()
        // refreshes every view.
        invalidateAll();
    }

    /**
     * Called by the base class when a registered observable reports a change; returning false for
     * unknown local ids means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MainBpModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id sets its own bit: 0 (whole object) 0x1, 12 0x2, 3 0x4, 10 0x8, 11 0x10, 13
     * 0x20, 50 0x40, 45 0x80, 14 0x100. Returning false for any other id means nothing here
     * depends on it.
     */
    private boolean onChangeModel(MainBpModel Model, int fieldId) {
        if (fieldId == 0) {
            // Bits are written under the lock so that a change arriving while executeBindings() copies and
            // clears them is not lost.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change affects this binding, so a rebind
            // gets scheduled.
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainBpModel(MainBpModel MainBpModel) {
        // Local field id 0 must match the case in onFieldChange that routes to onChangeModel.
        updateRegistration(0, MainBpModel);
        // The field is assigned after registration, so by the time a rebind runs it reads the same
        // object that is being observed.
        this.mMainBpModel = MainBpModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings(), so a new model rereads all properties.
            mDirtyFlags |= 0x1L;
        }
        // 34 is the same variable id that setVariable() accepts.
        notifyPropertyChanged(34);
        // Schedules a pass instead of binding at once, so several changes made before the next
        // frame share one executeBindings call.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id except 34, so the caller can tell the variable is not part of
        // this layout.
        boolean variableSet = true;
        if (34 == variableId) {
            // A value of the wrong class for id 34 throws ClassCastException here rather than
            // being ignored.
            setMainBpModel((MainBpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Pending bits are copied and cleared under the lock, and the rest of the method works
        // only from the copy. Bits set by a change during this pass stay in mDirtyFlags for the
        // next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once into a local, so every getter in this pass targets the same model
        // even if setMainBpModel runs meanwhile.
        MainBpModel mainBpModel = this.mMainBpModel;
        // Only mainBpModelNow and the BLE visibility need a starting value here, because their
        // assignments below are conditional.
        String mainBpModelNow = null;
        int mainBpModelBleConnectViewVISIBLEViewINVISIBLE = 0;
        int mainBpModelBpTypeInt2View0View8;
        int mainBpModelBpTypeInt5View0View8;
        int mainBpModelBpTypeInt1View0View8;
        int mainBpModelBpTypeInt4View0View8;
        String mainBpModelBpResult;
        int mainBpModelBpTypeInt3View0View8;
        String mainBpModelPulse;
        String mainBpModelDia;
        int mainBpModelBpTypeInt6View0View8;
        int mainBpModelIsBtConnectViewVISIBLEViewGONE;
        String mainBpModelSys;

        // 0x3ff covers bits 0x1 through 0x200. If none of them is set, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // 0x211 means whole model, property 11 or full rebind. A null model gives bpType
                // 0, which matches no icon, so all six type icons become GONE (8).
                if ((dirtyFlags & 0x211L) != 0) {
                    // Starting at 0 keeps a null model from matching any of the six type values.
                    int mainBpModelBpType = 0;
                    if (mainBpModel != null) {
                        // read mainBpModel.bpType
                        mainBpModelBpType = mainBpModel.getBpType();
                    }
                    // For bpType 1 to 6 exactly one of these is true; for any other value all are
                    // false. Example: bpType 4 leaves only ivBpTypeHighOne VISIBLE (0).
                    boolean mainBpModelBpTypeInt3 = (mainBpModelBpType) == (3);
                    boolean mainBpModelBpTypeInt6 = (mainBpModelBpType) == (6);
                    boolean mainBpModelBpTypeInt2 = (mainBpModelBpType) == (2);
                    boolean mainBpModelBpTypeInt5 = (mainBpModelBpType) == (5);
                    boolean mainBpModelBpTypeInt1 = (mainBpModelBpType) == (1);
                    boolean mainBpModelBpTypeInt4 = (mainBpModelBpType) == (4);
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt3) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt6) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt2) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt5) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt1) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if((dirtyFlags & 0x211L) != 0) {
                        if(mainBpModelBpTypeInt4) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read (mainBpModel.bpType) == (n) ? View.VISIBLE : View.GONE
                    mainBpModelBpTypeInt3View0View8 = ((mainBpModelBpTypeInt3) ? (0) : (8));
                    mainBpModelBpTypeInt6View0View8 = ((mainBpModelBpTypeInt6) ? (0) : (8));
                    mainBpModelBpTypeInt2View0View8 = ((mainBpModelBpTypeInt2) ? (0) : (8));
                    mainBpModelBpTypeInt5View0View8 = ((mainBpModelBpTypeInt5) ? (0) : (8));
                    mainBpModelBpTypeInt1View0View8 = ((mainBpModelBpTypeInt1) ? (0) : (8));
                    mainBpModelBpTypeInt4View0View8 = ((mainBpModelBpTypeInt4) ? (0) : (8));
                }
                else {
                    // These zeros are never applied, because the views they feed are only updated
                    // under the same 0x211 test.
                    mainBpModelBpTypeInt3View0View8 = 0;
                    mainBpModelBpTypeInt6View0View8 = 0;
                    mainBpModelBpTypeInt4View0View8 = 0;
                    mainBpModelBpTypeInt2View0View8 = 0;
                    mainBpModelBpTypeInt5View0View8 = 0;
                    mainBpModelBpTypeInt1View0View8 = 0;
                }
                // read mainBpModel.sys
                mainBpModelSys = (dirtyFlags & 0x241L) != 0 && mainBpModel != null ? mainBpModel.getSys() : null;
                // read mainBpModel.bpResult
                mainBpModelBpResult = (dirtyFlags & 0x209L) != 0 && mainBpModel != null ? mainBpModel.getBpResult() : null;
                // read mainBpModel.dia
                mainBpModelDia = (dirtyFlags & 0x301L) != 0 && mainBpModel != null ? mainBpModel.getDia() : null;
                // 0x203 means whole model, property 12 or full rebind. isBtConnect false,
                // including a null model, makes ivBtDisconnected and llBtDisconnected VISIBLE; true makes them
                // GONE.
                if ((dirtyFlags & 0x203L) != 0) {
                    // read mainBpModel.isBtConnect
                    boolean mainBpModelIsBtConnect = mainBpModel != null ? mainBpModel.isBtConnect() : false;
                    if((dirtyFlags & 0x203L) != 0) {
                        if(!mainBpModelIsBtConnect) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read !(mainBpModel.isBtConnect) ? View.VISIBLE : View.GONE
                    mainBpModelIsBtConnectViewVISIBLEViewGONE = ((!mainBpModelIsBtConnect) ? (0) : (8));
                }
                else {
                    mainBpModelIsBtConnectViewVISIBLEViewGONE = 0;
                }
                // read mainBpModel.pulse
                mainBpModelPulse = (dirtyFlags & 0x281L) != 0 && mainBpModel != null ? mainBpModel.getPulse() : null;
                // 0x205 means whole model, property 3 or full rebind. Without a BLE connection
                // llBleConnected turns INVISIBLE (4) rather than GONE, so it keeps its space in the layout.
                if ((dirtyFlags & 0x205L) != 0) {
                    // A null model counts as no BLE connection and makes llBleConnected INVISIBLE.
                    boolean mainBpModelBleConnect = false;
                    if (mainBpModel != null) {
                        // read mainBpModel.bleConnect
                        mainBpModelBleConnect = mainBpModel.isBleConnect();
                    }
                    if((dirtyFlags & 0x205L) != 0) {
                        if(mainBpModelBleConnect) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read (mainBpModel.bleConnect) ? View.VISIBLE : View.INVISIBLE
                    mainBpModelBleConnectViewVISIBLEViewINVISIBLE = ((mainBpModelBleConnect) ? (0) : (4));
                }
                // 0x221 means whole model, property 13 or full rebind. With a null model tvDate
                // receives null text.
                if ((dirtyFlags & 0x221L) != 0 && mainBpModel != null) {
                    // read mainBpModel.now
                    mainBpModelNow = mainBpModel.getDate();
                }
        }
        else {
            // Nothing is dirty here. These values only satisfy definite assignment, since every
            // view update below is gated by a bit that is clear.
            mainBpModelDia = null;
            mainBpModelPulse = null;
            mainBpModelBpResult = null;
            mainBpModelSys = null;
            mainBpModelIsBtConnectViewVISIBLEViewGONE = 0;
            mainBpModelBpTypeInt3View0View8 = 0;
            mainBpModelBpTypeInt6View0View8 = 0;
            mainBpModelBpTypeInt4View0View8 = 0;
            mainBpModelBpTypeInt2View0View8 = 0;
            mainBpModelBpTypeInt5View0View8 = 0;
            mainBpModelBpTypeInt1View0View8 = 0;
            mainBpModelBleConnectViewVISIBLEViewINVISIBLE = 0;
        }
        // The icon order does not follow bpType: ivBpTypeApproach shows for type 3, ivBpTypeHighOne for 4,
        // ivBpTypeHighTwo for 5, ivBpTypeLow for 1, ivBpTypeNormal for 2 and ivBpTypeVeryHigh for 6.
        if ((dirtyFlags & 0x211L) != 0) {
            // All six icons are written in the same pass, so for bpType 1 to 6 exactly one stays
            // VISIBLE and no earlier icon is left showing.
            this.ivBpTypeApproach.setVisibility(mainBpModelBpTypeInt3View0View8);
            this.ivBpTypeHighOne.setVisibility(mainBpModelBpTypeInt4View0View8);
            this.ivBpTypeHighTwo.setVisibility(mainBpModelBpTypeInt5View0View8);
            this.ivBpTypeLow.setVisibility(mainBpModelBpTypeInt1View0View8);
            this.ivBpTypeNormal.setVisibility(mainBpModelBpTypeInt2View0View8);
            this.ivBpTypeVeryHigh.setVisibility(mainBpModelBpTypeInt6View0View8);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // Both disconnected views always receive the same value, so they appear and disappear
            // together.
            this.ivBtDisconnected.setVisibility(mainBpModelIsBtConnectViewVISIBLEViewGONE);
            this.llBtDisconnected.setVisibility(mainBpModelIsBtConnectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.llBleConnected.setVisibility(mainBpModelBleConnectViewVISIBLEViewINVISIBLE);
        }
        // Text masks are bpResult 0x209 (property 10), dia 0x301 (14), pulse 0x281 (45) and sys
        // 0x241 (50). A null model writes null text.
        if ((dirtyFlags & 0x209L) != 0) {
            // Goes through the data binding adapter, not TextView.setText, to update the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mainBpModelBpResult);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDia, mainBpModelDia);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPulse, mainBpModelPulse);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSys, mainBpModelSys);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // A null model leaves tvDate with null text when bit 0x221 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, mainBpModelNow);
        }
    }

    /**
     * Right after construction this returns true, because invalidateAll has left 0x200 pending
     * until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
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
                // Assigning instead of OR-ing drops other pending bits, and nothing is lost
                // because 0x200 is part of every mask executeBindings tests.
                mDirtyFlags = 0x200L;
        }
        // Schedules the full pass instead of running it here, so the first binding happens on the
        // next rebind.
        requestRebind();
    }
}

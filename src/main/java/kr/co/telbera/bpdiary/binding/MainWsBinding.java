/*
 * Shows a MainWsModel in the layout behind LayoutMainWsBinding. Date, weight, height, BMI and a
 * result text go into text views, and wsType picks which one of five type views is visible. The
 * model is observed through local field 0. Each property change sets its own bit in mDirtyFlags,
 * and invalidateAll sets 0x80, which every test mask includes. executeBindings snapshots and
 * clears the bits, reads only the properties whose masks match, and updates only those views.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.model.MainWsModel;

public class MainWsBinding extends LayoutMainWsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root and the result text are kept here because the parent constructor takes neither;
     * they come from slots 0 and 5 of the mapped array.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView wsResultText;

    // Stale state flags for tracking.
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts, so mapBindings only needs the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 10 are the tagged views that carry binding expressions. The ids listed here
        // fill slots 11 to 42, which gives views without expressions a place in the same array.
        sViewsWithIds.put(R.id.ll_no_data, 11);
        sViewsWithIds.put(R.id.ll_no_data_title, 12);
        sViewsWithIds.put(R.id.tv_no_data_ws, 13);
        sViewsWithIds.put(R.id.tv_input, 14);
        sViewsWithIds.put(R.id.fl_weight_gage, 15);
        sViewsWithIds.put(R.id.iv_no_data_graph, 16);
        sViewsWithIds.put(R.id.ll_cursor, 17);
        sViewsWithIds.put(R.id.iv_cursor, 18);
        sViewsWithIds.put(R.id.ll_is_data, 19);
        sViewsWithIds.put(R.id.ll_title, 20);
        sViewsWithIds.put(R.id.tv_ws, 21);
        sViewsWithIds.put(R.id.ll_weight_info, 22);
        sViewsWithIds.put(R.id.llWeightInfoLeft, 23);
        sViewsWithIds.put(R.id.ll_weight_unit, 24);
        sViewsWithIds.put(R.id.tv_weight_unit, 25);
        sViewsWithIds.put(R.id.gl_left_half, 26);
        sViewsWithIds.put(R.id.tv_height_unit, 27);
        sViewsWithIds.put(R.id.ll_weight_info_right, 28);
        sViewsWithIds.put(R.id.tv_bmi_unit, 29);
        sViewsWithIds.put(R.id.gl_right_half, 30);
        sViewsWithIds.put(R.id.ll_memo, 31);
        sViewsWithIds.put(R.id.iv_memo, 32);
        sViewsWithIds.put(R.id.tv_memo, 33);
        sViewsWithIds.put(R.id.rl_graph, 34);
        sViewsWithIds.put(R.id.iv_gradation, 35);
        sViewsWithIds.put(R.id.ll_standard, 36);
        sViewsWithIds.put(R.id.ll_ws_type_explain, 37);
        sViewsWithIds.put(R.id.ccv_weight_result, 38);
        sViewsWithIds.put(R.id.ll_bottom, 39);
        sViewsWithIds.put(R.id.ll_measure_info, 40);
        sViewsWithIds.put(R.id.iv_graph, 41);
        sViewsWithIds.put(R.id.ll_input, 42);
    }

    public MainWsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns 43 slots: 11 tagged views plus 32
        // id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private MainWsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, which setModel uses for the model.
        // The arguments follow the parent's parameter order, so the indexes are not sequential,
        // and each cast must match the parent's declared type or a ClassCastException is thrown.
        super(bindingComponent, root, 1
                , (kr.co.telbera.bpdiary.customview.CustomCircleView) bindings[38]
                , (android.widget.FrameLayout) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[30]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[21]
        );
        // Clears the markers that mapBindings used to find the 11 expression views. setRootTag
        // then tags the root with this binding, so a later bind on the same root finds it.
        this.typeThreeView.setTag(null);
        this.typeFourView.setTag(null);
        this.typeFiveView.setTag(null);
        this.typeOneView.setTag(null);
        this.typeTwoView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wsResultText = (android.widget.TextView) bindings[5];
        this.wsResultText.setTag(null);
        this.bmiText.setTag(null);
        this.dateText.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass write every bound view, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 model object, 0x2 date, 0x4 weight, 0x8 height, 0x10 bmi, 0x20
            // wsResult and 0x40 wsType. 0x80 is none of these but appears in every mask, so it
            // alone refreshes every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every write to mDirtyFlags. There is no included binding to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38, the id setModel reports through notifyPropertyChanged, is accepted;
        // any other id returns false. An object of the wrong type throws ClassCastException.
        if (38 == variableId) {
            setModel((MainWsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(MainWsModel Model) {
        // Moves the observer in slot 0 from the previous model to this one, or drops it for null,
        // so later property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 is part of every mask, so a new model rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainWsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(MainWsModel model, int fieldId) {
        // fieldId 0 is the whole-object notification and is treated like a new model, so every
        // property is reread. Each other id sets the single bit of the property named in its
        // branch, and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // model.date
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // model.weight
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // model.height
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // model.bmi
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // model.wsResult
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // model.wsType
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown ids return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during this pass sets fresh
        // bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDate = null;
        java.lang.String modelBmi = null;
        java.lang.String modelWsResult = null;
        java.lang.String modelWeight = null;
        kr.co.telbera.bpdiary.model.MainWsModel model = this.model;
        int modelWsType = 0;
        java.lang.String modelHeight = null;
        boolean modelWsTypeOneViewVISIBLE = false;
        boolean modelWsTypeTwoViewVISIBLE = false;
        boolean modelWsTypeThreeViewVISIBLE = false;
        boolean modelWsTypeFourViewVISIBLE = false;
        boolean modelWsTypeFiveViewVISIBLE = false;
        int modelWsTypeOneViewVISIBLEInt = 0;
        int modelWsTypeTwoViewVISIBLEInt = 0;
        int modelWsTypeThreeViewVISIBLEInt = 0;
        int modelWsTypeFourViewVISIBLEInt = 0;
        int modelWsTypeFiveViewVISIBLEInt = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the property's own bit plus 0x1 and 0x80; for example, date uses 0x83 =
            // 0x80 | 0x2 | 0x1. When only weight changed (0x4), only the 0x85 tests pass, so only
            // weight is reread and only weightText is rewritten.
            if ((dirtyFlags & 0x83L) != 0) {
                    // With a null model, every value stays null or 0, so the texts are set to null
                    // and all type views are hidden.
                    if (model != null) {
                        // read model.date
                        modelDate = model.getDate();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (model != null) {
                        // read model.bmi
                        modelBmi = model.getBmi();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (model != null) {
                        // read model.wsResult
                        modelWsResult = model.getWsResult();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.wsType
                        modelWsType = model.getWsType();
                    }

                    // wsType is read once and compared with 1 to 5. For wsType 3, only the three
                    // flag is true, so typeThreeView is VISIBLE and the other four are GONE. Any
                    // value outside 1 to 5, including the 0 left by a null model, hides all five.
                    modelWsTypeFiveViewVISIBLE = modelWsType == 5;
                    modelWsTypeOneViewVISIBLE = modelWsType == 1;
                    modelWsTypeTwoViewVISIBLE = modelWsType == 2;
                    modelWsTypeThreeViewVISIBLE = modelWsType == 3;
                    modelWsTypeFourViewVISIBLE = modelWsType == 4;

                    if((dirtyFlags & 0xc1L) != 0) {
                        if(modelWsTypeFiveViewVISIBLE) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(modelWsTypeOneViewVISIBLE) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(modelWsTypeTwoViewVISIBLE) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(modelWsTypeThreeViewVISIBLE) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(modelWsTypeFourViewVISIBLE) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // each type view is shown only for its own wsType
                    modelWsTypeFiveViewVISIBLEInt = ((modelWsTypeFiveViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    modelWsTypeOneViewVISIBLEInt = ((modelWsTypeOneViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    modelWsTypeTwoViewVISIBLEInt = ((modelWsTypeTwoViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    modelWsTypeThreeViewVISIBLEInt = ((modelWsTypeThreeViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    modelWsTypeFourViewVISIBLEInt = ((modelWsTypeFourViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.height
                        modelHeight = model.getHeight();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (model != null) {
                        // read model.weight
                        modelWeight = model.getWeight();
                    }
            }
    }
        // All five visibilities are set together, so a change of wsType hides the previously shown
        // view in the same pass.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.typeThreeView.setVisibility(modelWsTypeThreeViewVISIBLEInt);
            this.typeFourView.setVisibility(modelWsTypeFourViewVISIBLEInt);
            this.typeFiveView.setVisibility(modelWsTypeFiveViewVISIBLEInt);
            this.typeOneView.setVisibility(modelWsTypeOneViewVISIBLEInt);
            this.typeTwoView.setVisibility(modelWsTypeTwoViewVISIBLEInt);
        }
        // TextViewBindingAdapter.setText skips the write when the contents are unchanged.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wsResultText, modelWsResult);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bmiText, modelBmi);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelDate);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, modelHeight);
        }
        // Each write is gated by the same mask as its read, so a view is only set from a value
        // read in this pass.
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, modelWeight);
        }
    }
}

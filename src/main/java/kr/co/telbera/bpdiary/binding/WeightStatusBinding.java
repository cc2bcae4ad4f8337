/*
 * Binds a MainWsModel to a weight-status layout and watches the model for property changes. It
 * copies the model's date, weight, height, BMI and result strings into text views and shows only
 * the status image that matches the model's type. setModel or a change notification ORs bits into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose mask overlaps them. Every read and write of mDirtyFlags is synchronized on
 * the binding, so a change flagged during a pass is not lost.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainWsModel;

public class WeightStatusBinding extends LayoutMainWsBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 11 to 42 of the bindings array; slots 0 to 10, which hold the
     * root and the views written in executeBindings, are not listed here and are found by
     * mapBindings itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
    /**
     * Root view taken from slot 0 of the bindings array.
     */
    private final RelativeLayout rootLayout;
    /**
     * Shows the model's wsResult string; taken from slot 5 and kept in this class rather than
     * passed to the superclass.
     */
    private final TextView wsResultText;

    /**
     * mapBindings walks the view tree from root and returns a 43-slot array (0 to 42) that the
     * private constructor casts and hands on.
     */
    public WeightStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout or a ClassCastException is
     * thrown here; the 1 given as localFieldCount reserves the single observable slot that
     * setModel and onFieldChange use for the model.
     */
    private WeightStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomCircleView) bindings[38]
            , (FrameLayout) bindings[15]
            , (Guideline) bindings[26]
            , (Guideline) bindings[30]
            , (ImageView) bindings[8]
            , (ImageView) bindings[18]
            , (ImageView) bindings[35]
            , (ImageView) bindings[41]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[32]
            , (ImageView) bindings[16]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[28]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[37]
            , (RelativeLayout) bindings[34]
            , (TextView) bindings[29]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[27]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[33]
            , (TextView) bindings[13]
            , (TextView) bindings[25]
            , (TextView) bindings[2]
            , (TextView) bindings[21]
            );
        // mapBindings has already located the views that executeBindings writes, so their tags are
        // cleared here.
        this.typeThreeView.setTag(null);
        this.typeFourView.setTag(null);
        this.typeFiveView.setTag(null);
        this.typeOneView.setTag(null);
        this.typeTwoView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wsResultText = (TextView) bindings[5];
        this.wsResultText.setTag(null);
        this.bmiText.setTag(null);
        this.dateText.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last: mDirtyFlags starts with every bit set from its initializer, and
        // invalidateAll narrows it to the invalidate-all bit 0x80, which every view mask includes,
        // so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of ORing drops earlier bits, which loses nothing because 0x80 is
            // part of every view mask (0x83, 0x85, 0x89, 0x91, 0xa1, 0xc1).
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists while any bit is set; executeBindings zeroes the field, so this
        // turns false after a pass until the next change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, the model; other ids return false so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainWsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property-change id into one dirty bit from the flag mapping at the end of the class;
     * true tells the caller a rebind is needed, while unknown ids return false and leave the flags
     * untouched.
     */
    private boolean onChangeModel(MainWsModel Model, int fieldId) {
        // Id 0 sets 0x1, the whole-model bit that every view mask includes, so this notification
        // refreshes every bound view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // date
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // weight
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // height
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // bmi
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // wsResult
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // wsType
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; a value that is not a MainWsModel throws
        // ClassCastException from the cast, and any other id returns false without changing
        // anything.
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
        // Registers the new model in observable slot 0 so its property changes reach
        // onFieldChange, replacing whatever was registered there before.
        updateRegistration(0, Model);
        this.model = Model;
        // Bit 0x1 refreshes every model-driven view on the next pass, since a new model may differ
        // in every property.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change flagged during this pass
        // sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model is null: each string stays null and ModelWsType
        // stays 0, which matches none of 1 to 5, so all five type views are set to GONE.
        String ModelWsResult = null;
        String ModelBmi = null;
        String ModelDate = null;
        int ModelWsType = 0;
        int wsTypeOneVisibility = 0;
        int wsTypeTwoVisibility = 0;
        int wsTypeThreeVisibility = 0;
        int wsTypeFourVisibility = 0;
        int wsTypeFiveVisibility = 0;
        // Reads the field once so the whole pass works from one model reference.
        MainWsModel Model = this.model;
        String ModelHeight = null;
        String ModelWeight = null;

        // 0xff covers all eight mapped flags; with none of them set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: 0x83 is 0x80 | 0x2 | 0x1, so the date is re-read on invalidate-all, a
                // date change or a whole-model change, but not when only the weight bit 0x4 is
                // set.
                if ((dirtyFlags & 0x83L) != 0) {
                        if(Model != null) {
                            // read Model.date
                            ModelDate = Model.getDate();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if(Model != null) {
                            // read Model.bmi
                            ModelBmi = Model.getBmi();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if(Model != null) {
                            // read Model.wsResult
                            ModelWsResult = Model.getWsResult();
                        }
                }
                // Visibility depends only on wsType: mask 0xc1 combines invalidate-all, wsType and
                // whole model.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if(Model != null) {
                            // read Model.wsType
                            ModelWsType = Model.getWsType();
                        }

                        // Example: a wsType of 3 makes only isWsTypeThree true, so typeThreeView
                        // becomes VISIBLE and the other four GONE; any value outside 1 to 5 hides
                        // all five.
                        boolean isWsTypeFive = ModelWsType == 5;
                        boolean isWsTypeOne = ModelWsType == 1;
                        boolean isWsTypeTwo = ModelWsType == 2;
                        boolean isWsTypeThree = ModelWsType == 3;
                        boolean isWsTypeFour = ModelWsType == 4;
                        if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= isWsTypeFive ? 0x200L : 0x100L;
                        }
                        if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= isWsTypeOne ? 0x800L : 0x400L;
                        }
                        if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= isWsTypeTwo ? 0x2000L : 0x1000L;
                        }
                        if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= isWsTypeThree ? 0x20000L : 0x10000L;
                        }
                        if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= isWsTypeFour ? 0x8000L : 0x4000L;
                        }
                        // each status image is shown only while the model has its status type
                        wsTypeFiveVisibility = isWsTypeFive ? View.VISIBLE : View.GONE;
                        wsTypeOneVisibility = isWsTypeOne ? View.VISIBLE : View.GONE;
                        wsTypeTwoVisibility = isWsTypeTwo ? View.VISIBLE : View.GONE;
                        wsTypeThreeVisibility = isWsTypeThree ? View.VISIBLE : View.GONE;
                        wsTypeFourVisibility = isWsTypeFour ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if(Model != null) {
                            // read Model.height
                            ModelHeight = Model.getHeight();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if(Model != null) {
                            // read Model.weight
                            ModelWeight = Model.getWeight();
                        }
                }
        }

        // Each view is written only when its own mask hits, so a weight-only change (0x4) touches
        // weightText alone and leaves every other view as it was.
        if ((dirtyFlags & 0xc1L) != 0) {

                this.typeThreeView.setVisibility(wsTypeThreeVisibility);

                this.typeFourView.setVisibility(wsTypeFourVisibility);

                this.typeFiveView.setVisibility(wsTypeFiveVisibility);

                this.typeOneView.setVisibility(wsTypeOneVisibility);

                this.typeTwoView.setVisibility(wsTypeTwoVisibility);

        }
        // Each write below uses the same mask as the read above it, so a text is set only in
        // passes where its value was just read, or left null when the model is null.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.wsResultText, ModelWsResult);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.bmiText, ModelBmi);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, ModelDate);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.heightText, ModelHeight);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.weightText, ModelWeight);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x80 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.date
        flag 2 (0x4L): Model.weight
        flag 3 (0x8L): Model.height
        flag 4 (0x10L): Model.bmi
        flag 5 (0x20L): Model.wsResult
        flag 6 (0x40L): Model.wsType
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}

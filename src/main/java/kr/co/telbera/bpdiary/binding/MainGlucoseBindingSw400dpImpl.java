/*
 * Keeps the main glucose screen's views in step with a MainGlucoseModel. setGlucoseModel, reached
 * directly or through setVariable with id 35, registers the model as observed local field 0.
 * onFieldChange forwards that model's property changes to onChangeModel, which sets one bit per
 * property in dirtyFlags. Each rebind runs executeBindings, which takes and clears the bits under
 * the lock, calls only the getters whose masks match and rewrites only those views. The private
 * constructor ends with invalidateAll so the first pass covers everything.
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
import kr.co.telbera.bpdiary.model.MainGlucoseModel;

/**
 * Views with binding expressions are found by tag in slots 0–7. Views with only ids come from
 * viewIds.
 */
public class MainGlucoseBindingSw400dpImpl extends MainGlucoseBinding {

    /**
     * Null, so mapBindings maps only tagged views and the ids in viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 8 to 36 of the bindings array. The array is sized 37 in the public
     * constructor, so a new id needs a free slot below that or a larger size.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_bottom, 8);
        viewIds.put(R.id.ll_measure_info, 9);
        viewIds.put(R.id.iv_graph, 10);
        viewIds.put(R.id.ll_input, 11);
        viewIds.put(R.id.rl_no_data, 12);
        viewIds.put(R.id.rl_no_data_title, 13);
        viewIds.put(R.id.tv_no_data_glucose, 14);
        viewIds.put(R.id.tv_input, 15);
        viewIds.put(R.id.iv_no_data_graph, 16);
        viewIds.put(R.id.ll_cursor, 17);
        viewIds.put(R.id.iv_cursor, 18);
        viewIds.put(R.id.rl_is_data, 19);
        viewIds.put(R.id.rl_graph, 20);
        viewIds.put(R.id.iv_gradation, 21);
        viewIds.put(R.id.ll_standard, 22);
        viewIds.put(R.id.ll_bp_type_explain, 23);
        viewIds.put(R.id.ccv_measure, 24);
        viewIds.put(R.id.rl_title, 25);
        viewIds.put(R.id.tv_glucose, 26);
        viewIds.put(R.id.rl_glucose_view, 27);
        viewIds.put(R.id.ll_glucose_value, 28);
        viewIds.put(R.id.ll_glucose_unit, 29);
        viewIds.put(R.id.tv_glucose_unit, 30);
        viewIds.put(R.id.iv_unit_switch, 31);
        viewIds.put(R.id.ll_eat_n_memo, 32);
        viewIds.put(R.id.ll_eat, 33);
        viewIds.put(R.id.ll_memo, 34);
        viewIds.put(R.id.iv_memo, 35);
        viewIds.put(R.id.tv_memo, 36);
    }

    /**
     * Slot 0. Its tag is cleared in the constructor, and executeBindings never writes to it.
     */
    private final RelativeLayout rootLayout;
    /**
     * Slot 1. It receives the string from getGlucoseResult when a mask containing 0x2 is hit.
     */
    private final TextView valueText;
    /**
     * Slot 6. It receives the string from getGlucose when a mask containing 0x10 is hit.
     */
    private final TextView unitText;
    /**
     * All bits start set. The constructor's call to invalidateAll() then replaces them with 0x40, the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public MainGlucoseBindingSw400dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 37 is the highest slot used, 36, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the glucose model, is handled. setGlucoseModel passes the model to
        // updateRegistration with this same id.
        switch (localFieldId) {
            case 0:
                return onChangeModel((MainGlucoseModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A null variable still counts as set. It unregisters the old model, and the next pass hides
     * all three meal icons and writes null to all four text views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the only variable id accepted. Any other id changes nothing and returns false.
        if (35 == variableId) {
            setGlucoseModel((MainGlucoseModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGlucoseModel(MainGlucoseModel glucoseModel) {
        // Passing null here unregisters the previous model without registering a new one.
        updateRegistration(0, glucoseModel);
        this.glucoseModel = glucoseModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings(), so a new model recomputes every expression.
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 35 changed. This is the same id
        // setVariable accepts.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The field is copied and cleared under the lock. A bit set by another thread after the
        // copy stays in the field for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local, so the whole pass works from one model reference.
        MainGlucoseModel glucoseModel = this.glucoseModel;
        String glucoseModelGetMealResult= null;
        String glucoseModelGetGlucoseResult= null;
        String glucoseModelGetGlucose = null;
        String glucoseModelGetDate = null;
        // These start at 0, which is View.VISIBLE. They are applied only under mask 0x45, the same
        // mask under which they are always assigned, so the default is never written by itself.
        int iconVisibility1= 0;
        int iconVisibility2= 0;
        int iconVisibility3= 0;

        // Bits: 0x1 model replaced, 0x2 result, 0x4 type, 0x8 date, 0x10 value, 0x20 meal result,
        // 0x40 full rebind. 0x7f is any of them.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 = 0x40 | 0x20 | 0x1. With a null model the string stays null and the view gets
            // null text.
            if (((dirtyFlags & 0x61L) != 0) && glucoseModel != null) {
                glucoseModelGetMealResult= glucoseModel.getMealResult();
            }

            // 0x45 = 0x40 | 0x4 | 0x1. All three flags come from one getGlucoseType read, so the
            // three icons are always rewritten together.
            if ((dirtyFlags & 0x45L) != 0) {
                // A null model leaves the type at 0, which matches none of 1, 2 or 3, so all three
                // icons are hidden.
                int glucoseType = 0;
                if (glucoseModel != null) {
                    glucoseType = glucoseModel.getGlucoseType();
                }

                // For example, type 2 makes only the second flag true, so iconVisibility2 is
                // VISIBLE and the other two are GONE. Below, that shows ivEatThird alone.
                boolean glucoseModelGetGlucoseType = (glucoseType) == (1);
                boolean glucoseModelGetGlucoseType2 = (glucoseType) == (2);
                boolean glucoseModelGetGlucoseType3 = (glucoseType) == (3);

                if ((dirtyFlags & 0x45L) != 0) {
                    dirtyFlags |= glucoseModelGetGlucoseType ? 0x1000L : 0x800L;

                }
                if ((dirtyFlags & 0x45L) != 0) {
                    dirtyFlags |= glucoseModelGetGlucoseType2 ? 0x400L : 0x200L;

                }
                if ((dirtyFlags & 0x45L) != 0) {
                    dirtyFlags |= glucoseModelGetGlucoseType3 ? 0x100L : 0x80L;

                }

                // At most one icon is visible. Type 1 shows ivEatSecond, 2 shows ivEatThird and 3
                // shows ivEatFirst.
                iconVisibility1 = glucoseModelGetGlucoseType ? View.VISIBLE : View.GONE;
                iconVisibility2 = glucoseModelGetGlucoseType2 ? View.VISIBLE : View.GONE;
                iconVisibility3 = glucoseModelGetGlucoseType3 ? View.VISIBLE : View.GONE;
            }

            // 0x49 = 0x40 | 0x8 | 0x1.
            if (((dirtyFlags & 0x49L) != 0) && glucoseModel != null) {
                glucoseModelGetDate = glucoseModel.getDate();
            }

            // 0x43 = 0x40 | 0x2 | 0x1.
            if (((dirtyFlags & 0x43L) != 0) && glucoseModel != null) {
                glucoseModelGetGlucoseResult = glucoseModel.getGlucoseResult();
            }

            // 0x51 = 0x40 | 0x10 | 0x1.
            if (((dirtyFlags & 0x51L) != 0) && glucoseModel != null) {
                glucoseModelGetGlucose = glucoseModel.getGlucose();
            }

        }

        //set visible
        if ((dirtyFlags & 0x45L) != 0) {
            this.ivEatFirst.setVisibility(iconVisibility3);
            this.ivEatSecond.setVisibility(iconVisibility1);
            this.ivEatThird.setVisibility(iconVisibility2);
        }

        //set text
        if ((dirtyFlags & 0x43L) != 0) {
            // Each text view is written only when its own bit, 0x1 or 0x40 is set. By getter,
            // valueText gets the result, unitText the value from getGlucose, tvDate the date
            // and tvMealResult the meal result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, glucoseModelGetGlucoseResult);
        }

        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, glucoseModelGetGlucose);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, glucoseModelGetDate);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMealResult, glucoseModelGetMealResult);
        }
    }

    /**
     * Stays true from the constructor's invalidateAll until executeBindings clears the flags, and
     * again whenever a setter adds a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone reaches every mask in executeBindings(), so other pending bits
            // would add nothing.
            dirtyFlags = 0x40L;
        }
        // Requested after the lock block, so the scheduled pass sees 0x40.
        requestRebind();

    }

    private MainGlucoseBindingSw400dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's order. Casts only
        // catch a wrong type, so swapping two views of the same type goes unnoticed.
        super(bindingComponent, root, 1, (CustomCircleView) bindings[24], (ImageView) bindings[18],
                (ImageView) bindings[21], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[2],
                (ImageView) bindings[35], (ImageView) bindings[16], (ImageView) bindings[3], (ImageView) bindings[31],
                (LinearLayout) bindings[8], (LinearLayout) bindings[23], (LinearLayout) bindings[17],
                (LinearLayout) bindings[33], (LinearLayout) bindings[32], (RelativeLayout) bindings[29],
                (LinearLayout) bindings[28], (LinearLayout) bindings[11], (LinearLayout) bindings[9],
                (LinearLayout) bindings[34], (LinearLayout) bindings[22], (LinearLayout) bindings[27],
                (RelativeLayout) bindings[20], (RelativeLayout) bindings[19], (LinearLayout) bindings[12],
                (RelativeLayout) bindings[13], (RelativeLayout) bindings[25], (TextView) bindings[5],
                (TextView) bindings[26], (TextView) bindings[30], (TextView) bindings[15], (TextView) bindings[7],
                (TextView) bindings[36], (TextView) bindings[14]);
        // Tags are cleared on the root and on every view executeBindings() writes to.
        this.ivEatFirst.setTag(null);
        this.ivEatSecond.setTag(null);
        this.ivEatThird.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.unitText = (TextView) bindings[6];
        this.unitText.setTag(null);
        this.tvDate.setTag(null);
        this.tvMealResult.setTag(null);
        // Ties the root view to this binding. It runs only after every view field is set, and
        // before the first rebind is requested.
        setRootTag(root);
        // Schedules a full rebind so the first pass fills every view.
        invalidateAll();
    }


    /**
     * fieldId 0 means the whole model changed and sets 0x1, which every mask includes. Other known
     * ids set one bit each, and unknown ids return false and mark nothing.
     */
    private boolean onChangeModel(MainGlucoseModel model, int fieldId) {
        // For example, fieldId 13 sets 0x8. In executeBindings only mask 0x49 contains 0x8, so
        // only getDate is called and only tvDate is rewritten. A true return tells the caller a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) { // glucose result
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 20) { // glucose type
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 13) { // date
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) { // glucose value
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 39) { // meal result
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other id leaves dirtyFlags untouched. Returning false means no rebind is requested
        // for it.
        return false;
    }

}

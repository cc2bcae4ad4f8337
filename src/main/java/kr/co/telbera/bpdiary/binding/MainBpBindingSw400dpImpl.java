/*
 * Keeps the main blood-pressure screen's views in step with a MainBpModel. A model arrives through
 * setMainBpModel or setVariable and is registered as observed local field 0. Each property change
 * reported to onFieldChange becomes one bit in mDirtyFlags through setBpDirtyFlag. Each rebind
 * runs executeBindings, which takes and clears the bits, calls only the getters whose masks match
 * and rewrites only those views. The constructor must end with invalidateAll so the first pass
 * fills every view, and the setters, hasPendingBindings and executeBindings all touch mDirtyFlags
 * under synchronized(this).
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainBpModel;

/**
 * Binds a MainBpModel to the main blood-pressure screen. mDirtyFlags records which parts of the
 * model changed, so each executeBindings pass only rewrites the affected views.
 */
public class MainBpBindingSw400dpImpl extends MainBpBinding {
    /**
     * No included layouts are passed to mapBindings, so every view is reached either through its
     * binding tag or through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block. mapBindings reads it to place the views that have ids but
     * no expressions into slots 15–37 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. It is held so its tag can be cleared, and executeBindings
     * never writes to it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Slot 4 of the bindings array. It receives the string from getBpResult whenever a mask
     * containing bit 8 is hit.
     */
    @NonNull
    private final TextView bpResultText;
    /**
     * Bits 1–256 come from model property changes (1 = whole model). Bit 512 is set by
     * invalidateAll. Every view mask in executeBindings includes 1 and 512, so either one
     * refreshes all views.
     */
    private long mDirtyFlags;

    /**
     * The view passed in must be the inflated root of the layout whose tags and ids this class
     * expects. The 38 must be the highest slot used, 37, plus one.
     */
    public MainBpBindingSw400dpImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Collects the layout's 38 views into an array. Slots 15–37 come from sViewsWithIds; the
        // lower slots are views found through their binding tags.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Every argument after the 1 is taken by position, so the order must match the superclass
     * constructor exactly. A cast fails only when a slot holds a view of another type, not when
     * two views of the same type trade places.
     */
    private MainBpBindingSw400dpImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields. The model is watched as local field 0.
        super(dataBindingComponent, view, 1, (CustomCircleView) bindings[30], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[27], (ImageView) bindings[17], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[36], (ImageView) bindings[23], (ImageView) bindings[6], (ImageView) bindings[10], (LinearLayout) bindings[15], (LinearLayout) bindings[29], (LinearLayout) bindings[24], (LinearLayout) bindings[34], (LinearLayout) bindings[18], (LinearLayout) bindings[2], (LinearLayout) bindings[35], (LinearLayout) bindings[1], (LinearLayout) bindings[28], (LinearLayout) bindings[33], (RelativeLayout) bindings[26], (RelativeLayout) bindings[25], (LinearLayout) bindings[19], (RelativeLayout) bindings[20], (RelativeLayout) bindings[31], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[32], (TextView) bindings[11], (TextView) bindings[22], (TextView) bindings[16], (TextView) bindings[37], (TextView) bindings[21]);
        // All bits start set until invalidateAll narrows them to 512 below.
        this.mDirtyFlags = -1;
        // These views were located by their layout tags. The tags are cleared once the views are
        // held in fields.
        this.ivBpTypeApproach.setTag(null);
        this.ivBtDisconnected.setTag(null);
        this.ivBpTypeHighOne.setTag(null);
        this.ivBpTypeHighTwo.setTag(null);
        this.ivBpTypeLow.setTag(null);
        this.ivBpTypeNormal.setTag(null);
        this.ivBpTypeVeryHigh.setTag(null);
        this.llBleConnected.setTag(null);
        this.llBtDisconnected.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bpResultText = (TextView) bindings[4];
        this.bpResultText.setTag(null);
        this.tvDia.setTag(null);
        this.tvPulse.setTag(null);
        this.tvSys.setTag(null);
        this.tvDate.setTag(null);
        // Attaches this binding to the root view. It comes after every view field is set and
        // before invalidateAll, so the first scheduled pass has all its views.
        setRootTag(view);
        // Resets the flags to 512 and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the model) is observed, so changes from any other source are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        // The cast relies on local field 0 being registered in setMainBpModel, which passes a
        // MainBpModel.
        return setBpDirtyFlag((MainBpModel) object, fieldId);
    }

    /**
     * Maps a model property id to a dirty bit: 0→1, 12→2, 3→4, 10→8, 11→16, 13→32, 50→64, 45→128,
     * 14→256. Any other id returns false and requests no rebind.
     */
    private boolean setBpDirtyFlag(MainBpModel mainBpModel, int fieldId) {
        // For example, a change to property 50 sets bit 64. In executeBindings only mask 577
        // contains 64, so only getSys is called and only tvSys is rewritten. Each branch returns
        // true after setting its bit, which tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 14) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override
    public void setMainBpModel(@Nullable MainBpModel mainBpModel) {
        // Stops watching the previous model and starts watching this one as local field 0.
        updateRegistration(0, mainBpModel);
        // Stored after the registration switch, so executeBindings, which reads this field, uses
        // the same model that is being observed.
        this.mMainBpModel = mainBpModel;
        synchronized (this) {
            // Bit 1 appears in every mask, so swapping models refreshes every bound view.
            this.mDirtyFlags |= 1;
        }
        // 34 is the same variable id that setVariable accepts.
        notifyPropertyChanged(34);
        // The dirty bit is already set when the rebind is requested, so the scheduled pass sees
        // it.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // sets fresh bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one model reference.
        MainBpModel mainBpModel = this.mMainBpModel;
        String pulse = null;
        String dia = null;
        String bpResult = null;
        String sys = null;
        String date = null;
        // The visibility defaults are 0, which equals View.VISIBLE. Each is written to a view only
        // under the same mask test that assigns it, so a default is never applied by itself.
        int type1Visibility = 0;
        int type2Visibility = 0;
        int type3Visibility = 0;
        int type4Visibility = 0;
        int type5Visibility = 0;
        int type6Visibility = 0;
        int btVisibility = 0;
        // bleVisibility keeps this 0, View.VISIBLE, when BLE is connected, because only the
        // disconnected case reassigns it.
        int bleVisibility = 0;
        // 1023 covers bits 1 through 512, i.e. any change at all.
        if ((1023 & dirtyFlags) != 0) {
            // 529 = 512 | 16 | 1: full refresh, model swap, or bpType (property 11) changed.
            if ((dirtyFlags & 529) != 0) {
                // All six flags come from one bpType read, so a change to bpType always rewrites
                // all six images together.
                int bpType;
                if (mainBpModel != null) {
                    bpType = mainBpModel.getBpType();
                } else {
                    // With no model, bpType 0 matches none of the six types, so every type image
                    // is hidden.
                    bpType = 0;
                }
                // For example, bpType 4 makes only isType4 true, so type4Visibility is VISIBLE and
                // the other five are GONE. Below, that shows ivBpTypeHighOne alone. A bpType
                // outside 1–6 hides all six.
                boolean isType3 = bpType == 3;
                boolean isType6 = bpType == 6;
                boolean isType2 = bpType == 2;
                boolean isType5 = bpType == 5;
                boolean isType1 = bpType == 1;
                boolean isType4 = bpType == 4;
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType3 ? 131072 : 65536;
                }
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType6 ? 32768 : 16384;
                }
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType2 ? 8388608 : 4194304;
                }
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType5 ? 524288 : 262144;
                }
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType1 ? 33554432 : 16777216;
                }
                if ((dirtyFlags & 529) != 0) {
                    dirtyFlags |= isType4 ? 2097152 : 1048576;
                }
                // only the indicator matching the current BP type stays visible
                type3Visibility = isType3 ? View.VISIBLE : View.GONE;
                type6Visibility = isType6 ? View.VISIBLE : View.GONE;
                type2Visibility = isType2 ? View.VISIBLE : View.GONE;
                type5Visibility = isType5 ? View.VISIBLE : View.GONE;
                type1Visibility = isType1 ? View.VISIBLE : View.GONE;
                type4Visibility = isType4 ? View.VISIBLE : View.GONE;
            }
            // 577 = 512 | 64 | 1; sys is property 50. When there is no model, the string stays
            // null.
            if ((dirtyFlags & 577) != 0 && mainBpModel != null) {
                sys = mainBpModel.getSys();
            }
            // 521 = 512 | 8 | 1; bpResult is property 10.
            if ((dirtyFlags & 521) != 0 && mainBpModel != null) {
                bpResult = mainBpModel.getBpResult();
            }
            // 769 = 512 | 256 | 1; dia is property 14.
            if ((dirtyFlags & 769) != 0 && mainBpModel != null) {
                dia = mainBpModel.getDia();
            }
            // 515 = 512 | 2 | 1; the Bluetooth flag is property 12.
            if ((dirtyFlags & 515) != 0) {
                // A missing model counts as disconnected, so the Bluetooth views are shown.
                boolean btDisconnected = !(mainBpModel != null ? mainBpModel.isBtConnect() : false);
                if ((dirtyFlags & 515) != 0) {
                    dirtyFlags |= btDisconnected ? 8192 : 4096;
                }
                // VISIBLE while disconnected, GONE once connected.
                btVisibility = btDisconnected ? View.VISIBLE : View.GONE;
            }
            // 641 = 512 | 128 | 1; pulse is property 45.
            if ((dirtyFlags & 641) != 0 && mainBpModel != null) {
                pulse = mainBpModel.getPulse();
            }
            // 517 = 512 | 4 | 1; the BLE flag is property 12's neighbour, property 3.
            if ((dirtyFlags & 517) != 0) {
                // A missing model counts as not connected, so llBleConnected becomes invisible.
                boolean bleConnect = mainBpModel != null ? mainBpModel.isBleConnect() : false;
                if ((dirtyFlags & 517) != 0) {
                    dirtyFlags |= bleConnect ? 2048 : 1024;
                }
                // kept in the layout but hidden while BLE is disconnected
                if (!bleConnect) {
                    bleVisibility = View.INVISIBLE;
                }
            }
            // 545 = 512 | 32 | 1; date is property 13.
            if ((dirtyFlags & 545) != 0 && mainBpModel != null) {
                date = mainBpModel.getDate();
            }
        }
        // Views are written only when their own mask has a dirty bit. Otherwise the defaults above
        // would overwrite current state.
        if ((dirtyFlags & 529) != 0) {
            // The mapping is not in index order: ivBpTypeApproach shows type 3, ivBpTypeHighOne type 4,
            // ivBpTypeHighTwo type 5, ivBpTypeLow type 1, ivBpTypeNormal type 2, ivBpTypeVeryHigh type 6.
            this.ivBpTypeApproach.setVisibility(type3Visibility);
            this.ivBpTypeHighOne.setVisibility(type4Visibility);
            this.ivBpTypeHighTwo.setVisibility(type5Visibility);
            this.ivBpTypeLow.setVisibility(type1Visibility);
            this.ivBpTypeNormal.setVisibility(type2Visibility);
            this.ivBpTypeVeryHigh.setVisibility(type6Visibility);
        }
        if ((dirtyFlags & 515) != 0) {
            // ivBtDisconnected and llBtDisconnected always share one visibility.
            this.ivBtDisconnected.setVisibility(btVisibility);
            this.llBtDisconnected.setVisibility(btVisibility);
        }
        if ((dirtyFlags & 517) != 0) {
            this.llBleConnected.setVisibility(bleVisibility);
        }
        if ((dirtyFlags & 521) != 0) {
            // With no model, null text is written to each field.
            TextViewBindingAdapter.setText(this.bpResultText, bpResult);
        }
        // The remaining text views follow the same rule. Each is keyed to its own property bit
        // plus 1 and 512.
        if ((769 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvDia, dia);
        }
        if ((641 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvPulse, pulse);
        }
        if ((577 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSys, sys);
        }
        if ((545 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, date);
        }
    }

    /**
     * Reads the flags under the same lock the setters and executeBindings use. It only turns false
     * after executeBindings has cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is left, including the 512 set by invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 512 alone is enough because every mask below includes
            // it.
            this.mDirtyFlags = 512;
        }
        // The rebind is requested after the lock block, so the scheduled pass sees 512.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 34 is accepted. Other ids return false and change nothing.
        if (34 != variableId) {
            return false;
        }
        // A null variable is passed through as well. It unregisters the old model, and the next
        // pass hides every type image, shows the Bluetooth views, makes llBleConnected invisible
        // and writes null text.
        setMainBpModel((MainBpModel) variable);
        return true;
    }

    static {
        // Views without binding expressions, keyed by their resource id, go to array slots 15–37.
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The array is assigned to the field before it is filled. The id slots start right after
        // the tagged views, which take slots 0–14.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_bottom, 15);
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
        sViewsWithIds.put(R.id.ccv_measure, 30);
        sViewsWithIds.put(R.id.rl_title, 31);
        sViewsWithIds.put(R.id.tv_bp, 32);
        sViewsWithIds.put(R.id.ll_sys_n_pulse, 33);
        sViewsWithIds.put(R.id.ll_dia_n_memo, 34);
        sViewsWithIds.put(R.id.ll_memo, 35);
        sViewsWithIds.put(R.id.iv_memo, 36);
        sViewsWithIds.put(R.id.tv_memo, 37);
    }
}

package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomCircleView;
import kr.co.telbera.bpdiary.model.MainGlucoseModel;

/**
 * Holds the views of the main glucose screen. The model is supplied through setGlucoseModel.
 */
public abstract class MainGlucoseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView bpValueText;
    @NonNull
    public final LinearLayout bpTypeLayout;
    @NonNull
    public final LinearLayout cursorLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView diaText;
    @NonNull
    public final LinearLayout diaLayout;
    @NonNull
    public final LinearLayout diaNMemoLayout;
    @NonNull
    public final RelativeLayout graphContainer;
    @NonNull
    public final RelativeLayout graphLayout;
    @NonNull
    public final ImageView iconEighth;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconNinth;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconSeventh;
    @NonNull
    public final ImageView iconSixth;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final RelativeLayout isDataLayout;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final TextView measureInfoText;
    @NonNull
    public final CustomCircleView measureCircle;
    @NonNull
    public final TextView memoText;
    @NonNull
    public final LinearLayout memoLayout;
    @NonNull
    public final LinearLayout memoRow;
    @NonNull
    public final RelativeLayout noDataLayout;
    /**
     * Set only through setGlucoseModel; it may be null.
     */
    @Nullable
    protected MainGlucoseModel glucoseModel;
    @NonNull
    public final TextView pulseText;
    @NonNull
    public final LinearLayout pulseLayout;
    @NonNull
    public final TextView sysText;
    @NonNull
    public final LinearLayout sysLayout;
    @NonNull
    public final LinearLayout sysNPulseLayout;
    @NonNull
    public final LinearLayout standardLayout;
    @NonNull
    public final RelativeLayout titleLayout;

    public abstract void setGlucoseModel(@Nullable MainGlucoseModel mainGlucoseModel);

    /**
     * Views are assigned strictly by position. The nine ImageViews fill iconFirst through
     * iconNinth, the LinearLayouts and RelativeLayouts follow in the order shown, and the seven
     * TextViews run from bpValueText to memoText. Reordering the arguments silently swaps views of
     * the same type.
     */
    protected MainGlucoseBinding(Object obj, View view, int i, CustomCircleView customCircleView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RelativeLayout relativeLayout, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout12, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, i);
        this.measureCircle = customCircleView;
        this.iconFirst = imageView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.iconFourth = imageView4;
        this.iconFifth = imageView5;
        this.iconSixth = imageView6;
        this.iconSeventh = imageView7;
        this.iconEighth = imageView8;
        this.iconNinth = imageView9;
        this.sysLayout = linearLayout;
        this.diaLayout = linearLayout2;
        this.pulseLayout = linearLayout3;
        this.memoLayout = linearLayout4;
        this.bottomLayout = linearLayout5;
        this.graphLayout = relativeLayout;
        this.cursorLayout = linearLayout6;
        this.standardLayout = linearLayout7;
        this.bpTypeLayout = linearLayout8;
        this.sysNPulseLayout = linearLayout9;
        this.diaNMemoLayout = linearLayout10;
        this.memoRow = linearLayout11;
        this.noDataLayout = relativeLayout2;
        this.isDataLayout = relativeLayout3;
        this.inputLayout = linearLayout12;
        this.titleLayout = relativeLayout4;
        this.graphContainer = relativeLayout5;
        this.bpValueText = textView;
        this.pulseText = textView2;
        this.sysText = textView3;
        this.diaText = textView4;
        this.dateText = textView5;
        this.measureInfoText = textView6;
        this.memoText = textView7;
    }
}

/*
 * Holds typed references to the views of the main glucose screen, along with the MainGlucoseModel
 * it displays, as an abstract data-binding base. A subclass passes every view to the protected
 * constructor. The constructor first hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view in a public final field. Callers work with the views
 * through these fields and supply data through setGlucoseModel, which the subclass implements.
 */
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
 * Every view reference is public and final, so callers can reach the views directly but cannot
 * reassign them after construction.
 */
public abstract class MainGlucoseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEatNMemo;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final LinearLayout llMeasureInfo;
    @NonNull
    public final LinearLayout llGlucoseValue;
    @NonNull
    public final TextView tvMealResult;
    @NonNull
    public final TextView tvInput;
    @NonNull
    public final LinearLayout llBpTypeExplain;
    @NonNull
    public final LinearLayout llStandard;
    @NonNull
    public final RelativeLayout rlTitle;
    /**
     * Typed as a RelativeLayout even though its name starts with ll, so go by the declared type
     * rather than the prefix.
     */
    @NonNull
    public final RelativeLayout llGlucoseUnit;
    @NonNull
    public final ImageView ivEatSecond;
    @NonNull
    public final ImageView ivEatFirst;
    @NonNull
    public final ImageView ivCursor;
    @NonNull
    public final ImageView ivEatThird;
    @NonNull
    public final ImageView ivUnitSwitch;
    @NonNull
    public final ImageView ivGradation;
    @NonNull
    public final ImageView ivNoDataGraph;
    @NonNull
    public final ImageView ivMemo;
    @NonNull
    public final ImageView ivGraph;
    @NonNull
    public final RelativeLayout rlIsData;
    /**
     * Typed as a LinearLayout despite its rl prefix, and rlGlucoseView below has the same
     * mismatch.
     */
    @NonNull
    public final LinearLayout rlNoData;
    @NonNull
    public final TextView tvMemo;
    @NonNull
    public final CustomCircleView ccvMeasure;
    @NonNull
    public final TextView tvNoDataGlucose;
    @NonNull
    public final LinearLayout llEat;
    @NonNull
    public final LinearLayout rlGlucoseView;
    @NonNull
    public final RelativeLayout rlGraph;
    /**
     * This is the one nullable, protected and non-final field, so a subclass can assign it. It
     * stays null until something assigns it.
     */
    @Nullable
    protected MainGlucoseModel glucoseModel;
    @NonNull
    public final TextView tvGlucose;
    @NonNull
    public final LinearLayout llCursor;
    @NonNull
    public final TextView tvGlucoseUnit;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llMemo;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final RelativeLayout rlNoDataTitle;

    /**
     * Accepts null and is the only entry point this class declares for supplying the model. How
     * the model reaches the views is left to the subclass.
     */
    public abstract void setGlucoseModel(@Nullable MainGlucoseModel mainGlucoseModel);

    /**
     * Views are assigned strictly by position. The nine ImageViews fill ivCursor through
     * ivUnitSwitch, the LinearLayouts and RelativeLayouts follow in the order shown, and the seven
     * TextViews run from tvDate to tvNoDataGlucose. Reordering the arguments silently swaps views of
     * the same type.
     */
    protected MainGlucoseBinding(Object bindingComponent, View root, int localFieldCount, CustomCircleView ccvMeasure, ImageView ivCursor, ImageView ivGradation, ImageView ivGraph, ImageView ivEatThird, ImageView ivEatFirst, ImageView ivMemo, ImageView ivNoDataGraph, ImageView ivEatSecond, ImageView ivUnitSwitch, LinearLayout llBottom, LinearLayout llBpTypeExplain, LinearLayout llCursor, LinearLayout llEat, LinearLayout llEatNMemo, RelativeLayout llGlucoseUnit, LinearLayout llGlucoseValue, LinearLayout llInput, LinearLayout llMeasureInfo, LinearLayout llMemo, LinearLayout llStandard, LinearLayout rlGlucoseView, RelativeLayout rlGraph, RelativeLayout rlIsData, LinearLayout rlNoData, RelativeLayout rlNoDataTitle, RelativeLayout rlTitle, TextView tvDate, TextView tvGlucose, TextView tvGlucoseUnit, TextView tvInput, TextView tvMealResult, TextView tvMemo, TextView tvNoDataGlucose) {
        // Java requires this call first. localFieldCount tells ViewDataBinding how many observable
        // local fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.ccvMeasure = ccvMeasure;
        this.ivCursor = ivCursor;
        this.ivGradation = ivGradation;
        this.ivGraph = ivGraph;
        this.ivEatThird = ivEatThird;
        this.ivEatFirst = ivEatFirst;
        this.ivMemo = ivMemo;
        this.ivNoDataGraph = ivNoDataGraph;
        this.ivEatSecond = ivEatSecond;
        this.ivUnitSwitch = ivUnitSwitch;
        this.llBottom = llBottom;
        this.llBpTypeExplain = llBpTypeExplain;
        this.llCursor = llCursor;
        this.llEat = llEat;
        this.llEatNMemo = llEatNMemo;
        this.llGlucoseUnit = llGlucoseUnit;
        this.llGlucoseValue = llGlucoseValue;
        this.llInput = llInput;
        this.llMeasureInfo = llMeasureInfo;
        this.llMemo = llMemo;
        this.llStandard = llStandard;
        this.rlGlucoseView = rlGlucoseView;
        this.rlGraph = rlGraph;
        this.rlIsData = rlIsData;
        this.rlNoData = rlNoData;
        this.rlNoDataTitle = rlNoDataTitle;
        this.rlTitle = rlTitle;
        this.tvDate = tvDate;
        this.tvGlucose = tvGlucose;
        this.tvGlucoseUnit = tvGlucoseUnit;
        this.tvInput = tvInput;
        this.tvMealResult = tvMealResult;
        this.tvMemo = tvMemo;
        this.tvNoDataGlucose = tvNoDataGlucose;
    }
}

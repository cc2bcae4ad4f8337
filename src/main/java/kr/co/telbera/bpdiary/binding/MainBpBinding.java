/*
 * Declares the main blood-pressure screen's views as public final fields plus a slot for a
 * MainBpModel, and leaves the binding work to a concrete subclass. That subclass finds the views,
 * passes them to the protected constructor in its parameter order and implements setMainBpModel.
 * The base ViewDataBinding supplies the rebind scheduling. Fields are assigned only in the
 * constructor, so the set of views is fixed for the life of the binding.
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
import kr.co.telbera.bpdiary.model.MainBpModel;

public abstract class MainBpBinding extends ViewDataBinding {

	@NonNull
	public final CustomCircleView ccvMeasure;
	@NonNull
	public final ImageView ivBpTypeApproach;
	@NonNull
	public final ImageView ivBpTypeNormal;
	@NonNull
	public final ImageView ivBpTypeVeryHigh;
	@NonNull
	public final ImageView ivBtDisconnected;
	@NonNull
	public final ImageView ivGradation;
	@NonNull
	public final ImageView ivGraph;
	@NonNull
	public final ImageView ivBpTypeHighOne;
	@NonNull
	public final ImageView ivBpTypeHighTwo;
	@NonNull
	public final ImageView ivBpTypeLow;
	@NonNull
	public final ImageView ivMemo;
	@NonNull
	public final ImageView ivNoDataGraph;
	@NonNull
	public final LinearLayout llBottom;
	/**
	 * Declared second among the LinearLayouts but passed last of them, after llStandard, so a
	 * subclass must place it there in its argument list.
	 */
	@NonNull
	public final LinearLayout llSysNPulse;
	/**
	 * Its type is LinearLayout, unlike the RelativeLayout fields around it, so the matching view
	 * in the layout must be a LinearLayout or the subclass's cast fails.
	 */
	@NonNull
	public final LinearLayout rlNoData;
	@NonNull
	public final LinearLayout llBpTypeExplain;
	@NonNull
	public final LinearLayout llCursor;
	@NonNull
	public final LinearLayout llDiaNMemo;
	@NonNull
	public final LinearLayout llInput;
	@NonNull
	public final LinearLayout llBleConnected;
	@NonNull
	public final LinearLayout llMemo;
	@NonNull
	public final LinearLayout llBtDisconnected;
	@NonNull
	public final LinearLayout llStandard;
	@NonNull
	public final RelativeLayout rlGraph;
	@NonNull
	public final RelativeLayout rlIsData;
	@NonNull
	public final RelativeLayout rlNoDataTitle;
	@NonNull
	public final RelativeLayout rlTitle;
	@NonNull
	public final TextView tvDia;
	@NonNull
	public final TextView tvPulse;
	@NonNull
	public final TextView tvSys;
	@NonNull
	public final TextView tvBp;
	@NonNull
	public final TextView tvDate;
	@NonNull
	public final TextView tvInput;
	@NonNull
	public final TextView tvMeasureInfo;
	@NonNull
	public final TextView tvMemo;
	@NonNull
	public final TextView tvNoDataBp;

	/**
	 * Defaults to null; setMainBpModel is abstract, so storing the model here and any rebind it
	 * needs are left to the subclass.
	 */
	protected MainBpModel mMainBpModel;

	/**
	 * The parameter order is not the field order. ivBpTypeNormal and ivBpTypeVeryHigh follow
	 * ivNoDataGraph, and rlNoData sits between rlIsData and rlNoDataTitle. A subclass that casts
	 * from an index array must follow this list, or a cast fails with ClassCastException.
	 */
	protected MainBpBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CustomCircleView ccvMeasure
			, ImageView ivBpTypeApproach
			, ImageView ivBtDisconnected
			, ImageView ivGradation
			, ImageView ivGraph
			, ImageView ivBpTypeHighOne
			, ImageView ivBpTypeHighTwo
			, ImageView ivBpTypeLow
			, ImageView ivMemo
			, ImageView ivNoDataGraph
			, ImageView ivBpTypeNormal
			, ImageView ivBpTypeVeryHigh
			, LinearLayout llBottom
			, LinearLayout llBpTypeExplain
			, LinearLayout llCursor
			, LinearLayout llDiaNMemo
			, LinearLayout llInput
			, LinearLayout llBleConnected
			, LinearLayout llMemo
			, LinearLayout llBtDisconnected
			, LinearLayout llStandard
			, LinearLayout llSysNPulse
			, RelativeLayout rlGraph
			, RelativeLayout rlIsData
			, LinearLayout rlNoData
			, RelativeLayout rlNoDataTitle
			, RelativeLayout rlTitle
			, TextView tvDia
			, TextView tvPulse
			, TextView tvSys
			, TextView tvBp
			, TextView tvDate
			, TextView tvInput
			, TextView tvMeasureInfo
			, TextView tvMemo
			, TextView tvNoDataBp
	) {
		// The local field count sizes ViewDataBinding's array of field listeners, so it must cover
		// every observable field the subclass registers.
		super(_bindingComponent, _root, _localFieldCount);
		this.ccvMeasure = ccvMeasure;
		this.ivBpTypeApproach = ivBpTypeApproach;
		this.ivBtDisconnected = ivBtDisconnected;
		this.ivGradation = ivGradation;
		this.ivGraph = ivGraph;
		this.ivBpTypeHighOne = ivBpTypeHighOne;
		this.ivBpTypeHighTwo = ivBpTypeHighTwo;
		this.ivBpTypeLow = ivBpTypeLow;
		this.ivMemo = ivMemo;
		this.ivNoDataGraph = ivNoDataGraph;
		this.ivBpTypeNormal = ivBpTypeNormal;
		this.ivBpTypeVeryHigh = ivBpTypeVeryHigh;
		this.llBottom = llBottom;
		this.llBpTypeExplain = llBpTypeExplain;
		this.llCursor = llCursor;
		this.llDiaNMemo = llDiaNMemo;
		this.llInput = llInput;
		this.llBleConnected = llBleConnected;
		this.llMemo = llMemo;
		this.llBtDisconnected = llBtDisconnected;
		this.llStandard = llStandard;
		this.llSysNPulse = llSysNPulse;
		this.rlGraph = rlGraph;
		this.rlIsData = rlIsData;
		this.rlNoData = rlNoData;
		this.rlNoDataTitle = rlNoDataTitle;
		this.rlTitle = rlTitle;
		this.tvDia = tvDia;
		this.tvPulse = tvPulse;
		this.tvSys = tvSys;
		this.tvBp = tvBp;
		this.tvDate = tvDate;
		this.tvInput = tvInput;
		this.tvMeasureInfo = tvMeasureInfo;
		this.tvMemo = tvMemo;
		this.tvNoDataBp = tvNoDataBp;
	}

	/**
	 * Takes a nullable model, so an implementation has to treat null as a valid value.
	 */
	public abstract void setMainBpModel(@Nullable MainBpModel mainBpModel);

}

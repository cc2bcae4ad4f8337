/*
 * Exposes the terms-of-service screen's views as public final fields together with a reference to
 * the hosting activity, for a concrete subclass to fill. The subclass supplies the found views
 * through the protected constructor and implements setActivity, the route for giving the binding
 * its activity; the inherited ViewDataBinding handles rebind scheduling.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity;

/**
 * ServiceTermActivity 바인딩 클래스
 */
public abstract class ServiceTermBinding extends ViewDataBinding {
	//region [DATA BINDING 기본]
	
	@NonNull
	public final MaterialButton agreeButton;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView ivAgreeAll;
	@NonNull
	public final ImageView ivJoinType;
	@NonNull
	public final LinearLayout linearTitle;
	@NonNull
	public final LinearLayout llNaviBack;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final TextView tvSubTitle;
	@NonNull
	public final TextView tvAdditionalTerms;
	/**
	 * Typed as plain View, so any view class used for the divider in the layout is accepted
	 * without a cast failure.
	 */
	@NonNull
	public final View divider;

	/**
	 * Defaults to null, so binding code that reads it must handle the case where setActivity has
	 * not stored a value.
	 */
	@Nullable
	protected ServiceTermActivity activity;
	
	protected ServiceTermBinding(Object _bindingComponent, View _root, int _localFieldCount
			, MaterialButton agreeButton
			, CardView cardView
			, ImageView ivAgreeAll
			, ImageView ivJoinType
			, LinearLayout linearTitle
			, LinearLayout llNaviBack
			, RecyclerView recyclerView
			, TextView tvTitle
			, TextView tvSubTitle
			, TextView tvAdditionalTerms
			, View divider
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.agreeButton = agreeButton;
		this.cardView = cardView;
		this.ivAgreeAll = ivAgreeAll;
		this.ivJoinType = ivJoinType;
		this.linearTitle =  linearTitle;
		this.llNaviBack = llNaviBack;
		this.recyclerView = recyclerView;
		this.tvTitle = tvTitle;
		this.tvSubTitle = tvSubTitle;
		this.tvAdditionalTerms = tvAdditionalTerms;
		this.divider = divider;
	}

	/**
	 * Abstract, so the concrete subclass decides how the activity is stored and whether a rebind
	 * follows.
	 */
	public abstract void setActivity(@Nullable ServiceTermActivity activity);
	
	//endregion [DATA BINDING 기본]
	
}

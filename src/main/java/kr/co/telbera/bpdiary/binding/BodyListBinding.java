/*
 * Holds direct references to the body list screen's views: a root ConstraintLayout, a
 * RecyclerView, a no-data image and text pair, and the included toolbar binding. A concrete
 * subclass finds these views and passes them up through the constructor, which stores each one and
 * ties the toolbar binding to this one; the rebind lifecycle comes from ViewDataBinding.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.telbera.bpdiary.activity.body.BodyListActivity;

public abstract class BodyListBinding extends ViewDataBinding {
	//region [ELEMENTS]
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ImageView ivNoData;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView tvNoData;
	@NonNull
	public final ToolbarBinding toolbar;
	//endregion [ELEMENTS]
	
	@Nullable
	protected BodyListActivity activity;

	protected BodyListBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView ivNoData
			, ToolbarBinding toolbar
			, ConstraintLayout rootLayout
			, RecyclerView recyclerView
			, TextView tvNoData
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivNoData = ivNoData;
		this.toolbar = toolbar;
		// Registers the toolbar as a contained binding, so its rebind requests go through this
		// binding instead of being scheduled on their own.
		setContainedBinding(this.toolbar);
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
		this.tvNoData = tvNoData;
	}
}

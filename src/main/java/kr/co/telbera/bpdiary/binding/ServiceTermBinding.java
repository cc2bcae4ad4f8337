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
	public final ImageView imageView1;
	@NonNull
	public final ImageView imageView2;
	@NonNull
	public final LinearLayout linearLayout1;
	@NonNull
	public final LinearLayout linearLayout2;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView textView1;
	@NonNull
	public final TextView textView2;
	@NonNull
	public final TextView textView3;
	@NonNull
	public final View divider;

	/**
	 * Null until setActivity is called by a subclass implementation, so code reading it must
	 * handle null.
	 */
	@Nullable
	protected ServiceTermActivity activity;
	
	/**
	 * Parameters arrive in the same order the fields are declared. divider is last and typed as a
	 * plain View.
	 */
	protected ServiceTermBinding(Object _bindingComponent, View _root, int _localFieldCount
			, MaterialButton agreeButton
			, CardView cardView
			, ImageView imageView1
			, ImageView imageView2
			, LinearLayout linearLayout1
			, LinearLayout linearLayout2
			, RecyclerView recyclerView
			, TextView textView1
			, TextView textView2
			, TextView textView3
			, View divider
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.agreeButton = agreeButton;
		this.cardView = cardView;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.linearLayout1 =  linearLayout1;
		this.linearLayout2 = linearLayout2;
		this.recyclerView = recyclerView;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.divider = divider;
	}

	/**
	 * Null is allowed. The subclass decides what clearing the activity does.
	 */
	public abstract void setActivity(@Nullable ServiceTermActivity activity);
	
	//endregion [DATA BINDING 기본]
	
}

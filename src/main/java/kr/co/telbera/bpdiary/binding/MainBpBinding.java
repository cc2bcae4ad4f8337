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

/**
 * Abstract binding that only holds views. Every view field is assigned once in the constructor,
 * and storing the model is left to subclasses.
 */
public abstract class MainBpBinding extends ViewDataBinding {

	@NonNull
	public final CustomCircleView circleView;
	@NonNull
	public final ImageView imageView1;
	@NonNull
	public final ImageView imageView10;
	@NonNull
	public final ImageView imageView11;
	@NonNull
	public final ImageView imageView2;
	@NonNull
	public final ImageView imageView3;
	@NonNull
	public final ImageView imageView4;
	@NonNull
	public final ImageView imageView5;
	@NonNull
	public final ImageView imageView6;
	@NonNull
	public final ImageView imageView7;
	@NonNull
	public final ImageView imageView8;
	@NonNull
	public final ImageView imageView9;
	@NonNull
	public final LinearLayout layout1;
	@NonNull
	public final LinearLayout layout10;
	@NonNull
	public final LinearLayout layout11;
	@NonNull
	public final LinearLayout layout2;
	@NonNull
	public final LinearLayout layout3;
	@NonNull
	public final LinearLayout layout4;
	@NonNull
	public final LinearLayout layout5;
	@NonNull
	public final LinearLayout layout6;
	@NonNull
	public final LinearLayout layout7;
	@NonNull
	public final LinearLayout layout8;
	@NonNull
	public final LinearLayout layout9;
	@NonNull
	public final RelativeLayout relativeLayout1;
	@NonNull
	public final RelativeLayout relativeLayout2;
	@NonNull
	public final RelativeLayout relativeLayout3;
	@NonNull
	public final RelativeLayout relativeLayout4;
	@NonNull
	public final TextView textView1;
	@NonNull
	public final TextView textView2;
	@NonNull
	public final TextView textView3;
	@NonNull
	public final TextView textView4;
	@NonNull
	public final TextView textView5;
	@NonNull
	public final TextView textView6;
	@NonNull
	public final TextView textView7;
	@NonNull
	public final TextView textView8;
	@NonNull
	public final TextView textView9;

	/**
	 * Stays null until a subclass stores what setMainBpModel receives. Subclasses reading it must
	 * handle null.
	 */
	protected MainBpModel mMainBpModel;

	/**
	 * The parameter order is not the field order. imageView10 and imageView11 follow imageView9,
	 * and layout11 sits between relativeLayout2 and relativeLayout3. A subclass that casts from an
	 * index array must follow this list, or a cast fails with ClassCastException.
	 */
	protected MainBpBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CustomCircleView circleView
			, ImageView imageView1
			, ImageView imageView2
			, ImageView imageView3
			, ImageView imageView4
			, ImageView imageView5
			, ImageView imageView6
			, ImageView imageView7
			, ImageView imageView8
			, ImageView imageView9
			, ImageView imageView10
			, ImageView imageView11
			, LinearLayout layout1
			, LinearLayout layout2
			, LinearLayout layout3
			, LinearLayout layout4
			, LinearLayout layout5
			, LinearLayout layout6
			, LinearLayout layout7
			, LinearLayout layout8
			, LinearLayout layout9
			, LinearLayout layout10
			, RelativeLayout relativeLayout1
			, RelativeLayout relativeLayout2
			, LinearLayout layout11
			, RelativeLayout relativeLayout3
			, RelativeLayout relativeLayout4
			, TextView textView1
			, TextView textView2
			, TextView textView3
			, TextView textView4
			, TextView textView5
			, TextView textView6
			, TextView textView7
			, TextView textView8
			, TextView textView9
	) {
		// super must run first. _localFieldCount is passed through unchanged and decides how many
		// observed fields the base tracks.
		super(_bindingComponent, _root, _localFieldCount);
		this.circleView = circleView;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.imageView5 = imageView5;
		this.imageView6 = imageView6;
		this.imageView7 = imageView7;
		this.imageView8 = imageView8;
		this.imageView9 = imageView9;
		this.imageView10 = imageView10;
		this.imageView11 = imageView11;
		this.layout1 = layout1;
		this.layout2 = layout2;
		this.layout3 = layout3;
		this.layout4 = layout4;
		this.layout5 = layout5;
		this.layout6 = layout6;
		this.layout7 = layout7;
		this.layout8 = layout8;
		this.layout9 = layout9;
		this.layout10 = layout10;
		this.relativeLayout1 = relativeLayout1;
		this.relativeLayout2 = relativeLayout2;
		this.layout11 = layout11;
		this.relativeLayout3 = relativeLayout3;
		this.relativeLayout4 = relativeLayout4;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.textView9 = textView9;
	}

	/**
	 * Null is allowed. What a null model shows is decided by the subclass.
	 */
	public abstract void setMainBpModel(@Nullable MainBpModel mainBpModel);

}

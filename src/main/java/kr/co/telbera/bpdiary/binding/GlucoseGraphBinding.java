package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.GlucoseGraphModel;

/**
 * Holds the glucose graph screen views and the included toolbar. Binding the model is left to a
 * subclass through setModel.
 */
public abstract class GlucoseGraphBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView imageView1;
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
    public final LinearLayout layout1;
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
    public final RelativeLayout layout9;
    @NonNull
    public final LinearLayout layout10;
    @NonNull
    public final LinearLayout layout11;
    @NonNull
    public final LinearLayout layout12;
    @NonNull
    public final LinearLayout layout13;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView textView1;
    /**
     * textView10 is declared right after textView1 but is the last constructor argument.
     */
    @NonNull
    public final TextView textView10;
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
     * Parameter names do not match the fields. relativeLayout becomes layout9, linearLayout9 to
     * linearLayout12 become layout10 to layout13, relativeLayout2 to relativeLayout8 become
     * relativeLayout1 to relativeLayout7, and textView becomes textView1. Arguments are
     * positional, so callers must pass views in exactly this sequence.
     */
    protected GlucoseGraphBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView2,
                                  ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, View view2,
                                  LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
                                  LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
                                  RelativeLayout relativeLayout, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11,
                                  LinearLayout linearLayout12, ListView listView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
                                  RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
                                  RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, ToolbarBinding settingListBinding,
                                  TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                                  TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        // view2, passed after the six images, becomes the divider.
        this.dividerView = view2;
        this.layout1 = linearLayout;
        this.layout2 = linearLayout2;
        this.layout3 = linearLayout3;
        this.layout4 = linearLayout4;
        this.layout5 = linearLayout5;
        this.layout6 = linearLayout6;
        this.layout7 = linearLayout7;
        this.layout8 = linearLayout8;
        this.layout9 = relativeLayout;
        this.layout10 = linearLayout9;
        this.layout11 = linearLayout10;
        this.layout12 = linearLayout11;
        this.layout13 = linearLayout12;
        this.listView = listView;
        this.relativeLayout1 = relativeLayout2;
        this.relativeLayout2 = relativeLayout3;
        this.relativeLayout3 = relativeLayout4;
        this.relativeLayout4 = relativeLayout5;
        this.relativeLayout5 = relativeLayout6;
        this.relativeLayout6 = relativeLayout7;
        this.relativeLayout7 = relativeLayout8;
        this.toolbar = settingListBinding;
        // Registers the toolbar as a child binding so that its rebinds run through this binding.
        setContainedBinding(settingListBinding);
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
    }

    /**
     * Accepts null.
     */
    public abstract void setModel(@Nullable GlucoseGraphModel model);
}

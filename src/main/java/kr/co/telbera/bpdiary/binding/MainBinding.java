package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.model.MainViewModel;

/**
 * Base binding for the main screen. It holds plain view references, six included bindings and one
 * MainViewModel variable.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final View view1;

    public final BodyInputBaseBinding bodyInputBase;

    public final MainBpBinding mainBp;

    public final MainGlucoseBinding mainGlucose;

    public final ViewPagerBaseBinding viewPagerBase;

    public final MainSettingBinding mainSetting;

    public final LayoutMainWsBinding layoutMainWs;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final ConstraintLayout constraintLayout;
    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final RelativeLayout relativeLayout4;

    public final RelativeLayout relativeLayout5;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * Parameters of the same type sit next to each other, so swapping two of them still compiles
     * but binds the wrong view to a field.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView imageView1, ImageView imageView2, ImageView imageView3,
                          ImageView imageView4, ImageView imageView5, ImageView imageView6, View view1,
                          BodyInputBaseBinding bodyInputBase, MainBpBinding mainBp, MainGlucoseBinding mainGlucose,
                          ViewPagerBaseBinding viewPagerBase, MainSettingBinding mainSetting, LayoutMainWsBinding layoutMainWs,
                          LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
                          LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
                          LinearLayout linearLayout7, LinearLayout linearLayout8, ConstraintLayout constraintLayout,
                          RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
                          RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextView textView1, TextView textView2,
                          TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.view1 = view1;
        this.bodyInputBase = bodyInputBase;
        // Each included binding is registered as contained in this one, so its rebind requests are
        // handled along with this binding's.
        setContainedBinding(bodyInputBase);
        this.mainBp = mainBp;
        setContainedBinding(mainBp);
        this.mainGlucose = mainGlucose;
        setContainedBinding(mainGlucose);
        this.viewPagerBase = viewPagerBase;
        setContainedBinding(viewPagerBase);
        this.mainSetting = mainSetting;
        setContainedBinding(mainSetting);
        this.layoutMainWs = layoutMainWs;
        setContainedBinding(layoutMainWs);
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.constraintLayout = constraintLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * The only declared variable of this layout; setViewModel is its setter.
     */
    protected MainViewModel viewModel;

    public abstract void setViewModel(MainViewModel viewModel);
}

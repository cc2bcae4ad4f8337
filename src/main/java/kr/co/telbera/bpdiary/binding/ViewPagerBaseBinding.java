package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomViewPager;

/**
 * Base binding for a pager layout with a header, five item rows, seven images, eight texts and a
 * CustomViewPager. It only holds the views; the subclass maps them and passes them in.
 */
public abstract class ViewPagerBaseBinding extends ViewDataBinding {

    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ImageView imageTop;
    public final ImageView imageBottom;
    public final ImageView imageIconA;
    public final ImageView imageIconB;
    public final ImageView imageIconC;
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutItemA;
    public final LinearLayout layoutItemB;
    public final LinearLayout layoutItemC;
    public final LinearLayout layoutItemD;
    public final LinearLayout layoutItemE;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final CustomViewPager pager;

    /**
     * The order of the view parameters must match the subclass's call exactly. Same-typed
     * neighbours, such as the eight TextViews, would be swapped silently if the order changed.
     */
    protected ViewPagerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageLeft
        , ImageView imageRight
        , ImageView imageTop
        , ImageView imageBottom
        , ImageView imageIconA
        , ImageView imageIconB
        , ImageView imageIconC
        , LinearLayout layoutHeader
        , LinearLayout layoutItemA
        , LinearLayout layoutItemB
        , LinearLayout layoutItemC
        , LinearLayout layoutItemD
        , LinearLayout layoutItemE
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        , TextView textSix
        , TextView textSeven
        , TextView textEight
        , CustomViewPager pager
    ) {
        // localFieldCount comes from the subclass and is the number of observed objects it handles
        // as local fields.
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageIconA = imageIconA;
        this.imageIconB = imageIconB;
        this.imageIconC = imageIconC;
        this.layoutHeader = layoutHeader;
        this.layoutItemA = layoutItemA;
        this.layoutItemB = layoutItemB;
        this.layoutItemC = layoutItemC;
        this.layoutItemD = layoutItemD;
        this.layoutItemE = layoutItemE;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.pager = pager;
    }
}

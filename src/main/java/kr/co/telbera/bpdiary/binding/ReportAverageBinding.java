package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.customview.CustomCircleView;

/**
 * Holds pin-pad views only. It declares no variables and no setter, so all behaviour lives with
 * the code that uses these fields. It has five key buttons, six pin dots, one delete image,
 * fourteen key layouts and 52 text views.
 */
public abstract class ReportAverageBinding extends ViewDataBinding {

    public final Button keyButton1;
    public final Button keyButton2;
    public final Button keyButton3;
    public final Button keyButton4;
    public final Button keyButton5;
    /**
     * There are exactly six dot views. Showing more digits needs new fields and new constructor
     * arguments.
     */
    public final CustomCircleView pinDot1;
    public final CustomCircleView pinDot2;
    public final CustomCircleView pinDot3;
    public final CustomCircleView pinDot4;
    public final CustomCircleView pinDot5;
    public final CustomCircleView pinDot6;
    public final ImageView deleteImage;
    public final LinearLayout keyLayout1;
    public final LinearLayout keyLayout2;
    public final LinearLayout keyLayout3;
    public final LinearLayout keyLayout4;
    public final LinearLayout keyLayout5;
    public final LinearLayout keyLayout6;
    public final LinearLayout keyLayout7;
    public final LinearLayout keyLayout8;
    public final LinearLayout keyLayout9;
    public final LinearLayout keyLayout10;
    public final LinearLayout keyLayout11;
    public final LinearLayout keyLayout12;
    public final LinearLayout keyLayout13;
    public final LinearLayout keyLayout14;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    public final TextView textView35;
    public final TextView textView36;
    public final TextView textView37;
    public final TextView textView38;
    public final TextView textView39;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView42;
    public final TextView textView43;
    public final TextView textView44;
    public final TextView textView45;
    public final TextView textView46;
    public final TextView textView47;
    public final TextView textView48;
    public final TextView textView49;
    public final TextView textView50;
    public final TextView textView51;
    public final TextView textView52;


    /**
     * Arguments are positional, and many share a type. A swapped pair of same-typed views still
     * compiles, so callers must keep the exact order of the fields above. Every field is final and
     * assigned once here.
     */
    protected ReportAverageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button keyButton1, Button keyButton2, Button keyButton3, Button keyButton4, Button keyButton5, CustomCircleView pinDot1, CustomCircleView pinDot2, CustomCircleView pinDot3, CustomCircleView pinDot4, CustomCircleView pinDot5, CustomCircleView pinDot6, ImageView deleteImage, LinearLayout keyLayout1, LinearLayout keyLayout2, LinearLayout keyLayout3, LinearLayout keyLayout4, LinearLayout keyLayout5, LinearLayout keyLayout6, LinearLayout keyLayout7, LinearLayout keyLayout8, LinearLayout keyLayout9, LinearLayout keyLayout10, LinearLayout keyLayout11, LinearLayout keyLayout12, LinearLayout keyLayout13, LinearLayout keyLayout14, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38, TextView textView39, TextView textView40, TextView textView41, TextView textView42, TextView textView43, TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48, TextView textView49, TextView textView50, TextView textView51, TextView textView52) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.pinDot1 = pinDot1;
        this.pinDot2 = pinDot2;
        this.pinDot3 = pinDot3;
        this.pinDot4 = pinDot4;
        this.pinDot5 = pinDot5;
        this.pinDot6 = pinDot6;
        this.deleteImage = deleteImage;
        this.keyLayout1 = keyLayout1;
        this.keyLayout2 = keyLayout2;
        this.keyLayout3 = keyLayout3;
        this.keyLayout4 = keyLayout4;
        this.keyLayout5 = keyLayout5;
        this.keyLayout6 = keyLayout6;
        this.keyLayout7 = keyLayout7;
        this.keyLayout8 = keyLayout8;
        this.keyLayout9 = keyLayout9;
        this.keyLayout10 = keyLayout10;
        this.keyLayout11 = keyLayout11;
        this.keyLayout12 = keyLayout12;
        this.keyLayout13 = keyLayout13;
        this.keyLayout14 = keyLayout14;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.textView51 = textView51;
        this.textView52 = textView52;
    }
}

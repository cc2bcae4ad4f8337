package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Base class for report chart bindings, holding 34 views as public final fields. These include one
 * bubble chart and three line charts from MPAndroidChart.
 */
public abstract class ReportChartBaseBinding extends ViewDataBinding {

    public final BubbleChart bubbleChart;

    public final Button firstButton, secondButton, thirdButton;

    public final ImageView firstImageView, secondImageView;

    public final LineChart firstLineChart, secondLineChart, thirdLineChart;

    public final LinearLayout firstLayout, secondLayout, thirdLayout
            , fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout;

    public final RelativeLayout firstRelativeLayout, secondRelativeLayout;

    public final TextView textViewFirst, textViewSecond, textViewThird, textViewFourth, textViewFifth, textViewSixth
            , textViewSeventh, textViewEighth, textViewNinth, textViewTenth, textViewEleventh, textViewTwelfth
            , textViewThirteenth;



    /**
     * Parameter order is not field order: secondImageView comes after tenthLayout, separated from
     * firstImageView. Arguments of the same type can be swapped without a compile error, and they
     * then set the wrong field.
     */
    protected ReportChartBaseBinding(Object bindingComponent, View root, int localFieldCount
        , BubbleChart bubbleChart
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , ImageView firstImageView
        , LineChart firstLineChart
        , LineChart secondLineChart
        , LineChart thirdLineChart
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , LinearLayout fourthLayout
        , LinearLayout fifthLayout
        , LinearLayout sixthLayout
        , LinearLayout seventhLayout
        , LinearLayout eighthLayout
        , LinearLayout ninthLayout
        , LinearLayout tenthLayout
        , ImageView secondImageView
        , RelativeLayout firstRelativeLayout
        , RelativeLayout secondRelativeLayout
        , TextView textViewFirst
        , TextView textViewSecond
        , TextView textViewThird
        , TextView textViewFourth
        , TextView textViewFifth
        , TextView textViewSixth
        , TextView textViewSeventh
        , TextView textViewEighth
        , TextView textViewNinth
        , TextView textViewTenth
        , TextView textViewEleventh
        , TextView textViewTwelfth
        , TextView textViewThirteenth
        ) {
        // Each parameter goes to the field of the same name, so the field a view lands in depends
        // only on its argument position.
        super(bindingComponent, root, localFieldCount);
        this.bubbleChart = bubbleChart;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstImageView = firstImageView;
        this.firstLineChart = firstLineChart;
        this.secondLineChart = secondLineChart;
        this.thirdLineChart = thirdLineChart;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthLayout = ninthLayout;
        this.tenthLayout = tenthLayout;
        this.secondImageView = secondImageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
        this.textViewSixth = textViewSixth;
        this.textViewSeventh = textViewSeventh;
        this.textViewEighth = textViewEighth;
        this.textViewNinth = textViewNinth;
        this.textViewTenth = textViewTenth;
        this.textViewEleventh = textViewEleventh;
        this.textViewTwelfth = textViewTwelfth;
        this.textViewThirteenth = textViewThirteenth;
    }

}

package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the report screen's views. There are no variables, so the subclass only supplies views.
 */
public abstract class ReportChartsBinding extends ViewDataBinding {

    public final BarChart chartBp;
    public final BarChart chartGlucose;
    public final BarChart chartWeight;
    public final Button saveButton;
    public final Button shareButton;
    public final Button deleteButton;
    public final ImageView logoImage;
    public final LinearLayout bpCard;
    public final LinearLayout glucoseCard;
    public final LinearLayout weightCard;
    public final LinearLayout settingCard;
    public final LinearLayout bodyCard;
    public final LinearLayout reportCard;
    public final LinearLayout parentsCard;
    public final LinearLayout extraCard;
    public final LinearLayout summaryCard;
    public final LinearLayout detailCard;
    public final LinearLayout footerCard;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView valueView;
    public final TextView unitView;

    /**
     * Arguments are assigned in parameter order. Swapping two views of the same type would still
     * compile but would bind the wrong view.
     */
    protected ReportChartsBinding(Object bindingComponent, View root, int localFieldCount,
      BarChart chartBp,BarChart chartGlucose,BarChart chartWeight,Button saveButton,Button shareButton,Button deleteButton,ImageView logoImage,LinearLayout bpCard,LinearLayout glucoseCard,LinearLayout weightCard,LinearLayout settingCard,LinearLayout bodyCard,LinearLayout reportCard,LinearLayout parentsCard,LinearLayout extraCard,LinearLayout summaryCard,LinearLayout detailCard,LinearLayout footerCard,ScrollView scrollView,TextView titleView,TextView dateView,TextView valueView,TextView unitView) {
        super(bindingComponent, root,localFieldCount);
        this.chartBp = chartBp;
        this.chartGlucose = chartGlucose;
        this.chartWeight = chartWeight;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.logoImage = logoImage;
        this.bpCard = bpCard;
        this.glucoseCard = glucoseCard;
        this.weightCard = weightCard;
        this.settingCard = settingCard;
        this.bodyCard = bodyCard;
        this.reportCard = reportCard;
        this.parentsCard = parentsCard;
        this.extraCard = extraCard;
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.footerCard = footerCard;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.valueView = valueView;
        this.unitView = unitView;
    }
}

/*
 * Exposes one layout's confirm button, seven report-item bindings and toolbar so screen code can
 * reach each included item through a typed field. The protected constructor is the only place
 * these fields are set, and it links each nested binding to this one as it goes.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Seven ReportItemBinding items plus a toolbar, all nested bindings. confirmButton is the only
 * plain view.
 */
public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ReportItemBinding itemAverage;
    public final ReportItemBinding itemAchieveGoal;
    public final ReportItemBinding itemDistributionChart;
    public final ReportItemBinding itemMeasurementPattern;
    public final ReportItemBinding itemSelfCare;
    public final ReportItemBinding itemSurvey;
    public final ReportItemBinding itemVariation;
    public final ToolbarBinding toolbar;

    /**
     * Seven of the parameters share the ReportItemBinding type, so a subclass that passed two of
     * them in the wrong order would still compile but would attach the wrong item to the field.
     */
    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ReportItemBinding itemAverage, ReportItemBinding itemAchieveGoal, ReportItemBinding itemDistributionChart, ReportItemBinding itemMeasurementPattern, ReportItemBinding itemSelfCare, ReportItemBinding itemSurvey, ReportItemBinding itemVariation, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.itemAverage = itemAverage;
        // Each nested binding is passed to setContainedBinding immediately after its field is
        // assigned.
        // confirmButton is not passed.
        setContainedBinding(this.itemAverage);
        this.itemAchieveGoal = itemAchieveGoal;
        setContainedBinding(this.itemAchieveGoal);
        this.itemDistributionChart = itemDistributionChart;
        setContainedBinding(this.itemDistributionChart);
        this.itemMeasurementPattern = itemMeasurementPattern;
        setContainedBinding(this.itemMeasurementPattern);
        this.itemSelfCare = itemSelfCare;
        setContainedBinding(this.itemSelfCare);
        this.itemSurvey = itemSurvey;
        setContainedBinding(this.itemSurvey);
        this.itemVariation = itemVariation;
        setContainedBinding(this.itemVariation);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}

package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

import kr.co.telbera.bpdiary.customview.chart.ChartPeriod;

/**
 * Blood-pressure graph screen model, handed to GraphBinding/GraphScreenBinding (variable 8). Its
 * bindings read no property; the screen keeps the chosen period in it.
 */
public class BpGraphModel extends BaseObservable {
    private ChartPeriod period = ChartPeriod.ALL;

    public ChartPeriod getPeriod() {
        return period;
    }

    public void setPeriod(ChartPeriod period) {
        this.period = period;
    }
}

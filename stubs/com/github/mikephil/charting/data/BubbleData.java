/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import java.util.List;

public class BubbleData extends ChartData<IBubbleDataSet> {
    private float highlightCircleWidth = 2.5f;

    public BubbleData(List<IBubbleDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of the ring drawn round a highlighted bubble, in dp. */
    public void setHighlightCircleWidth(float width) {
        highlightCircleWidth = width;
    }

    public float getHighlightCircleWidth() {
        return highlightCircleWidth;
    }
}

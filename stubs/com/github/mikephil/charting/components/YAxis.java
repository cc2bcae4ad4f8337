/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { INSIDE_CHART }

    /**
     * Ignored here; in the library, this places the labels.
     */
    public void setPosition(YAxisLabelPosition position) {
    }
}

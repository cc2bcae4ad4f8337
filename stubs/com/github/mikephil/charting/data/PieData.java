/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}

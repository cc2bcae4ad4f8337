/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap between slices, in dp; not drawn here. */
    public void setSliceSpace(float space) {
    }

    /** How far a highlighted slice moves out, in dp; not drawn here. */
    public void setSelectionShift(float shift) {
    }
}

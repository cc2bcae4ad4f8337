/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> implements IBubbleDataSet {
    public BubbleDataSet(List<BubbleEntry> values, String label) {
        super(values, label);
    }

    /** When off, entry sizes are taken as they are instead of relative to the largest one; not drawn here. */
    public void setNormalizeSizeEnabled(boolean enabled) {
    }
}

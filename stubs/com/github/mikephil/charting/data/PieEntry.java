/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

/** A slice: its value is the entry's y; its label is not kept. */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
    }
}

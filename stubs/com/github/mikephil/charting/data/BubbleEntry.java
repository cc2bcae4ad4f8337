/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.data;

/** A bubble at (x, y) of the given size. */
public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size, Object data) {
        super(x, y, data);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}

/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;

/** Draws each entry as a circle whose radius grows with its size (size 1: a tenth of the height). */
public class BubbleChart extends BarLineChartBase<BubbleData> {
    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, Entry entry, float x, float y) {
        // The library instead scales each bubble against the largest size in the data.
        canvas.drawCircle(x, y, Math.max(2f, ((BubbleEntry) entry).getSize() * getHeight() / 10f), paint);
    }
}

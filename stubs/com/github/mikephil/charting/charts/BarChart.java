/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

/** Draws each entry as a bar from the bottom of the range up to its value. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected void drawEntry(Canvas canvas, Entry entry, float x, float y) {
        // The bar width is fixed here, whereas the library sizes bars from the data's bar width.
        float halfWidth = getWidth() / 60f;
        canvas.drawRect(x - halfWidth, y, x + halfWidth, getHeight() * 0.9f, paint);
    }
}

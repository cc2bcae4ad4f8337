/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with x and y axes. Each entry is drawn by drawEntry at its place within the range: the
 * axis minimum and maximum where the app set them, else the data's.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These four setters are ignored: this stub draws no grid background and offers none of the
     * library's pinch, double-tap or scale zooming.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, T data) {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? xMin : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? xMax : xAxis.getAxisMaximum();
        // Only the left axis sets the y range; the library scales data sets bound to the right
        // axis by that axis instead.
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? yMin : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? yMax : axisLeft.getAxisMaximum();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                paint.setColor(colorOf(set, i));
                drawEntry(canvas, entry, xPixel(entry.getX()), yPixel(entry.getY()));
            }
        }
    }

    /** Draws one entry whose value sits at (x, y); a small dot unless overridden. */
    protected void drawEntry(Canvas canvas, Entry entry, float x, float y) {
        canvas.drawCircle(x, y, 4f, paint);
    }

    /** Pixel of an x value, a tenth of the width kept free on each side. */
    protected float xPixel(float x) {
        float inset = getWidth() / 10f;
        return inset + (xMax > xMin ? (x - xMin) / (xMax - xMin) : 0.5f) * (getWidth() - 2 * inset);
    }

    /** Pixel of a y value, the bottom tenth kept free. */
    protected float yPixel(float y) {
        float bottom = getHeight() * 0.9f;
        return bottom - (yMax > yMin ? (y - yMin) / (yMax - yMin) : 0.5f) * bottom * 0.9f;
    }

    @Override
    protected float[] pointOf(Highlight highlight) {
        return new float[]{xPixel(highlight.getX()), yPixel(highlight.getY())};
    }
}

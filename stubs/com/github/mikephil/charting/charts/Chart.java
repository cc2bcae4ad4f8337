/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart view holding its data, description, legend, marker and highlighted value. It draws a
 * light frame, then the data as plain shapes (see drawData), then the marker at the highlight.
 * Touch gestures are not rebuilt: their settings are accepted and have no effect.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private MarkerView marker;
    private Highlight highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** New data drops the highlight of the old. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Ignored here; in the library, turning touch off stops all gestures on the chart.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Ignored here; in the library, turning this off stops taps from highlighting values.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(x, Float.NaN, dataSetIndex, callListener);
    }

    /**
     * Highlights the entry of data set dataSetIndex nearest to x (y NaN: the entry's own y). A
     * data set index out of range, or no data, clears the highlight. No listener is called.
     */
    public void highlightValue(float x, float y, int dataSetIndex, boolean callListener) {
        Entry entry = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            entry = entryFor(data.getDataSetByIndex(dataSetIndex), x);
        }
        highlighted = entry == null ? null : new Highlight(x, Float.isNaN(y) ? entry.getY() : y, dataSetIndex);
        invalidate();
    }

    /** The highlighted values, or null when none is. */
    public Highlight[] getHighlighted() {
        return highlighted == null ? null : new Highlight[]{highlighted};
    }

    /** The entry nearest to x in the set, or null when the set is empty. */
    protected Entry entryFor(IDataSet<? extends Entry> set, float x) {
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = entry;
            }
        }
        return nearest;
    }

    /** Color i of the set, its colours taken in turn. */
    protected static int colorOf(IDataSet<? extends Entry> set, int i) {
        return set.getColors().isEmpty() ? Color.GRAY : set.getColors().get(i % set.getColors().size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, paint);
        paint.setStyle(Paint.Style.FILL);
        // With no data, the library draws its no-data text; this stub draws only the frame.
        if (data == null) {
            return;
        }
        drawData(canvas, data);
        if (marker != null && highlighted != null) {
            float[] point = pointOf(highlighted);
            // The library calls the marker's refreshContent with the entry and highlight before
            // drawing it; this stub goes straight to draw.
            marker.draw(canvas, point[0], point[1]);
        }
    }

    /** Draws the data as plain shapes. */
    protected abstract void drawData(Canvas canvas, T data);

    /** The pixel where a highlighted value sits, as set by the last drawData. */
    protected abstract float[] pointOf(Highlight highlight);
}

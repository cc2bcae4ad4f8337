/*
 * Holds the selection as two fractions of the range and converts only at the edges. normalize
 * turns values into fractions, toX turns fractions into pixel positions inset by the thumb radius,
 * and toValue turns fractions back into reported numbers. Both the touch handling and the setters
 * clamp the fractions to 0..1 and keep them gap() apart. The listener is called on lift or cancel,
 * and also during a drag when notifyWhileDragging is set.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kr.co.telbera.bpdiary.R;

/**
 * A slider with two thumbs that picks a range. The layout gives the whole-number range and gap
 * (attributes absoluteMinValue, absoluteMaxValue, minGap) and values are then reported as
 * Integer. After setRangeValues with decimals they are reported as Double, to one decimal place.
 * Touching moves the nearer thumb, and the thumbs stay at least the gap apart.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }

    /**
     * These are the range ends in real units; changing them does not rescale the selection, so
     * each thumb keeps its fraction.
     */
    private double absoluteMin;
    private double absoluteMax;
    private double minGap;
    /**
     * This chooses the rounding in toValue: whole Integer values when false, Double to one decimal
     * when true.
     */
    private boolean decimal = false;
    // Selected values as fractions of the whole range
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private boolean draggingMin;
    /**
     * Off by default, so a drag only redraws and the listener is called once on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is 12 dp in pixels and also sets the track inset, the stroke width and the measured
     * size.
     */
    private final float thumbRadius;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        absoluteMin = a.getInt(R.styleable.RangeSeekBar_absoluteMinValue, 0);
        absoluteMax = a.getInt(R.styleable.RangeSeekBar_absoluteMaxValue, 100);
        minGap = a.getInt(R.styleable.RangeSeekBar_minGap, 0);
        a.recycle();
        // For example, 36 pixels at density 3.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRangeValues(Number min, Number max) {
        absoluteMin = min.doubleValue();
        absoluteMax = max.doubleValue();
        // Any non-Integer argument, even a Long or 5.0, turns on decimal output; two Integers turn
        // it back off.
        decimal = !(min instanceof Integer && max instanceof Integer);
        invalidate();
    }

    public void setMinGap(double minGap) {
        // The new gap applies from the next clamp on; the thumbs are not moved now to meet it.
        this.minGap = minGap;
    }

    public void setSelectedMinValue(Number value) {
        // Example: with range 0..200, gap 10 and max at 0.5, setting min 150 gives 0.75, which is
        // capped to 0.5 - 0.05 = 0.45, so min reports 90. Set the range first, because normalize
        // uses the current range.
        normalizedMin = Math.max(0d, Math.min(normalize(value.doubleValue()), normalizedMax - gap()));
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        // When both ends change, order matters, because each end is clamped against the other's
        // current fraction.
        normalizedMax = Math.min(1d, Math.max(normalize(value.doubleValue()), normalizedMin + gap()));
        invalidate();
    }

    private double normalize(double value) {
        // An empty range maps every value to 0 instead of dividing by zero.
        return absoluteMax == absoluteMin ? 0d : (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private double gap() {
        // Example: minGap 10 on a range of 0..200 gives 0.05.
        return absoluteMax == absoluteMin ? 0d : minGap / (absoluteMax - absoluteMin);
    }

    private Number toValue(double normalized) {
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (decimal) {
            // Example: 36.47 becomes 364.7, rounds to 365, and is reported as 36.5.
            return Math.round(value * 10) / 10d;
        }
        // Rounds half up to the nearest whole number and boxes the result as an Integer.
        return (int) Math.round(value);
    }

    private float toX(double normalized) {
        // Example: with width 600 and radius 36, fraction 0.5 gives 36 + 0.5 * 528 = 300; the ends
        // sit one radius in, so the thumbs are not clipped.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // This is the touch x as an unclamped fraction of the track; Math.max(1f, …) avoids a zero
        // or negative divisor when the view is narrower than two thumbs.
        double position = (event.getX() - thumbRadius) / Math.max(1f, getWidth() - 2 * thumbRadius);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie picks the min thumb, so when the thumbs overlap a drag moves min.
                draggingMin = Math.abs(event.getX() - toX(normalizedMin)) <= Math.abs(event.getX() - toX(normalizedMax));
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touched spot moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    // Dragging past the max thumb stops gap() short of it, so the thumbs never
                    // swap.
                    normalizedMin = Math.max(0d, Math.min(position, normalizedMax - gap()));
                } else {
                    normalizedMax = Math.min(1d, Math.max(position, normalizedMin + gap()));
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the values even when nothing moved, such as after a tap on a thumb.
                notifyListener();
                return true;
        }
        // Other actions, including extra-pointer events, get the default View handling.
        return super.onTouchEvent(event);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, toValue(normalizedMin), toValue(normalizedMax));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 200 dp wide, since 200 * radius / 12 equals 200 * density, and exactly
        // two radii tall.
        setMeasuredDimension(resolveSize(Math.round(200 * thumbRadius / 12), widthMeasureSpec),
                resolveSize(Math.round(2 * thumbRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        // The full track is drawn in grey first, then the selected span and both thumbs over it in
        // the second color.
        canvas.drawLine(toX(0), centerY, toX(1), centerY, paint);
        paint.setColor(Color.rgb(0x18, 0x69, 0xc7));
        canvas.drawLine(toX(normalizedMin), centerY, toX(normalizedMax), centerY, paint);
        canvas.drawCircle(toX(normalizedMin), centerY, thumbRadius, paint);
        canvas.drawCircle(toX(normalizedMax), centerY, thumbRadius, paint);
    }
}

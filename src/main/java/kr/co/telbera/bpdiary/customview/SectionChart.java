/*
 * Draws a horizontal bar split into colored sections on a 0–100 scale, with rounded ends, tick
 * marks along the bottom and a bitmap marker placed at a value on the same scale. Callers supply
 * sections, matching colors, bar height, padding and the marker through the setters. onDraw reads
 * all of them each time it runs and derives the unit width and cap radius from the current canvas
 * size.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import kr.co.telbera.bpdiary.R;

public class SectionChart extends View {
    public enum DrawState {INIT, START, STOP, DRAW_START, DRAW_END}

    /**
     * Needs an entry for every section index, because each section reads its color from here by
     * the same index.
     */
    private int[] sectionColors;
    private float viewWidth = 0, viewHeight = 0;
    private float[] sections;

    private Paint barPaint = new Paint();
    private Paint markerPaint = new Paint();
    /**
     * unitWidth is the pixel width of one unit on the 0–100 scale, recomputed on each draw from
     * the width left after padding.
     */
    private float unitWidth, paddingLeft = 0, paddingRight = 0;
    private float barHeight = 1, radius;
    private Bitmap marker;
    private float markerValue = 0;

    public SectionChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        sections = new float[0];
        sectionColors = new int[0];
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setMarkerValue(float value) {
        this.markerValue = value;
    }

    /**
     * Converts left and right from dp to pixels; top and bottom are accepted but not stored.
     */
    public void setChartPadding(int left, int top, int right, int bottom) {
        paddingLeft = dpToPx(left);
        paddingRight = dpToPx(right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;

        try {
            viewWidth = canvas.getWidth();
            viewHeight = canvas.getHeight();
            // Example: a 1000 px canvas with no padding gives 10 px per unit.
            unitWidth = (viewWidth - paddingLeft - paddingRight) / 100f;
            radius =  barHeight / 2;

            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.color_fbfbfb));
            // Example with sections {30, 40, 30} and 10 px units: the first ends at 300, the
            // middle spans 300 to 700, and the last fills from 700 to the right cap whatever its
            // own value.
            for (int index = 0; index < sections.length; index++) {
                barPaint.setColor(sectionColors[index]);
                float right = left + sections[index] * unitWidth;
                if (index == 0) {
                    // Left padding is added only here, so every later section is already offset by
                    // it.
                    left = right + paddingLeft;
                    // The round cap is centered one radius in, so the bar's left edge sits exactly
                    // at the padding.
                    canvas.drawCircle(paddingLeft + radius, radius, radius, barPaint);
                    canvas.drawRect(paddingLeft + radius, 0, left, barHeight, barPaint);
                } else {
                    if (index == sections.length - 1) {
                        canvas.drawCircle(viewWidth - radius - paddingRight, radius, radius, barPaint);
                        canvas.drawRect(left, 0, viewWidth - radius - paddingRight, barHeight, barPaint);
                    } else {
                        canvas.drawRect(left, 0, right, barHeight, barPaint);
                        left = right;
                    }
                }
            }

            int left_level = 0;
            int right_level = 0;

            // Tick marks along the bottom: a long tick every fifth unit, short ones between
            barPaint.setColor(Color.GRAY);
            for (float initX = unitWidth; initX < viewWidth; initX += unitWidth) {
                float leftX = paddingLeft - radius + initX;
                // rightX starts one unit to the right of the bar start and moves left by one unit
                // per step, so ticks are drawn leftward from there only while it stays positive.
                float rightX = paddingLeft - radius + unitWidth * 2 - initX;
                if (rightX > 0) {
                    // A long tick is drawn when the counter is 0 or 5, after which it becomes 1,
                    // so every fifth step gets a long tick.
                    if (right_level == 0 || right_level > 4) {
                        canvas.drawLine(rightX, viewHeight, rightX, viewHeight - dpToPx(10), barPaint);
                        right_level = 0;
                    } else {
                        canvas.drawLine(rightX, viewHeight, rightX, viewHeight - dpToPx(5), barPaint);
                    }
                    right_level++;
                }

                if (left_level == 0 || left_level > 4) {
                    canvas.drawLine(leftX, viewHeight, leftX, viewHeight - dpToPx(10), barPaint);
                    left_level = 0;
                } else {
                    canvas.drawLine(leftX, viewHeight, leftX, viewHeight - dpToPx(5), barPaint);
                }
                left_level++;
            }

            // Centers the marker bitmap on the point markerValue units right of the left padding,
            // 2 dp below the top.
            canvas.drawBitmap(marker, markerValue * unitWidth - marker.getWidth() / 2 + paddingLeft, dpToPx(2), markerPaint);
            // Draws a thin baseline across the full width, just above the bottom edge.
            canvas.drawLine(0, viewHeight - dpToPx(0.2f), viewWidth, viewHeight - dpToPx(0.2f), markerPaint);
        } catch (Exception ex) {
        }
    }

    public void setBarHeight(int dpValue) {
        barHeight = dpToPx(dpValue);
    }

    public void setMarker(int resId) {
        // Decodes the bitmap once here, so onDraw does not decode it on every frame.
        marker = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setSection(float[] sections) {
        // Values are widths on the 0–100 scale; the last entry's value does not set its width,
        // since it always stretches to the right end.
        this.sections = sections;
    }

    public void setSectionColors(int[] sectionColors) {
        this.sectionColors = sectionColors;
    }
}

/*
 * Draws one filled, anti-aliased circle centred in the area inside the padding, with a diameter
 * equal to that area's shorter side. The colour is read from the CustomCircleView styleable when
 * the view is inflated. setCircleColor can change it later and requests a redraw.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kr.co.telbera.bpdiary.R;

public class CustomCircleView extends View {

    private Paint paint;
    private int circleColor;

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes (Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleView);

        // Reads the first attribute of the styleable and falls back to red when the layout does
        // not set it.
        circleColor = typedArray.getColor(0, Color.RED);
        // Returns the TypedArray to the system, so it must not be read after this line.
        typedArray.recycle();

    }

    public int getCircleColor () {return circleColor;}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        width -= (paddingLeft + paddingRight);
        height -= (paddingTop + paddingBottom);

        // For example, a 100 by 60 content area gives a radius of 30, so the circle touches the
        // top and bottom padding edges.
        int radius = Math.min(width, height) / 2;

        int centerX = paddingLeft  + width / 2;
        int centerY = paddingTop + height / 2;

        paint.setColor(circleColor);

        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // Schedules onDraw so the new colour appears.
        invalidate();
    }
}

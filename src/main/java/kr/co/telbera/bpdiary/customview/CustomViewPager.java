/*
 * ViewPager whose touch interception can be switched off, and which catches an
 * IllegalArgumentException from the base check and reports no interception instead.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Always true here, because no code in this class changes it.
     */
    private boolean interceptTouch = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try{
            if(interceptTouch) return super.onInterceptTouchEvent(ev);
        } catch(IllegalArgumentException e) {

        }
        return false;
    }
}

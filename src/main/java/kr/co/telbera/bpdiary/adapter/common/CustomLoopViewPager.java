/*
 * A ViewPager for looping banners that swaps in a scroller whose page animation always lasts the
 * same time. On receiving a BannerPagerAdapter it jumps to the first page of the middle copy and
 * asks the banner listener to restart auto scrolling. The listener must be set before the adapter
 * for that restart to happen.
 */
package kr.co.telbera.bpdiary.adapter.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import kr.co.telbera.bpdiary.activity.common.CommonActivity;

public class CustomLoopViewPager extends ViewPager {

    private FixedSpeedScroller scroller = null;
    private boolean adapterSet = false;
    private CommonActivity.BannerListener bannerListener;
    public boolean isAdapterSet(){
        return adapterSet;
    }
    public CustomLoopViewPager(Context context, AttributeSet attrs ) {
        super(context, attrs);

        initScroller();
    }

    // Replaces the pager's internal scroller through reflection so page changes use a fixed duration.
    private void initScroller() {
        try{
            // Both fields are private to ViewPager; if either lookup fails, the exception is
            // printed and the pager keeps its stock scroller, leaving scroller null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is static, hence get(null); reusing it keeps the pager's usual easing.
            scroller = new FixedSpeedScroller(this.getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public CommonActivity.BannerListener getOnBannerListener() {
        return bannerListener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter type makes this cast throw ClassCastException.
        setAdapter( (BannerPagerAdapter) adapter);

    }

    public void setOnBannerListener(CommonActivity.BannerListener listener) {
        this.bannerListener = listener;
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        adapterSet = true;
        super.setAdapter(adapter);
        if(adapter.getBannerCount() > 1){
            // With 3 banners this selects page 3, banner 0, with a full copy of the set on each
            // side.
            setCurrentItem(adapter.getBannerCount());
            if(bannerListener != null){
                bannerListener.restartAutoScroll();
            }
        }else{
            // One banner gives a count of 1, so page 1 is out of range and ViewPager clamps it to
            // page 0.
            setCurrentItem(adapter.getBannerCount());
        }
    }

    // Touch events are never intercepted, so the pager does not take over swipes.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public class FixedSpeedScroller extends Scroller {

        private double scrollFactor = 1;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        // The requested duration is ignored in favour of a fixed one.
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // scrollFactor stays 1, so every page change runs for 2000 ms.
            super.startScroll(startX, startY, dx, dy, (int) (2000 * scrollFactor));
        }
    }

}

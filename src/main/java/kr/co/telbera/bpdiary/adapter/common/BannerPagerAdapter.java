/*
 * Supplies banner pages to a pager, inflating one layout per page and handing it to the listener
 * to fill with the banner at that index. With several banners the page count is tripled and each
 * position maps back to a banner by remainder, so the pager can start in the middle copy and
 * scroll either way.
 */
package kr.co.telbera.bpdiary.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.model.MBanner;

public class BannerPagerAdapter extends PagerAdapter {
    private ArrayList<MBanner> banners = null;

    private final LayoutInflater inflater;
    private CommonActivity.BannerListener listener;
    public BannerPagerAdapter(Context context, ArrayList<MBanner> banners, CommonActivity.BannerListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banners =banners;
        this.listener =listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // With more than one banner the pages are repeated three times so the pager can loop.
    @Override
    public int getCount() {
        if(banners.size() == 1){
            return banners.size();
        }else{
            // No banners give 0 pages, so instantiateItem is never reached with a zero divisor.
            return banners.size()*3;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = container;
        try {
            // 3 banners give 9 pages; position 7 shows banner 7 % 3 = 1.
            int bannerIndex = position % banners.size();
            view = inflater.inflate(R.layout.view_banner, null);
            listener.addBannerView((RelativeLayout) view, bannerIndex);
            container.addView(view);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }
    public int getBannerCount(){
        return this.banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Keeps process-wide static state that the screens read and write directly: the banner list set
 * after login and the house-banner flag. It also offers a connectivity check and an analytics
 * accessor. Only getFirebaseAnalytics needs an instance.
 */
package kr.co.telbera.bpdiary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kr.co.telbera.bpdiary.model.MBanner;

/**
 * Holds what the screens share for the whole run: the network check, the house banners handed
 * over by the login and the analytics instance.
 */
public class BPDiaryApplication extends Application {

    /**
     * True once the login reply brought banners; ads then show the house banner pager instead of
     * AdMob.
     */
    public static boolean useHouseBanner = false;

    /**
     * Null until setBannerList is called, so callers of getBanners must handle null.
     */
    private static ArrayList<MBanner> banners = null;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both yield false rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns exactly the answer of isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static ArrayList<MBanner> getBanners() {
        return banners;
    }

    public static void setBannerList(ArrayList<MBanner> bannerList) {
        banners = bannerList;
    }

    public FirebaseAnalytics getFirebaseAnalytics(Activity activity) {
        return FirebaseAnalytics.getInstance(activity);
    }
}

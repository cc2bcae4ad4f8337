/*
 * Logs Firebase select_content events through the analytics instance held by the application, and
 * marks every event's content type as "text". logSelectContent passes the caller's item id and
 * name. logScreenSelect fixes the id to "screen" and uses the screen name as the item name.
 */
package kr.co.telbera.bpdiary.helper;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.co.telbera.bpdiary.BPDiaryApplication;

public class AnalyticsHelper {

    public static void logSelectContent(Activity activity, String eventName, String itemId, String itemName) {
        // The activity's Application must be a BPDiaryApplication, or this cast throws
        // ClassCastException.
        FirebaseAnalytics mFirebaseAnalytics = ((BPDiaryApplication) activity.getApplication()).getFirebaseAnalytics(activity);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");

        mFirebaseAnalytics.logEvent("select_content", params);
    }

    public static void logScreenSelect(Activity activity, String screenName) {
        FirebaseAnalytics mFirebaseAnalytics = ((BPDiaryApplication) activity.getApplication()).getFirebaseAnalytics(activity);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");

        mFirebaseAnalytics.logEvent("select_content", params);
    }
}

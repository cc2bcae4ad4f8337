/*
 * Reports app-wide foreground and background transitions to an optional listener. It counts
 * started activities across every activity of the Application it registers with in its
 * constructor. A configuration change such as a rotation stops and restarts an activity without
 * firing either callback. Calling unregister stops further callbacks.
 */
package kr.co.telbera.bpdiary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private Application application = null;
    private LifecycleListener listener = null;

    /**
     * Set from the activity being stopped and read at the next start, so a restart caused by a
     * configuration change does not report onForeground.
     */
    private boolean changingConfig = false;
    private int startedCount = 0;

    public interface LifecycleListener {
        void onForeground();
        void onBackground();
    }

    enum AppState {
        None,
        Foreground,
        Background
    }

    public void setListener(LifecycleListener lifecycleListener) {
        this.listener = lifecycleListener;
    }

    public AppLifecycleTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if(startedCount == 1) {
            if(!changingConfig) {
                if(listener != null) {
                    listener.onForeground();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Captured before the decrement so the check below skips onBackground when the count drops
        // to 0 only because of recreation.
        changingConfig = activity.isChangingConfigurations();
        startedCount--;
        if(startedCount == 0) {
            if(!changingConfig) {
                if(listener != null) {
                    listener.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}

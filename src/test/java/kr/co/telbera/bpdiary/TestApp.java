/*
 * Sets up each Robolectric test and tears it down. Before a test it clears the app's static
 * preference handles, click-time guard and banner state, starts a fresh BackendServer and sets the
 * API URL system property to that server's url(). After the test it stops that server. Subclasses
 * drive activities and call waitFor so that results posted to the main looper get delivered. They
 * call field to read private state.
 */
package kr.co.telbera.bpdiary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Base of the app's tests: a fresh backend stand-in on a local port that the app's backend setting
 * points at, the app's static state cleared between tests (Robolectric keeps the classes loaded),
 * and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestApp {
    protected BackendServer backend;
    protected Context context;

    @Before
    public void startApp() throws Exception {
        setStatic(AppPreferences.class, "prefs", null);
        setStatic(AppPreferences.class, "editor", null);
        // Puts the last click far in the past. Half of Long.MIN_VALUE is used because subtracting
        // Long.MIN_VALUE itself from a current millisecond time overflows, while subtracting this
        // value does not.
        setStatic(CommonUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        BPDiaryApplication.setBannerList(null);
        BPDiaryApplication.useHouseBanner = false;
        backend = new BackendServer(0);
        backend.start();
        // Set before any activity is built, so every request made during the test goes to this
        // test's server.
        System.setProperty(HTTPHelper.API_URL_PROPERTY, backend.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopApp() {
        backend.stop();
    }

    /** A private field of the app's object, as the program holds it. */
    protected static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Writes a static field by reflection. setAccessible reaches private fields, and Field.set
     * takes a null receiver for statics.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is fixed once. The condition is checked after each idle, so a condition
        // that is already true returns without sleeping. A false one is polled every 20 ms until
        // 10 s have passed.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from an interrupted sleep are rethrown as
            // AssertionError. The timeout's own AssertionError is an Error, not an Exception, so
            // it passes through unwrapped.
            throw new AssertionError(e);
        }
    }
}

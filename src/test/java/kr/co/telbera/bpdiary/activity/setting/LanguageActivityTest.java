/*
 * Tests that a language picked on LanguageActivity is saved in AppPreferences and applied to
 * screens created afterwards. This covers both titles set in code and texts that come from
 * layouts. Every check builds a new activity, because only screens created after the pick are
 * expected to show the new language.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static kr.co.telbera.bpdiary.activity.glucose.GlucoseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

public class LanguageActivityTest extends TestApp {
    /**
     * Text of the screen's tv_title view.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Opens the language screen, taps one row, and checks that the screen closes with RESULT_OK.
     * The clock advance keeps each pick two seconds after any earlier tap.
     */
    private Activity pick(int row) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Activity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(row).performClick();
        assertTrue(language.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        return language;
    }

    /**
     * Starts in English, then switches to Korean. It checks the Korean titles, the tick on the
     * Korean row, the back label in the notice layout and the main navigation label. It then
     * switches back and finds the English back label again.
     */
    @Test
    public void pickedLanguageShowsOnScreens() {
        // the system language (English) until one is picked
        assertEquals("Language", title(Robolectric.buildActivity(LanguageActivity.class).setup().get()));
        pick(R.id.ll_korean);
        // The Korean row stores the language code "ko".
        assertEquals("ko", AppPreferences.getLanguage(context));
        Activity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertEquals("공지사항", title(notice));
        Activity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_check_korean).getVisibility());
        assertEquals("언어", title(again));
        // the words of the layouts follow it too: the back button, the main screen's navigation
        assertTrue(texts(notice.getWindow().getDecorView()).contains("뒤로"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("혈압", ((TextView) main.findViewById(R.id.tv_navi_bp)).getText().toString());
        pick(R.id.ll_english);
        notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Back"));
    }

    /**
     * The two Chinese rows set different locales, so the first locale of the resource
     * configuration tells simplified from traditional script.
     */
    @Test
    public void chineseRowsApplyTheirScripts() {
        pick(R.id.ll_simplified_chinese);
        Activity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertEquals(Locale.SIMPLIFIED_CHINESE, screen.getResources().getConfiguration().getLocales().get(0));
        pick(R.id.ll_traditional_chinese);
        screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(Locale.TRADITIONAL_CHINESE, screen.getResources().getConfiguration().getLocales().get(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_check_traditional_chinese).getVisibility());
    }
}

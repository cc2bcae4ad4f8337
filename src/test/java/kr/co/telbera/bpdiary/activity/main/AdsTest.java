/*
 * Checks what MainActivity shows after a login started from the launcher. This covers looping
 * house banners that open their link and count a click, an ad area that hides once a payment token
 * exists, an event popup with a don't-show-again choice, and a logged screen-view event. Every
 * test starts from a stored e-mail account with the user-created flag set, so loginToMain can
 * drive IntroActivity, LoginLogicActivity and MainActivity in the order the app uses. Banners,
 * events and pay tokens are seeded at the backend before each login.
 */
package kr.co.telbera.bpdiary.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.activity.intro.LoginLogicActivity;
import kr.co.telbera.bpdiary.activity.setting.LanguageActivity;
import kr.co.telbera.bpdiary.adapter.common.BannerPagerAdapter;
import kr.co.telbera.bpdiary.adapter.common.CustomLoopViewPager;
import kr.co.telbera.bpdiary.dialog.AdsDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.model.MBanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Ads, house banners, the event popup and analytics, as a login hands them to the main screen. */
public class AdsTest extends TestApp {
    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
        AppPreferences.setUserCreate(context, true);
        backend.addAccount(AppPreferences.getEmail(context), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");
    }

    /** The launcher's path: IntroActivity logs in through LoginLogicActivity and opens MainActivity. */
    private MainActivity loginToMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // IntroActivity starts the login for a result, so the for-result queue holds the intent
        // that receiveResult needs to match later.
        Intent toLogin = shadowOf(intro).getNextStartedActivityForResult().intent;
        LoginLogicActivity login = Robolectric.buildActivity(LoginLogicActivity.class, toLogin).setup().get();
        waitFor(login::isFinishing);
        shadowOf(intro).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // visible() attaches the window, so the pager gets a size and the ad area can be drawn.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void houseBannersFromLoginLoopAndOpenTheirUrl() {
        backend.addBanner(11, "a.png", "https://example.com/a");
        backend.addBanner(12, "b.png", "https://example.com/b");
        MainActivity main = loginToMain();
        CustomLoopViewPager pager = main.findViewById(R.id.ad_vp);
        // The banners arrive with the login and are set on the pager afterwards, so the test waits
        // for the adapter.
        waitFor(pager::isAdapterSet);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ads).getVisibility());
        // By the time the adapter is set, the second banner's image has been loaded into its
        // MBanner.
        assertNotNull(BPDiaryApplication.getBanners().get(1).getBitmap());
        // two banners loop over three copies (6 pages) and open on the middle one's first page
        assertEquals(2, pager.getCurrentItem());
        List<Integer> pages = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        // Three seconds of frames give one scroll, from page 2 to page 3.
        showFrames(pager, 3000);
        assertEquals(3, pager.getCurrentItem());
        // one page every 3 s, each scroll taking 2 s; 500 ms after settling on a multiple of the
        // banner count (4) the pager goes back to the middle copy's first page (2)
        showFrames(pager, 7000);
        // Over the 7 s the pager moves to 4, jumps back to 2 because 4 is a multiple of the count,
        // and then scrolls on to 3.
        assertEquals(Arrays.asList(3, 4, 2, 3), pages);

        // Page 1 is the second banner, id 12 with the /b link, because findPage matches on the
        // banner index tag.
        ImageView page = findPage(pager, 1);
        page.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/b", opened.getDataString());
        // The click reaches the backend in the background, so the count is waited for; banner 11
        // must stay at zero.
        waitFor(() -> backend.bannerClicks(12) == 1);
        assertEquals(0, backend.bannerClicks(11));
    }

    /** Runs the main looper for this long, drawing the ad area every 100 ms as the screen would. */
    private static void showFrames(View pager, int millis) {
        // Draws the pager's parent, the ad area, onto an off-screen bitmap of its own size after
        // each 100 ms step, so 3000 ms gives 30 steps.
        View area = (View) pager.getParent();
        Canvas canvas = new Canvas(Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            area.draw(canvas);
        }
    }

    /**
     * Returns the page whose first child is an ImageView tagged with this banner index. Each pager
     * child is a layout holding the image first, and only pages the pager has instantiated are
     * searched.
     */
    private static ImageView findPage(ViewGroup pager, int bannerIndex) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (image instanceof ImageView && Integer.valueOf(bannerIndex).equals(image.getTag())) {
                return (ImageView) image;
            }
        }
        throw new AssertionError("no page for banner " + bannerIndex);
    }

    @Test
    public void mainScreenHandsItselfToTheBannerTap() {
        // CommonActivity.BannerClickTask reads the language through the screen's context
        MainActivity main = loginToMain();
        // assertSame requires the field to hold the activity itself, not some other context.
        assertSame(main, main.context);
    }

    @Test
    public void bannerPagesWrapToBannerIndexes() {
        List<Integer> shown = new ArrayList<>();
        CommonActivity.BannerListener listener = new CommonActivity.BannerListener() {
            public RelativeLayout addBannerView(RelativeLayout layout, int position) {
                shown.add(position);
                return layout;
            }

            public void restartAutoScroll() {
            }
        };
        MBanner banner = new MBanner(1, "a.png", "https://example.com/a");
        ViewGroup container = new RelativeLayout(context);
        // One banner gives one page with no looping, four banners give twelve pages (three
        // copies), and an empty list gives zero.
        BannerPagerAdapter one = new BannerPagerAdapter(context, new ArrayList<>(Arrays.asList(banner)), listener);
        assertEquals(1, one.getCount());
        BannerPagerAdapter four = new BannerPagerAdapter(context,
                new ArrayList<>(Arrays.asList(banner, banner, banner, banner)), listener);
        assertEquals(12, four.getCount());
        // Positions wrap by the banner count: 9 mod 4 = 1 and 4 mod 4 = 0, so addBannerView
        // receives 1 and then 0.
        four.instantiateItem(container, 9);
        four.instantiateItem(container, 4);
        assertEquals(Arrays.asList(1, 0), shown);
        assertEquals(0, new BannerPagerAdapter(context, new ArrayList<>(), listener).getCount());
    }

    @Test
    public void adAreaFollowsThePaymentState() {
        MainActivity unpaid = loginToMain();
        assertFalse(AppPreferences.hasPayment(context));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_ads).getVisibility());
        assertEquals("AD", ((TextView) unpaid.findViewById(R.id.ad_view)).getText().toString());

        // With a pay token at the backend, the next login records a payment, and the new main
        // screen hides the ad area.
        backend.setPayToken(AppPreferences.getEmail(context), "token-1");
        MainActivity paid = loginToMain();
        assertTrue(AppPreferences.hasPayment(context));
        assertEquals(View.GONE, paid.findViewById(R.id.ll_ads).getVisibility());
    }

    @Test
    public void eventFromLoginShowsUntilDontShowAgain() {
        backend.setEvent(7, 3, "P", "https://example.com/event", "20991231");
        loginToMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdsDialog && dialog.isShowing());
        WebView page = dialog.findViewById(R.id.wv_ads);
        // Of the seeded event values, only id 7 is checked, through the loaded page address
        // /app/event/7.
        assertEquals(backend.url() + "/app/event/7", shadowOf(page).getLastLoadedUrl());
        // Tapping tv_close_date must close the dialog and keep it from showing at the next login.
        dialog.findViewById(R.id.tv_close_date).performClick();
        assertFalse(dialog.isShowing());

        // Resetting clears the dialogs recorded so far, so the check below sees only those shown
        // by the second login.
        ShadowDialog.reset();
        loginToMain();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof AdsDialog));
    }

    @Test
    public void screenViewIsLogged() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Opening LanguageActivity alone must log the event. Only the last logged event is
        // checked, so earlier ones do not affect the result.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(language).getLoggedEvents();
        Bundle last = events.get(events.size() - 1).second;
        assertEquals("select_content", events.get(events.size() - 1).first);
        assertEquals("screen", last.getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals("3_M 언어", last.getString(FirebaseAnalytics.Param.ITEM_NAME));
    }
}

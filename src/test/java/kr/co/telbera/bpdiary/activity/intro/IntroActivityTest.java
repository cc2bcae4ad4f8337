/*
 * Checks where the launch screen sends the person. With nothing stored, IntroActivity starts
 * LoginActivity. With a stored e-mail and the user-created flag set, it starts LoginLogicActivity.
 * A third test goes from the login screen through a password-reset request, then reopens the app
 * to check that this request alone still leaves the app on LoginActivity.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static kr.co.telbera.bpdiary.activity.intro.Screens.next;
import static kr.co.telbera.bpdiary.activity.intro.Screens.tap;
import static kr.co.telbera.bpdiary.activity.intro.Screens.type;
import static kr.co.telbera.bpdiary.activity.intro.Screens.uuid;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroActivityTest extends TestApp {
    @Test
    public void newUserGoesToLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedAccountSignsIn() {
        AppPreferences.setEncryptedEmail(context, "user@example.com");
        AppPreferences.setUserCreate(context, true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginLogicActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emailTypedForAPasswordResetIsNoAccount() throws Exception {
        // The account exists only at the backend and nothing is put in AppPreferences, so the
        // relaunch below shows whether typing the address on the reset screen made the launcher
        // treat it as a stored account.
        backend.addAccount(uuid("hong@example.com"), "x", "E", "Gildong", "Hong", "M", "19800101");
        Robolectric.buildActivity(IntroActivity.class).setup();
        tap(next(LoginActivity.class), R.id.tv_find_password);
        PasswordSearchActivity search = next(PasswordSearchActivity.class);
        type(search, R.id.et_email, "hong@example.com");
        tap(search, R.id.btn_send);
        // waitForStart holds the test until a started activity is queued, because the success
        // screen does not start within the tap itself.
        waitForStart();
        next(SendSuccessActivity.class);
        // the app is opened again
        Robolectric.buildActivity(IntroActivity.class).setup();
        next(LoginActivity.class);
    }
}

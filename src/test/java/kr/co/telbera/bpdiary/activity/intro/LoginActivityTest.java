/*
 * Drives LoginActivity's three routes against accounts seeded at the backend: e-mail and password,
 * Google, and Facebook. Each must end on MainActivity with the profile stored. Every route follows
 * the same chain. The login screen starts LoginLogicActivity, which is built and left to finish,
 * and its result is handed back so that the login screen can start the main screen.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static kr.co.telbera.bpdiary.activity.intro.Screens.next;
import static kr.co.telbera.bpdiary.activity.intro.Screens.returnResult;
import static kr.co.telbera.bpdiary.activity.intro.Screens.tap;
import static kr.co.telbera.bpdiary.activity.intro.Screens.type;
import static kr.co.telbera.bpdiary.activity.intro.Screens.uuid;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends TestApp {
    /** The login that the login screen started runs, and its result goes back to the screen. */
    private void loginReachesMain(LoginActivity login) {
        waitForStart();
        LoginLogicActivity loginLogic = next(LoginLogicActivity.class);
        // The result code is only final once LoginLogicActivity has finished, so handing it back
        // earlier would pass an unset result.
        waitFor(loginLogic::isFinishing);
        // Robolectric does not deliver results between separately built activities, so
        // returnResult passes the child's code and intent to the login screen by hand.
        returnResult(login, loginLogic);
        next(MainActivity.class);
    }

    @Test
    public void emailAndPasswordLogIn() throws Exception {
        // The hash is stored first so that getPassword gives the exact value the seeded account
        // must hold for the typed password to match.
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        backend.addAccount(uuid("hong@example.com"), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "hong@example.com");
        type(login, R.id.et_password, "secret12");
        tap(login, R.id.btn_email_login);
        loginReachesMain(login);
        assertEquals("hong@example.com", AppPreferences.getDecryptedEmail(context));
        assertEquals("Gildong", AppPreferences.getDecryptedFirstname(context));
    }

    @Test
    public void googleAndFacebookAccountsLogIn() throws Exception {
        // Both social accounts are seeded with an empty password. They are keyed by the uuid of
        // the Google address and of the Facebook user id.
        backend.addAccount(uuid("hong@gmail.com"), "", "G", "Gildong", "Hong", "M", "19800101");
        backend.addAccount(uuid("1000234"), "", "F", "Gil", "Hong", "M", "19800101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_google_login);
        // the sign-in screen answers with the account chosen
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // The Google route is answered RESULT_OK with the chosen address in an "email" extra, as a
        // reply to the intent the button started.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "hong@gmail.com"));
        loginReachesMain(login);
        assertEquals("G", AppPreferences.getLoginType(context));

        // The Facebook route starts from a new login screen. Its profile overwrites the Google
        // one, which the first-name check shows: "Gil", not "Gildong".
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_facebook_login);
        signIn = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("userId", "1000234"));
        loginReachesMain(login);
        assertEquals("Gil", AppPreferences.getDecryptedFirstname(context));
    }
}

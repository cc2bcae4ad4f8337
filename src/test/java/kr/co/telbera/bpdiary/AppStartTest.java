/*
 * Drives the whole launch under Robolectric by chaining the activities by hand. It seeds the
 * preferences and the backend, builds IntroActivity, takes the intent Intro started for a result
 * and builds that login activity. It then waits until login is finishing, hands its result back to
 * Intro, and builds the activity Intro starts next. The main window is drawn into a bitmap and
 * written as a PNG.
 */
package kr.co.telbera.bpdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.activity.intro.LoginLogicActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: a returning user opens the app from the launcher, IntroActivity signs
 * the stored account in through LoginLogicActivity against the backend stand-in, and the main
 * screen it reaches is saved as target/screens/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends TestApp {
    @Test
    public void startFromLauncher() throws Exception {
        // The backend account is built from values read back through getEmail and getPassword, so
        // whatever form the setters store them in is the form the backend expects.
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        // The stored password is the SHA-256 hex that hash produces, not the plain text.
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
        AppPreferences.setUserCreate(context, true);
        backend.addAccount(AppPreferences.getEmail(context), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent toLogin = shadowOf(intro).getNextStartedActivityForResult().intent;
        final LoginLogicActivity login = Robolectric.buildActivity(LoginLogicActivity.class, toLogin).setup().get();
        // The result code and intent are read only once login is finishing, that is, after it has
        // set its result and called finish.
        waitFor(login::isFinishing);
        // Robolectric does not carry results between separately built activities, so the result is
        // handed to Intro here.
        shadowOf(intro).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        Intent toMain = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().visible().get();
        waitFor(() -> true);

        View root = main.getWindow().getDecorView();
        // visible() has laid out the decor view. Without it, width and height would be 0 and
        // createBitmap would throw. NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/start.png");
        // mkdirs creates target/screens when it is missing and leaves an existing directory alone.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}

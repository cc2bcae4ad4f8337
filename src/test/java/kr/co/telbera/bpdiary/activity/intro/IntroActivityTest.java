package kr.co.telbera.bpdiary.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginLogicActivity.class.getName(), next.getComponent().getClassName());
    }
}

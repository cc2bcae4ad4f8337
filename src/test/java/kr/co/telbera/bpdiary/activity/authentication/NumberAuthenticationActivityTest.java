package kr.co.telbera.bpdiary.activity.authentication;

import static kr.co.telbera.bpdiary.activity.intro.Screens.confirmIdentity;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NumberAuthenticationActivityTest extends TestApp {
    @Test
    public void underFourteenIsRefusedAndFourteenTodayPasses() throws Exception {
        Calendar fourteen = Calendar.getInstance();
        fourteen.add(Calendar.YEAR, -14);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String birthday = day.format(fourteen.getTime());
        fourteen.add(Calendar.DAY_OF_MONTH, 1);
        backend.setIdentity(day.format(fourteen.getTime()), "01012345678");

        // started as AuthenticationActivity starts it for an e-mail sign-up
        Intent intent = new Intent(context, NumberAuthenticationActivity.class)
                .putExtra("isFirst", true).putExtra("isBackButton", true).putExtra("isEmailLogin", true);
        NumberAuthenticationActivity activity = Robolectric.buildActivity(NumberAuthenticationActivity.class, intent).setup().get();
        confirmIdentity(activity);
        String refusedPage = shadowOf(activity.binding.webView).getLastLoadedUrl();
        // refused: a message and a fresh identity page
        waitFor(() -> !refusedPage.equals(shadowOf(activity.binding.webView).getLastLoadedUrl()));
        assertEquals("만 14세 미만은 가입할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        backend.setIdentity(birthday, "01012345678");
        confirmIdentity(activity);
        waitForStart();
        assertEquals(ServiceTermActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

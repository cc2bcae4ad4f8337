/*
 * Checks the settings tab of MainActivity. With a stored account it shows the profile block and
 * the name, each of its four rows starts its screen, and each of the ten grid items starts its
 * screen. Each click comes after a two-second clock advance. getNextStartedActivity removes the
 * Intent it returns, so each iteration reads only the screen its own click started.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import java.time.Duration;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.body.BodyListActivity;
import kr.co.telbera.bpdiary.activity.glucose.GlucoseStandardActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.mydevice.MyDeviceGuideActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

public class MainSettingTabTest extends TestApp {
    @Test
    public void eachItemOpensItsScreen() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedFirstname(context, "Gildong");
        AppPreferences.setEncryptedLastname(context, "Hong");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_navi_setting).performClick();
        // The condition is always true, so this call waits for no particular state.
        waitFor(() -> true);
        View profileRow = main.findViewById(R.id.rl_setting_1);
        // Once an account is stored, the block holding the profile row, two levels up, must be
        // shown.
        assertEquals(View.VISIBLE, ((View) profileRow.getParent().getParent()).getVisibility());
        // The title reads first name, a space, then last name.
        assertEquals("Gildong Hong", ((android.widget.TextView) main.findViewById(R.id.tv_setting_title)).getText().toString());

        int[] rows = {R.id.rl_setting_1, R.id.rl_setting_2, R.id.rl_setting_3, R.id.rl_setting_4};
        // Rows 2 and 3 open the same terms screen; the extras that tell them apart are not checked
        // here.
        Class<?>[] rowScreens = {SettingProfileActivity.class, SettingTermsContentActivity.class,
                SettingTermsContentActivity.class, LegalContentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            main.findViewById(rows[i]).performClick();
            assertEquals(rowScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Class<?>[] gridScreens = {AlarmActivity.class, LanguageActivity.class, NoticeActivity.class,
                MyDeviceGuideActivity.class, MyDeviceGuideActivity.class, ConnectBloodPressureActivity.class,
                ConnectWeightActivity.class, PhoneNumberActivity.class, GlucoseStandardActivity.class, BodyListActivity.class};
        GridView grid = main.findViewById(R.id.gv_setting);
        // The grid must have exactly as many items as there are expected screens, so an added or
        // removed item fails here.
        assertEquals(gridScreens.length, grid.getAdapter().getCount());
        for (int i = 0; i < gridScreens.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            // A null view is passed, and the item's position and id are both i. Positions 3 and 4
            // both lead to MyDeviceGuideActivity.
            grid.performItemClick(null, i, i);
            assertEquals(gridScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

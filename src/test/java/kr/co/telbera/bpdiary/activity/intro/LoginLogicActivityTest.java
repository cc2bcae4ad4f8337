/*
 * Runs LoginLogicActivity directly, with an e-mail, hashed password and login type already stored,
 * and checks how it handles each backend answer. A match finishes with RESULT_OK and stores the
 * profile and default alarms. A wrong password shows a message dialog and finishes cancelled. A
 * dormant account is first recovered through an alert dialog and then logged in. The login helper
 * waits for whichever of these endings appears, so each test inspects the state afterwards.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginLogicActivityTest extends TestApp {
    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
    }

    /**
     * Seeds the account under the stored e-mail value. Passing getPassword makes the passwords
     * match, and any other string makes them differ.
     */
    private void addAccount(String passwordAsSent) {
        backend.addAccount(AppPreferences.getEmail(context), passwordAsSent, "E", "Gildong", "Hong", "M", "19800101");
    }

    private Activity login() {
        final Activity activity = Robolectric.buildActivity(LoginLogicActivity.class).setup().get();
        // The condition reads as finishing, or a showing non-progress dialog with the common
        // message view, or any alert dialog, because && binds before ||. Ruling out ProgressDialog
        // keeps a progress indicator from ending the wait before the answer arrives.
        waitFor(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_content) != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    @Test
    public void storedAccountLogsInAndStoresProfile() {
        addAccount(AppPreferences.getPassword(context));
        Activity activity = login();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AppPreferences.isUserCreate(context));
        assertEquals("Gildong", AppPreferences.getDecryptedFirstname(context));
        assertEquals("19800101", AppPreferences.getBirth(context));
        // The seeded account has no pay token, so no payment is recorded.
        assertFalse(AppPreferences.hasPayment(context));
        // a first login seeds three medicine and five measurement alarms
        MedicineAlarmService alarms = new MedicineAlarmService(context);
        assertEquals(3, alarms.selectMedicineList().size());
        assertEquals(5, alarms.selectMeasureList().size());
    }

    @Test
    public void wrongPasswordIsRefused() {
        addAccount("another");
        Activity activity = login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.common_default_dialog_txt_content);
        assertEquals(context.getString(R.string.fail_reason_content_missmatch_password), content.getText().toString());
        dialog.findViewById(R.id.common_default_dialog_txt_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void startUpsBeforeTheFirstLoginLeaveTheEightDefaultAlarmsScheduled() {
        // The refused password keeps the login from completing, so two start-ups must leave
        // exactly eight scheduled alarms, not sixteen; scheduling must not stack.
        addAccount("another");
        login();
        login();
        assertEquals(8, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void dormantAccountIsRecoveredThenLogsIn() {
        addAccount(AppPreferences.getPassword(context));
        // With the account marked dormant, the login opens the alert dialog instead of finishing.
        backend.markDormant(AppPreferences.getEmail(context));
        Activity activity = login();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // first tap recovers the account through /app/customer/dormant
        dialog.findViewById(R.id.btn_result).performClick();
        TextView button = dialog.findViewById(R.id.btn_text);
        // The wait ends when the button shows the sleeper_user_btn_result text, which marks
        // recovery as done before the second tap.
        waitFor(() -> context.getString(R.string.sleeper_user_btn_result).equals(button.getText().toString()));
        assertTrue(button.isShown());
        // second tap logs in again
        dialog.findViewById(R.id.btn_result).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

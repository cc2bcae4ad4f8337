/*
 * Each test begins logged in: @Before stores an e-mail account locally, registers the same
 * credentials with the backend, and proves that they log in. Edits go through openRow and save.
 * Results are checked on a newly built profile screen through shown, and on the server through
 * serverProfile, which logs in with UserService and reads the returned profile. Refusals are read
 * from the latest toast or from the content text of the latest dialog.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.activity.intro.LoginLogicActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and the screens its rows open, against the backend stand-in. */
public class SettingProfileActivityTest extends TestApp {
    // rows of an e-mail account: name, birth, gender, height, password, phone, glucose use, account
    private static final int NAME = 0, BIRTH = 1, GENDER = 2, HEIGHT = 3, PASSWORD = 4, PHONE = 5, GLUCOSE = 6, ACCOUNT = 7;

    /**
     * Sets local credentials only: the encrypted e-mail, the hashed password and login type "E".
     * The backend is not touched, so after the account is deleted this restores a login the server
     * no longer knows.
     */
    private void storeAccount() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
    }

    @Before
    public void logIn() {
        storeAccount();
        // The backend gets the password in the stored form returned by getPassword, which is the
        // form later logins send.
        backend.addAccount(AppPreferences.getEmail(context), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");
        // Guards every test: if the seeded account cannot log in, nothing after this point means
        // anything.
        assertEquals("", logInRefusal());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Content text of the newest dialog. It throws if no dialog has been shown or the dialog lacks
     * that view.
     */
    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.common_default_dialog_txt_content);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Starts the stored account's login: "" when it logs in, else the refusal shown. */
    private String logInRefusal() {
        // The dialog showing before the login is remembered, so an earlier refusal dialog is not
        // taken for this one.
        Dialog before = ShadowDialog.getLatestDialog();
        LoginLogicActivity login = Robolectric.buildActivity(LoginLogicActivity.class).setup().get();
        // The wait ends when the login finishes or a new dialog with a content text view appears.
        waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_content) != null);
        // Only a finish with RESULT_OK counts as logged in. Any other outcome returns the newest
        // dialog's text.
        if (login.isFinishing() && shadowOf(login).getResultCode() == Activity.RESULT_OK) return "";
        return dialogText();
    }

    private static void tap(View view) {
        // Puts two seconds of clock time between taps; unlike the alarm tests' tap, this one does
        // not idle the looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Opens the profile screen as the settings tab does and taps a row. */
    private Activity openRow(int row) throws Exception {
        // A new profile screen is built each time, so the row reflects what is stored now.
        SettingProfileActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        ListView list = profile.findViewById(R.id.lv_profile);
        list.performItemClick(null, row, row);
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The started screen is built from the class named in its Intent and with that Intent, so
        // its extras reach it. Class.forName fails on an unknown name, and asSubclass fails on a
        // class that is not an activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * A save counts only once the screen has finished with RESULT_OK. A refused save leaves the
     * wait unmet.
     */
    private void save(Activity screen) {
        tap(screen.findViewById(R.id.btn_save));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The value a restarted profile screen shows on a row. */
    private String shown(int row) {
        // Builds a new profile screen and inflates the row straight from the adapter, reading its
        // value text.
        SettingProfileActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        ListView list = profile.findViewById(R.id.lv_profile);
        return text(list.getAdapter().getView(row, null, list), R.id.tv_user_info);
    }

    private JSONObject serverProfile() throws Exception {
        Map<Object, Object> rq = new HashMap<>();
        rq.put("uuid", AppPreferences.getEmail(context));
        rq.put("password", AppPreferences.getPassword(context));
        rq.put("loginType", "E");
        // login returns a JSONObject whose "profile" member holds what the server stores for the
        // account.
        return new UserService(context).login(rq).getJSONObject("profile");
    }

    /**
     * Edits gender, birth date, name, height and glucose use in turn, then checks each one on a
     * newly built profile screen and on the server.
     */
    @Test
    public void editedProfileShowsAfterRestartAndOnServer() throws Exception {
        Activity gender = openRow(GENDER);
        gender.findViewById(R.id.rb_woman).performClick();
        save(gender);

        Activity birth = openRow(BIRTH);
        tap(birth.findViewById(R.id.tv_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1975, 2, 9);
        // tv_check confirms the picker and writes the date back to the birth screen before saving.
        picker.findViewById(R.id.tv_check).performClick();
        save(birth);

        Activity name = openRow(NAME);
        type(name, R.id.et_first_name, "Minsu");
        type(name, R.id.et_last_name, "Kim");
        save(name);

        Activity height = openRow(HEIGHT);
        type(height, R.id.et_height, "182");
        save(height);

        Activity glucose = openRow(GLUCOSE);
        glucose.findViewById(R.id.rb_use).performClick();
        save(glucose);

        assertEquals("Minsu Kim", shown(NAME));
        assertEquals("1975/03/09", shown(BIRTH));
        // Gender and glucose use are shown as string resources, while the server keeps "F" and
        // "Y".
        assertEquals(context.getString(R.string.common_enter_profile_woman), shown(GENDER));
        assertEquals("182" + context.getString(R.string.tall_cm), shown(HEIGHT));
        assertEquals(context.getString(R.string.common_profile_main_use), shown(GLUCOSE));

        JSONObject server = serverProfile();
        assertEquals("F", server.getString("gender"));
        assertEquals("19750309", server.getString("dayOfBirth"));
        assertEquals("Minsu", server.getString("firstName"));
        assertEquals("Kim", server.getString("lastName"));
        assertEquals("182", server.getString("height"));
        assertEquals("cm", server.getString("heightUnit"));
        assertEquals("Y", server.getString("bgYn"));
    }

    /**
     * 5.11 means 5 feet 11 inches: 71 inches × 2.54 = 180.34 cm. The server keeps this as 180 with
     * unit "ft.in", while the screen still shows the feet form.
     */
    @Test
    public void heightInFeetIsKeptInCentimetresAndShownInFeet() throws Exception {
        Activity height = openRow(HEIGHT);
        height.findViewById(R.id.rb_ft).performClick();
        type(height, R.id.et_height, "5.11");
        save(height);
        assertEquals("ft.in", serverProfile().getString("heightUnit"));
        assertEquals("180", serverProfile().getString("height"));
        assertEquals("5.11" + context.getString(R.string.tall_feet), shown(HEIGHT));
    }

    /**
     * A blank last name and a height of 0 are refused with toasts. An offline save with a valid
     * height is refused with a dialog. No screen finishes, and the server still holds the
     * registered values.
     */
    @Test
    public void incompleteOrOfflineEditsAreRefusedAndNothingIsSent() throws Exception {
        Activity name = openRow(NAME);
        // A single space counts as no input, so a whitespace-only name is refused.
        type(name, R.id.et_last_name, " ");
        tap(name.findViewById(R.id.btn_save));
        assertEquals(context.getString(R.string.profile_not_input_val_data), ShadowToast.getTextOfLatestToast());
        Activity height = openRow(HEIGHT);
        type(height, R.id.et_height, "0");
        tap(height.findViewById(R.id.btn_save));
        assertEquals(context.getString(R.string.setting_input_height), ShadowToast.getTextOfLatestToast());
        // offline, a dialog says so
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        type(height, R.id.et_height, "175");
        tap(height.findViewById(R.id.btn_save));
        assertEquals(context.getString(R.string.report_variation_network_false_guide), dialogText());
        // The condition is already true; after it, both screens must still be open.
        waitFor(() -> true);
        assertFalse(name.isFinishing() || height.isFinishing());
        assertEquals("Hong", serverProfile().getString("lastName"));
        // The account was registered without a height, so an empty height shows that the offline
        // save sent nothing.
        assertEquals("", serverProfile().getString("height"));
    }

    @Test
    public void phoneNumberRowOpensTheIdentityCheck() throws Exception {
        // A number stored as plain digits is shown grouped 3-4-4 with hyphens on the profile, and
        // ungrouped on the change screen.
        AppPreferences.setEncryptedPhoneNo(context, "01012345678");
        assertEquals("010-1234-5678", shown(PHONE));
        Activity change = openRow(PHONE);
        assertEquals("01012345678", text(change.getWindow().getDecorView(), R.id.tv_phone_number));
        change.findViewById(R.id.btn_result).performClick();
        Intent check = shadowOf(change).getNextStartedActivity();
        assertEquals(NumberAuthenticationActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra("isBackButton", false));
    }

    /**
     * Opens the password row and fills both fields; saving is left to the caller.
     */
    private Activity typePassword(String password, String confirmation) throws Exception {
        Activity change = openRow(PASSWORD);
        type(change, R.id.et_password, password);
        type(change, R.id.et_password_check, confirmation);
        return change;
    }

    /**
     * The stored password becomes the encrypted hash of the new one, and logInRefusal then
     * succeeds, so the server took the change too.
     */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        Activity change = typePassword("newpass99", "newpass99");
        tap(change.findViewById(R.id.btn_change_pass_save));
        waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // getPassword returns the stored form; decrypting it gives the hash, not the clear
        // password.
        assertEquals(PasswordHasher.hash("newpass99"), PasswordHasher.decrypt(AppPreferences.getPassword(context)));
        assertEquals("", logInRefusal());
    }

    /**
     * With the backend stopped, the save fails with a generic error toast, the screen stays open,
     * and the stored password is unchanged.
     */
    @Test
    public void passwordChangeThatFailsIsToldAndNotKept() throws Exception {
        // The stored password is read before the attempt, so any local overwrite would show in the
        // final check.
        String stored = AppPreferences.getPassword(context);
        Activity change = typePassword("newpass99", "newpass99");
        backend.stop();
        tap(change.findViewById(R.id.btn_change_pass_save));
        waitFor(() -> context.getString(R.string.common_error_comment).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(stored, AppPreferences.getPassword(context));
    }

    /**
     * Mismatched fields keep the save button disabled. Each rule case types the same value twice,
     * so only the rule itself can refuse it.
     */
    @Test
    public void invalidOrMismatchedPasswordIsRefused() throws Exception {
        Activity mismatch = typePassword("newpass99", "newpass98");
        assertFalse(mismatch.findViewById(R.id.btn_change_pass_save).isEnabled());
        // the rules, each with its message
        String[][] cases = {{"abc12", context.getString(R.string.profile_input_val_password)},
                {"abcdefgh", "비밀번호는 숫자, 영어 대소문자, 특수문자를 2개 이상 포함해 주세요."},
                {"", context.getString(R.string.profile_not_input_password)}};
        for (String[] c : cases) {
            Activity change = typePassword(c[0], c[0]);
            tap(change.findViewById(R.id.btn_change_pass_save));
            assertEquals(c[1], dialogText());
            assertFalse(change.isFinishing());
        }
        // the stored password still logs in
        assertEquals("", logInRefusal());
    }

    /**
     * Logout and leaving the account both return to IntroActivity with local data cleared. After
     * leaving, the account is also gone from the server.
     */
    @Test
    public void logoutAndLeaveWipeDataAndReturnToIntro() throws Exception {
        SettingProfileActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        Map<String, String> bp = new HashMap<>();
        bp.put("SYS", "120");
        bp.put("DIA", "80");
        bp.put("MEASURE_DT", "20240101090000");
        // A BP row inserted after the profile screen is built must still be wiped by logout.
        new BloodPressureService(context).insertBpData(bp);
        profile.findViewById(R.id.tv_logout).performClick();
        Intent intro = shadowOf(profile).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves Intro as the only screen in the task.
        assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppPreferences.getDecryptedEmail(context));
        assertTrue(new BloodPressureService(context).selectBpDataList().isEmpty());

        // Logout erased the local credentials, so logIn stores them again, registers them again
        // and logs in.
        logIn();
        Activity account = openRow(ACCOUNT);
        assertEquals("hong@example.com", text(account.getWindow().getDecorView(), R.id.tv_account_email));
        tap(account.findViewById(R.id.btn_leave));
        Intent toLeave = shadowOf(account).getNextStartedActivity();
        Activity leave = Robolectric.buildActivity(ProfileLeaveActivity.class, toLeave).setup().get();
        tap(leave.findViewById(R.id.btn_leave));
        // The leave request completes asynchronously, so its start is awaited.
        // peekNextStartedActivity leaves the Intent in place for the read that follows.
        waitFor(() -> shadowOf(leave).peekNextStartedActivity() != null);
        assertEquals(IntroActivity.class.getName(), shadowOf(leave).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPreferences.getDecryptedEmail(context));
        // the account is gone from the server: logging in with it again is refused
        storeAccount();
        assertEquals(context.getString(R.string.search_fail_common_no_account), logInRefusal());
    }
}

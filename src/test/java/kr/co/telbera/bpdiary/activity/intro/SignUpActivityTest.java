/*
 * Walks a new e-mail sign-up from start to finish. It passes the sign-up form, the identity check
 * through AuthenticationActivity and NumberAuthenticationActivity, the terms, profile entry and
 * the final login, and ends on MainActivity. Screens started for a result are unwound from the
 * innermost outward with returnResult, so each parent gets its child's answer before the next
 * screen is taken. A second test feeds the form three bad inputs and reads the refusal reason from
 * the dialog each time.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static kr.co.telbera.bpdiary.activity.intro.Screens.agreedTerms;
import static kr.co.telbera.bpdiary.activity.intro.Screens.confirmIdentity;
import static kr.co.telbera.bpdiary.activity.intro.Screens.next;
import static kr.co.telbera.bpdiary.activity.intro.Screens.returnResult;
import static kr.co.telbera.bpdiary.activity.intro.Screens.tap;
import static kr.co.telbera.bpdiary.activity.intro.Screens.type;
import static kr.co.telbera.bpdiary.activity.intro.Screens.uuid;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.authentication.AuthenticationActivity;
import kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.term.ServiceTermActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignUpActivityTest extends TestApp {
    @Test
    public void newUserPassesIdentityAndTermsToTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_sign_up);
        SignUpActivity signUp = next(SignUpActivity.class);
        type(signUp, R.id.et_email, "new@example.com");
        type(signUp, R.id.et_password, "secret12");
        type(signUp, R.id.et_password_check, "secret12");
        tap(signUp, R.id.btn_email_login);
        // The identity screen starts only after the form is accepted, so the test waits for a
        // queued start before taking it.
        waitForStart();

        AuthenticationActivity auth = next(AuthenticationActivity.class);
        auth.getBinding().joinButton.performClick();
        NumberAuthenticationActivity number = next(NumberAuthenticationActivity.class);
        confirmIdentity(number);
        waitForStart();
        // After the identity page is confirmed, the phone number from that check is stored
        // encrypted, and this reads it back.
        assertEquals("01000000000", AppPreferences.getDecryptedPhoneNo(context));

        ServiceTermActivity terms = next(ServiceTermActivity.class);
        // Agree-all is tapped only once the list holds four entries, so that it covers every
        // loaded term.
        waitFor(() -> terms.getLegalsList().size() == 4);
        terms.getBinding().ivAgreeAll.performClick();
        terms.getBinding().agreeButton.performClick();
        // Results go back innermost first: terms to the number screen, then to the authentication
        // screen, then to sign-up. This is the reverse of the order in which the screens were
        // started.
        returnResult(number, terms);
        returnResult(auth, number);
        returnResult(signUp, auth);

        ProfileEnterActivity profile = next(ProfileEnterActivity.class);
        type(profile, R.id.et_user_first_name, "Gildong");
        type(profile, R.id.et_user_last_name, "Hong");
        // The birth date is set by calling setDate directly, without opening a picker.
        profile.setDate(1980, 1, 1);
        tap(profile, R.id.rb_user_gender_male);
        type(profile, R.id.et_user_height_cm, "172");
        tap(profile, R.id.btn_complete);
        waitForStart();
        LoginLogicActivity loginLogic = next(LoginLogicActivity.class);
        waitFor(loginLogic::isFinishing);
        returnResult(profile, loginLogic);
        next(MainActivity.class);
        assertEquals("Gildong", AppPreferences.getDecryptedFirstname(context));
        // After agree-all, the backend holds three CHK_YN values for the new account, all agreed.
        assertEquals("YYY", agreedTerms(backend.url(), uuid("new@example.com")));
    }

    @Test
    public void signUpRefusesAWeakOrUnrepeatedPasswordAndAJoinedAccount() throws Exception {
        backend.addAccount(uuid("old@example.com"), "", "G", "Gildong", "Hong", "M", "19800101");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each row holds the e-mail, password, repeated password and expected dialog text. The
        // first password is eight letters with no digit, the second row repeats the password
        // differently, and the third uses the joined address.
        String[][] cases = {
                {"new@example.com", "abcdefgh", "abcdefgh", context.getString(R.string.profile_input_val_password)},
                {"new@example.com", "secret12", "secret13", context.getString(R.string.profile_input_not_concurrence_password)},
                {"old@example.com", "secret12", "secret12", context.getString(R.string.fail_reason_content_exist_join)}};
        for (String[] c : cases) {
            type(signUp, R.id.et_email, c[0]);
            type(signUp, R.id.et_password, c[1]);
            type(signUp, R.id.et_password_check, c[2]);
            tap(signUp, R.id.btn_email_login);
            assertEquals(c[3], Screens.dialogMessage());
            // Dismissing the dialog makes the next case wait for its own dialog; otherwise
            // dialogMessage could read the previous one.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}

/*
 * Checks the reset-request screen against the backend. A known e-mail account leads to
 * SendSuccessActivity and one mail in the backend outbox. An unknown address or a Google account
 * gets a message dialog and no mail. The search helper fills in the address and taps send, and
 * each test then waits for either the next screen or the dialog.
 */
package kr.co.telbera.bpdiary.activity.intro;

import static kr.co.telbera.bpdiary.activity.intro.Screens.dialogMessage;
import static kr.co.telbera.bpdiary.activity.intro.Screens.next;
import static kr.co.telbera.bpdiary.activity.intro.Screens.tap;
import static kr.co.telbera.bpdiary.activity.intro.Screens.type;
import static kr.co.telbera.bpdiary.activity.intro.Screens.uuid;
import static kr.co.telbera.bpdiary.activity.intro.Screens.waitForStart;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PasswordSearchActivityTest extends TestApp {
    private PasswordSearchActivity search(String email) {
        PasswordSearchActivity search = Robolectric.buildActivity(PasswordSearchActivity.class).setup().get();
        type(search, R.id.et_email, email);
        tap(search, R.id.btn_send);
        return search;
    }

    @Test
    public void knownEmailGetsTheResetMail() throws Exception {
        backend.addAccount(uuid("hong@example.com"), "x", "E", "Gildong", "Hong", "M", "19800101");
        search("hong@example.com");
        waitForStart();
        SendSuccessActivity sent = next(SendSuccessActivity.class);
        assertEquals("hong@example.com", ((TextView) sent.findViewById(R.id.tv_email)).getText().toString());
        // The mail is addressed to the account's backend id, which is the encrypted address, not
        // the plain e-mail.
        assertEquals(uuid("hong@example.com"), backend.outbox().get(0).get("to").getAsString());
    }

    @Test
    public void unknownOrSocialAccountGetsItsReason() throws Exception {
        search("nobody@example.com");
        assertEquals(context.getString(R.string.search_fail_common_no_account), dialogMessage());
        // the dialog offers the sign-up
        ShadowDialog.getLatestDialog().findViewById(R.id.common_default_dialog_txt_ok).performClick();
        next(SignUpActivity.class);

        backend.addAccount(uuid("hong@gmail.com"), "", "G", "Gildong", "Hong", "M", "19800101");
        search("hong@gmail.com");
        assertEquals(context.getString(R.string.fail_reason_content_google), dialogMessage());
        // An outbox size of 0 covers both refusals: neither the unknown address nor the Google
        // account sent mail.
        assertEquals(0, backend.outbox().size());
    }
}

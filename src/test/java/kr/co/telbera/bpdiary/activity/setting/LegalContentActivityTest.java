/*
 * Tests the marketing-consent switches of LegalContentActivity against the backend. Consent is
 * seeded with a direct legalAgree call, the switches are found by tag and toggled, and the stored
 * state is read back through legalMarketing. The switch states arrive asynchronously, so each
 * check waits on a condition instead of asserting at once.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.model.legal.LegalAgreeModel;
import kr.co.telbera.bpdiary.model.legal.LegalMarketingModel;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LegalContentActivityTest extends TestApp {
    /**
     * Terms seq sent with the sign-up agreement for the marketing terms.
     */
    private static final int MARKETING_SEQ = 3;
    /**
     * Plain e-mail read back from the stored encrypted one. It is the uuid by which every request
     * here identifies the user.
     */
    private String uuid;

    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        uuid = AppPreferences.getEmail(context);
    }

    /** The marketing agreement as the sign-up screen sends it (/legal/insert). */
    private void agreedAtSignUp(String agreeYn, String emailYn) throws Exception {
        // The call runs synchronously, so the backend already holds the agreement when the screen
        // loads it.
        new RetrofitClient().getApiService(backend.url()).legalAgree("ko", new LegalAgreeModel.RQ(MARKETING_SEQ, uuid, agreeYn, emailYn)).execute();
    }

    /** AGREE_YN and EMAIL_YN of the marketing terms that the backend keeps for the user. */
    private String stored() throws Exception {
        // Only the first entry of the returned list is read, so the response must contain at least
        // one. The result joins the two flags, for example "NY" for marketing off and e-mail on.
        LegalMarketingModel.RS.Legal legal = new RetrofitClient().getApiService(backend.url())
                .legalMarketing("ko", new LegalMarketingModel.RQ(-1, uuid, "", "")).execute().body().getLegal().get(0);
        return legal.getAGREE_YN() + legal.getEMAIL_YN();
    }

    /**
     * Each switch carries a view tag, "marketing" or "email", and is found anywhere in the window.
     */
    private static CustomSwitch switchOf(LegalContentActivity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * Marketing off with e-mail on loads as seeded. Turning marketing on stores "YY", and a
     * reopened screen shows both switches on, read from the backend.
     */
    @Test
    public void marketingConsentIsStoredAndShownOnReopen() throws Exception {
        agreedAtSignUp("N", "Y");
        LegalContentActivity activity = Robolectric.buildActivity(LegalContentActivity.class).setup().get();
        CustomSwitch marketing = switchOf(activity, "marketing");
        // The e-mail switch turning on shows that the seeded state has arrived; only after that
        // does marketing's off state mean anything.
        waitFor(() -> switchOf(activity, "email").isChecked());
        assertFalse(marketing.isChecked());
        marketing.performClick();
        waitFor(() -> "YY".equals(stored()));
        activity.findViewById(R.id.llayout_setting_list_person_info).performClick();
        // The personal-information row opens the web view screen with seq "2".
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("webViewSeq"));
        activity.finish();

        LegalContentActivity reopened = Robolectric.buildActivity(LegalContentActivity.class).setup().get();
        waitFor(() -> switchOf(reopened, "marketing").isChecked());
        assertTrue(switchOf(reopened, "email").isChecked());
    }

    /**
     * The two switches stay coupled. Turning e-mail off also turns marketing off ("NN"), and
     * turning marketing back on also turns e-mail on ("YY").
     */
    @Test
    public void emailFollowsMarketingAndMarketingFollowsEmail() throws Exception {
        agreedAtSignUp("Y", "Y");
        LegalContentActivity activity = Robolectric.buildActivity(LegalContentActivity.class).setup().get();
        CustomSwitch marketing = switchOf(activity, "marketing");
        CustomSwitch email = switchOf(activity, "email");
        waitFor(() -> marketing.isChecked() && email.isChecked());
        email.performClick();
        waitFor(() -> "NN".equals(stored()));
        assertFalse(marketing.isChecked());
        marketing.performClick();
        waitFor(() -> "YY".equals(stored()));
        assertTrue(email.isChecked());
    }
}

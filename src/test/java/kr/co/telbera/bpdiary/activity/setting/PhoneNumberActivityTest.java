/*
 * Tests PhoneNumberActivity, which links a phone number to the signed-in account and copies that
 * number's station readings into local storage. The backend is seeded with readings for two
 * numbers. A link attempt made before the account exists there is refused and stores nothing. Once
 * the account is registered, only the readings for the entered number are stored.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.intro.LoginLogicActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhoneNumberActivityTest extends TestApp {
    /**
     * Toasts are reset first, so a toast seen afterwards comes from this attempt. The method then
     * enters the number, taps the link button, and waits until the screen closes or a toast
     * appears.
     */
    private Activity sync(String phoneNo) {
        ShadowToast.reset();
        Activity sync = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        ((EditText) sync.findViewById(R.id.et_input_phonenumber)).setText(phoneNo);
        sync.findViewById(R.id.btn_input_interworking).performClick();
        waitFor(() -> sync.isFinishing() || ShadowToast.getLatestToast() != null);
        return sync;
    }

    @Test
    public void stationRecordsAreStoredLocally() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
        // The reading for the second number must not be imported, which the single stored BP row
        // below confirms.
        backend.addStationBp("01012345678", 150, 95, 70, "20240301083000");
        backend.addStationWeight("01012345678", 80, 175, "20240301084000");
        backend.addStationBp("01099999999", 110, 70, 60, "20240301083000");

        // an account the server does not know is refused and nothing is stored
        Activity refused = sync("01012345678");
        assertFalse(refused.isFinishing());
        assertEquals("연결에 실패 하였습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(new BloodPressureService(context).selectBpDataList().isEmpty());

        // Registers the account with the same stored e-mail and password, so the next attempt is
        // accepted.
        backend.addAccount(AppPreferences.getEmail(context), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");
        Activity linked = sync("01012345678");
        assertTrue(linked.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(linked).getResultCode());
        assertEquals("01012345678", AppPreferences.getDecryptedPhoneNo(context));

        List<Map<String, String>> bp = new BloodPressureService(context).selectBpDataList();
        assertEquals(1, bp.size());
        assertEquals("150", bp.get(0).get("SYS"));
        // Imported rows carry the type codes checked here and keep the station's timestamp
        // unchanged.
        assertEquals("HO", bp.get(0).get("TYPE"));
        assertEquals("20240301083000", bp.get(0).get("MEASURE_DT"));
        assertEquals("Y", bp.get(0).get("SEND_YN"));
        List<Map<String, String>> weight = new WeightRecordStore(context).selectPeriodList(new HashMap<String, String>());
        assertEquals(1, weight.size());
        // BMI is derived from weight and height: 80 / 1.75² = 80 / 3.0625 ≈ 26.12, which matches
        // 26.1 within the 0.01 tolerance.
        assertEquals(26.1, Double.parseDouble(weight.get(0).get("BMI")), 0.01);
        assertEquals("OB", weight.get(0).get("TYPE"));
        assertEquals("20240301084000", weight.get(0).get("MEASURE_DT"));

        // the next login keeps the number readable
        Activity login = Robolectric.buildActivity(LoginLogicActivity.class).setup().get();
        waitFor(login::isFinishing);
        assertEquals("01012345678", AppPreferences.getDecryptedPhoneNo(context));
    }
}

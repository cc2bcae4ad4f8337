/*
 * Edits the birth date on top of ProfileEditActivity. onCreate preloads the stored date into the
 * picker state, and the date dialog updates it through setDate. The Save button sends dateString
 * through saveProfile, which stores it locally only after the server has accepted it.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.dialog.DatePickDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * Changes the birth date. DatePickDialog hands the picked date to CommonActivity.setDate, which
 * keeps it as dateString (yyyyMMdd) and shows it in tv_birth; Save sends it as dayOfBirth.
 */
public class ProfileBirthActivity extends ProfileEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_birth);
        setTitleWithBack(getString(R.string.common_txt_birth));
        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 생년월일");

        dateText = findViewById(R.id.tv_birth);
        // The stored yyyyMMdd (or yyyy/MM/dd) date opens the picker; a missing one leaves the defaults.
        String birth = AppPreferences.getBirth(this).replace("/", "");
        // Example: "1985/03/14" becomes "19850314" and opens the picker at 1985, 3, 14; anything
        // that is not eight digits after removing slashes is ignored.
        if (birth.matches("\\d{8}")) {
            setDate(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(4, 6)),
                    Integer.parseInt(birth.substring(6, 8)));
        }
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the current year, month and day: the preloaded date or the last pick.
                new DatePickDialog(ProfileBirthActivity.this, year, month, day).show();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty dateString, before any date is set, sends nothing.
                if (CommonUtil.isDoubleClick() || dateString.isEmpty()) return;
                // Copied so the stored value is the one sent, even if the date changes while the
                // request runs.
                final String dayOfBirth = dateString;
                Map<Object, Object> param = new HashMap<Object, Object>();
                param.put("dayOfBirth", dayOfBirth);
                saveProfile(param, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the server returned result "true".
                        AppPreferences.setEncryptedBirth(ProfileBirthActivity.this, dayOfBirth);
                    }
                });
            }
        });
    }
}

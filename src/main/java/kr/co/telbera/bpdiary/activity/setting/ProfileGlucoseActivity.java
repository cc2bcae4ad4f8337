/*
 * Edits whether blood glucose is managed. The radio buttons start from the stored preference, and
 * Save sends the checked one through saveProfile, which stores it only after the server accepts.
 * MainSettingTab compares the stored value with the one the main screen was built with and
 * recreates the screen when they differ.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * Turns blood glucose management on or off, sent as bgYn "Y"/"N". The main screen shows its
 * glucose section by this choice.
 */
public class ProfileGlucoseActivity extends ProfileEditActivity {
    private RadioButton useButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_glucose);
        setTitleWithBack(getString(R.string.setting_manage_blood_glucose));
        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 혈당 관리");

        useButton = findViewById(R.id.rb_use);
        RadioButton notUseButton = findViewById(R.id.rb_not_use);
        // One of the two buttons starts checked, chosen by the stored preference.
        if (AppPreferences.isUsingBloodGlucose(this)) {
            useButton.setChecked(true);
        } else {
            notUseButton.setChecked(true);
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                // Read at the tap, so the latest selection is sent and later stored.
                final boolean use = useButton.isChecked();
                Map<Object, Object> param = new HashMap<Object, Object>();
                param.put("bgYn", use ? "Y" : "N");
                saveProfile(param, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only on result "true"; a failed save leaves the preference, and so
                        // the main screen, unchanged.
                        AppPreferences.setUsingBloodGlucose(ProfileGlucoseActivity.this, use);
                    }
                });
            }
        });
    }
}

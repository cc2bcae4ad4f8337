/*
 * Shows the stored first and last name, decrypted, for editing, and on save sends both trimmed
 * names through the inherited saveProfile. The new names are written back to the preferences,
 * encrypted, only inside the Runnable handed to saveProfile, never directly from the click
 * handler.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * Changes the first and last name, sent as firstName and lastName and stored encrypted.
 */
public class ProfileNameActivity extends ProfileEditActivity {
    private EditText firstNameInput;
    private EditText lastNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_name);
        setTitleWithBack(getString(R.string.setting_profile_name));
        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 이름");

        firstNameInput = findViewById(R.id.et_first_name);
        lastNameInput = findViewById(R.id.et_last_name);
        firstNameInput.setText(AppPreferences.getDecryptedFirstname(this));
        lastNameInput.setText(AppPreferences.getDecryptedLastname(this));

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the double-click window is dropped, so one save sends one
                // request.
                if (CommonUtil.isDoubleClick()) return;
                final String firstName = firstNameInput.getText().toString().trim();
                final String lastName = lastNameInput.getText().toString().trim();
                // Both names are required; text made only of spaces trims to empty and is refused
                // the same way, with no request sent.
                if (firstName.isEmpty() || lastName.isEmpty()) {
                    Toast.makeText(ProfileNameActivity.this, R.string.profile_not_input_val_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<Object, Object> param = new HashMap<Object, Object>();
                param.put("firstName", firstName);
                param.put("lastName", lastName);
                // The names are captured as final locals, so the Runnable stores exactly the
                // values that were put in the request.
                saveProfile(param, new Runnable() {
                    @Override
                    public void run() {
                        AppPreferences.setEncryptedFirstname(ProfileNameActivity.this, firstName);
                        AppPreferences.setEncryptedLastname(ProfileNameActivity.this, lastName);
                    }
                });
            }
        });
    }
}

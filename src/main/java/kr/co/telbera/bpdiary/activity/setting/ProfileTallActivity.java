/*
 * Loads the stored height, which is kept in centimetres, and shows it in the stored unit,
 * converting it to feet and inches for display when that unit is "ft.in". On save the typed text
 * is parsed back to centimetres according to the checked radio button, checked to be positive,
 * formatted once, and sent with its unit through saveProfile. The preferences take the new height
 * and unit only inside the Runnable given to saveProfile.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * Changes the height and its unit. The value is typed in the chosen unit (feet as "ft.in", e.g.
 * "5.11") and, as at sign-up, sent and stored in centimetres with heightUnit "cm" or "ft.in".
 */
public class ProfileTallActivity extends ProfileEditActivity {
    private RadioButton feetButton;
    private EditText heightInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tall);
        setTitleWithBack(getString(R.string.common_txt_tall));
        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 키");

        RadioButton cmButton = findViewById(R.id.rb_cm);
        feetButton = findViewById(R.id.rb_ft);
        heightInput = findViewById(R.id.et_height);
        String height = AppPreferences.getHeight(this);
        // Any unit other than "ft.in", including none stored, falls to the centimetre branch.
        if ("ft.in".equals(AppPreferences.getHeightUnit(this))) {
            feetButton.setChecked(true);
            heightInput.setText(CommonUtil.formatFeetInch(CommonUtil.cmToFeetInch(height)));
        } else {
            cmButton.setChecked(true);
            heightInput.setText(height);
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                final boolean feetInch = feetButton.isChecked();
                String input = heightInput.getText().toString().trim();
                double cm;
                // A NumberFormatException from either parse becomes 0, so unparsable text is
                // refused by the check below together with zero and negative values.
                try {
                    cm = feetInch ? CommonUtil.feetInchToCm(input) : Double.parseDouble(input);
                } catch (NumberFormatException e) {
                    cm = 0;
                }
                // Written as !(cm > 0) so that NaN, which fails every comparison, is refused too;
                // for example "0", "-3", "abc" and "NaN" all show the message.
                if (!(cm > 0)) {
                    Toast.makeText(ProfileTallActivity.this, R.string.setting_input_height, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The centimetre value is formatted once and the same string is both sent and
                // stored, so the request and the preferences hold the same text.
                final String height = CommonUtil.formatCm(cm);
                Map<Object, Object> param = new HashMap<Object, Object>();
                param.put("height", height);
                // The unit records only how the height is shown; the height itself is centimetres
                // in both branches.
                param.put("heightUnit", feetInch ? "ft.in" : "cm");
                saveProfile(param, new Runnable() {
                    @Override
                    public void run() {
                        AppPreferences.setHeight(ProfileTallActivity.this, height);
                        AppPreferences.setHeightUnit(ProfileTallActivity.this, feetInch ? "ft.in" : "cm");
                    }
                });
            }
        });
    }
}

/*
 * Reads the typed weight, converts it to kilograms from the profile's unit, and refuses values
 * outside BodyConstants.Weight by writing the nearer bound back into the field in the shown unit.
 * An accepted weight is added to the inherited manualRecord together with the profile height, the
 * BMI from bmi and its band, then inserted locally; the screen returns RESULT_OK and closes. bmi
 * is also used by WeightGraphActivity for rows stored without a BMI.
 */
package kr.co.telbera.bpdiary.activity.weight;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.common.constants.BodyConstants;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

/**
 * Manual weight input in the profile's unit (kg or lbs), with date and time. The weight is stored
 * in kg in BPD_WEIGHT, with the profile height (cm), the BMI and its HealthClassifier band.
 */
public class InputWeightActivity extends CommonActivity {
    private EditText weightEdit;
    private boolean lbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_weight);
        setTitleWithBack(getString(R.string.main_navigation_weight));
        bindDateViews(findViewById(R.id.ll_input_weight));

        // Any unit other than "lbs", including none stored, is treated as kg.
        lbs = "lbs".equals(AppPreferences.getWeightUnit(this));
        weightEdit = findViewById(R.id.et_weight);
        ((TextView) findViewById(R.id.tv_weight_unit)).setText(lbs ? "lbs" : "kg");
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                save();
            }
        });
    }

    /** kg / m² with one decimal, "" when the height is missing. */
    public static String bmi(String weightKg, String heightCm) {
        try {
            // The height is in centimetres, so dividing by 100 gives metres; for 170 cm and 65 kg,
            // 65 / (1.7 × 1.7) = 22.49, returned as "22.5".
            double meters = Double.parseDouble(heightCm) / 100;
            // A zero or negative height gives ""; Locale.US keeps the decimal point a dot whatever
            // the device locale.
            return meters > 0 ? String.format(Locale.US, "%.1f", Double.parseDouble(weightKg) / (meters * meters)) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Empty or non-numeric text is told with a message. A weight outside the body input's range
     * (BodyConstants.Weight, in kg) is replaced by the nearer bound and not saved, so saving needs
     * another tap.
     */
    private void save() {
        String kg;
        try {
            // Parsing and printing back normalises the text, so "  70 " becomes "70.0" before the
            // unit conversion; non-numeric text throws and shows the message.
            String typed = String.valueOf(Double.parseDouble(weightEdit.getText().toString().trim()));
            kg = lbs ? CommonUtil.lbsToKg(typed) : CommonUtil.formatWeight(typed);
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.profile_not_input_val_data, Toast.LENGTH_SHORT).show();
            return;
        }
        double value = Double.parseDouble(kg);
        // For example, with lbs shown, a converted value below MIN_VALUE puts MIN_VALUE converted
        // to lbs into the field and returns without saving.
        if (!(value >= BodyConstants.Weight.MIN_VALUE && value <= BodyConstants.Weight.MAX_VALUE)) {
            String bound = String.valueOf(value < BodyConstants.Weight.MIN_VALUE
                    ? BodyConstants.Weight.MIN_VALUE : BodyConstants.Weight.MAX_VALUE);
            weightEdit.setText(lbs ? CommonUtil.kgToLbs(bound) : bound);
            return;
        }
        String height = AppPreferences.getHeight(this);
        String bmi = bmi(kg, height);

        Map<String, String> record = manualRecord();
        record.put("WEIGHT", kg);
        record.put("HEIGHT", height);
        record.put("BMI", bmi);
        // Without a BMI the TYPE stays empty instead of being classified.
        record.put("TYPE", bmi.isEmpty() ? "" : HealthClassifier.classifyBmi(bmi));
        // No weight record endpoint exists, so the row stays local.
        new WeightRecordStore(this).insertWeightData(record);
        setResult(RESULT_OK);
        finish();
    }
}

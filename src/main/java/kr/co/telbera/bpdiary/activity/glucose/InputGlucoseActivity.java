/*
 * Reads one typed glucose value and a meal choice, checks the value in mg/dL, and stores it in the
 * unit the setting names. save parses the text and rounds it to the stored form, then converts
 * that form to mg/dL for the bounds check. An out-of-range value is clamped back into the field.
 * On success, save stores the row with its classification and hands its seq to
 * uploadRecordThenFinish. classify is shared with GlucoseGraphActivity, so mmol/L values are
 * converted before they are judged.
 */
package kr.co.telbera.bpdiary.activity.glucose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.GlucoseService;

/**
 * Manual glucose input: value, meal state ("B" before or "A" after a meal, preset by the extra
 * "meal"), date and time. The value is typed and stored in the unit of the "glucoseUnit" setting,
 * as SurveyInputActivity reads BPD_GLUCOSE back, and classified in mg/dL against the goals.
 */
public class InputGlucoseActivity extends CommonActivity {
    // Bounds in mg/dL, both inclusive; checked on the mg/dL value in either unit.
    private static final int GLUCOSE_MIN = 20, GLUCOSE_MAX = 600;

    private EditText glucoseEdit;
    private RadioGroup mealGroup;
    private GlucoseService glucoseService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_glucose);
        setTitleWithBack(getString(R.string.main_navigation_glucose));
        bindDateViews(findViewById(R.id.ll_input_glucose));
        glucoseService = new GlucoseService(this);

        glucoseEdit = findViewById(R.id.et_glucose);
        ((TextView) findViewById(R.id.tv_glucose_unit)).setText(AppPreferences.getGlucoseUnit(this));
        mealGroup = findViewById(R.id.rg_meal);
        // Only an extra of "A" preselects after; a missing or other extra preselects before.
        mealGroup.check("A".equals(getIntent().getStringExtra("meal")) ? R.id.rb_meal_after : R.id.rb_meal_before);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                save();
            }
        });
    }

    private static boolean isMmol(Context context) {
        // Any other setting value, including a missing one, counts as mg/dL.
        return "mmol/L".equals(AppPreferences.getGlucoseUnit(context));
    }

    /** HealthClassifier's glucose code (LO, NO, HY) of a value stored in the setting's unit. */
    public static String classify(Context context, String value, String meal) {
        return HealthClassifier.classifyGlucose(context,
                isMmol(context) ? CommonUtil.convertMmolToMgdl(value) : value, meal);
    }

    /**
     * Empty or non-numeric text is told with a message. A value outside the bounds is replaced by
     * the nearer bound and not saved, so saving needs another tap, as the other inputs do.
     */
    private void save() {
        boolean mmol = isMmol(this);
        double value;
        try {
            value = Double.parseDouble(glucoseEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.profile_not_input_val_data, Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored text is rounded first: mmol/L to one decimal, so 6.25 becomes "6.3", and
        // mg/dL to whole units, so 99.5 becomes "100".
        String glucose = mmol ? String.format(Locale.US, "%.1f", value) : String.valueOf(Math.round(value));
        // The bounds are checked on the rounded value that will be stored, not on the raw input.
        double mgdl = Double.parseDouble(mmol ? CommonUtil.convertMmolToMgdl(glucose) : glucose);
        if (mgdl < GLUCOSE_MIN || mgdl > GLUCOSE_MAX) {
            String bound = String.valueOf(mgdl < GLUCOSE_MIN ? GLUCOSE_MIN : GLUCOSE_MAX);
            // The bound is written back in the user's unit, converted from mg/dL when mmol/L is
            // set.
            glucoseEdit.setText(mmol ? CommonUtil.convertMgdlToMmol(bound) : bound);
            return;
        }
        // Anything but the after button, including no selection, is stored as "B".
        String meal = mealGroup.getCheckedRadioButtonId() == R.id.rb_meal_after ? "A" : "B";

        Map<String, String> record = manualRecord();
        record.put("GLUCOSE", glucose);
        record.put("MEAL", meal);
        record.put("TYPE", classify(this, glucose, meal));
        int seq = glucoseService.insertGlucose(record);
        uploadRecordThenFinish(String.valueOf(seq), record, glucoseService);
    }
}

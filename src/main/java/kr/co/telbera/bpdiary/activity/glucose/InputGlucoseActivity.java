package kr.co.telbera.bpdiary.activity.glucose;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.ClickGuard;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.GlucoseService;

import org.json.JSONObject;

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
        bindDateViews((LinearLayout) findViewById(R.id.ll_input_glucose));
        glucoseService = new GlucoseService(this);

        glucoseEdit = findViewById(R.id.et_glucose);
        ((TextView) findViewById(R.id.tv_glucose_unit)).setText(AppPreferences.getGlucoseUnit(this));
        mealGroup = findViewById(R.id.rg_meal);
        mealGroup.check("A".equals(getIntent().getStringExtra("meal")) ? R.id.rb_meal_after : R.id.rb_meal_before);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) return;
                save();
            }
        });
    }

    private static boolean isMmol(Context context) {
        return "mmol/L".equals(AppPreferences.getGlucoseUnit(context));
    }

    /** HealthClassifier's glucose code (LO, NO, HY) of a value stored in the setting's unit. */
    public static String classify(Context context, String value, String meal) {
        return HealthClassifier.classifyBodyComposition(context,
                isMmol(context) ? ClickGuard.convertGlucoseUnit(value) : value, meal);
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
        String glucose = mmol ? String.format(Locale.US, "%.1f", value) : String.valueOf(Math.round(value));
        double mgdl = Double.parseDouble(mmol ? ClickGuard.convertGlucoseUnit(glucose) : glucose);
        if (mgdl < GLUCOSE_MIN || mgdl > GLUCOSE_MAX) {
            String bound = String.valueOf(mgdl < GLUCOSE_MIN ? GLUCOSE_MIN : GLUCOSE_MAX);
            glucoseEdit.setText(mmol ? ClickGuard.convertMgdlToMmol(bound) : bound);
            return;
        }
        String meal = mealGroup.getCheckedRadioButtonId() == R.id.rb_meal_after ? "A" : "B";

        Map<String, String> record = new HashMap<>();
        record.put("GLUCOSE", glucose);
        record.put("MEAL", meal);
        record.put("TYPE", classify(this, glucose, meal));
        record.put("DEVICE_ID", "");
        record.put("DEVICE_MODEL", "");
        record.put("DEVICE_MANUFACTURER", "");
        record.put("MESSAGE", "");
        record.put("MEASURE_DT", dateString + timeString + "00");
        record.put("INS_DT", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        record.put("SEND_YN", "N");
        int seq = glucoseService.insertGlucose(record);

        if (BPDiaryApplication.isNetworkConnected(this)) {
            new UploadTask(String.valueOf(seq), record).execute();
        } else {
            // Kept with SEND_YN "N" until it is sent.
            setResult(RESULT_OK);
            finish();
        }
    }

    /** Sends the stored reading to /app/bg/record and marks the row sent when the server takes it. */
    private class UploadTask extends AsyncTask<Void, Void, Void> {
        private final String seq;
        private final Map<String, String> record;

        UploadTask(String seq, Map<String, String> record) {
            this.seq = seq;
            this.record = record;
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Map<Object, Object> request = new HashMap<Object, Object>(record);
            request.remove("SEND_YN");
            request.put("uuid", AppPreferences.getEmail(InputGlucoseActivity.this));
            try {
                JSONObject result = glucoseService.uploadRecords(request);
                if ("true".equals(result.optString("result"))) {
                    glucoseService.updateSendToServerFlag(seq);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            dismissProgress();
            setResult(RESULT_OK);
            finish();
        }
    }
}

package kr.co.telbera.bpdiary.activity.bp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import kr.co.telbera.bpdiary.services.BloodPressureService;

import org.json.JSONObject;

/**
 * Manual blood pressure input: systolic, diastolic, pulse, date and time. The reading is stored in
 * BPD_BP with HealthClassifier's type, then sent to the server when a network is there.
 */
public class InputBPActivity extends CommonActivity {
    // Bounds in mmHg and beats per minute; both inclusive.
    private static final int SYS_MIN = 60, SYS_MAX = 299;
    private static final int DIA_MIN = 30, DIA_MAX = 199;
    private static final int PULSE_MIN = 30, PULSE_MAX = 199;

    private EditText sysEdit;
    private EditText diaEdit;
    private EditText pulseEdit;
    private BloodPressureService bloodPressureService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bp);
        setTitleWithBack(getString(R.string.main_navigation_bp));
        bindDateViews((LinearLayout) findViewById(R.id.ll_input_bp));
        bloodPressureService = new BloodPressureService(this);

        sysEdit = findViewById(R.id.et_sys);
        diaEdit = findViewById(R.id.et_dia);
        pulseEdit = findViewById(R.id.et_pulse);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) return;
                save();
            }
        });
    }

    /**
     * Every field is checked, so all out-of-range values are corrected in one tap; an empty field
     * is told with a message.
     */
    private void save() {
        boolean valid = checkField(sysEdit, SYS_MIN, SYS_MAX) & checkField(diaEdit, DIA_MIN, DIA_MAX)
                & checkField(pulseEdit, PULSE_MIN, PULSE_MAX);
        if (!valid) {
            if (text(sysEdit).isEmpty() || text(diaEdit).isEmpty() || text(pulseEdit).isEmpty()) {
                Toast.makeText(this, R.string.profile_not_input_val_data, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Map<String, String> record = new HashMap<>();
        record.put("SYS", text(sysEdit));
        record.put("DIA", text(diaEdit));
        record.put("PULSE", text(pulseEdit));
        record.put("TYPE", HealthClassifier.classifyBloodPressure(this, text(sysEdit), text(diaEdit)));
        record.put("DEVICE_ID", "");
        record.put("DEVICE_MODEL", "");
        record.put("DEVICE_MANUFACTURER", "");
        record.put("MESSAGE", "");
        record.put("MEASURE_DT", dateString + timeString + "00");
        record.put("INS_DT", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        record.put("SEND_YN", "N");
        int seq = bloodPressureService.insertBpData(record);

        if (BPDiaryApplication.isNetworkConnected(this)) {
            new UploadTask(String.valueOf(seq), record).execute();
        } else {
            // Kept with SEND_YN "N" until it is sent.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * As the body input does: empty or non-numeric text fails, and a value outside min..max is
     * replaced by the nearer bound and fails, so saving needs another tap.
     */
    private boolean checkField(EditText edit, int min, int max) {
        int value;
        try {
            value = Integer.parseInt(text(edit));
        } catch (NumberFormatException e) {
            return false;
        }
        if (value > max || value < min) {
            edit.setText(String.valueOf(value > max ? max : min));
            return false;
        }
        return true;
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    /** Sends the stored reading to /app/bp/record and marks the row sent when the server takes it. */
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
            request.put("uuid", AppPreferences.getEmail(InputBPActivity.this));
            try {
                JSONObject result = bloodPressureService.uploadRecords(request);
                if ("true".equals(result.optString("result"))) {
                    bloodPressureService.updateSendToServerFlag(seq);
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

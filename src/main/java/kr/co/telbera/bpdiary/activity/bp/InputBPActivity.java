/*
 * Validates three typed numbers, corrects out-of-range ones in place, and on success stores a new
 * blood pressure row and hands it to the shared upload step. save runs all the checks first and
 * builds the record from manualRecord. It then adds the values and their classification and passes
 * the new row's seq to uploadRecordThenFinish.
 */
package kr.co.telbera.bpdiary.activity.bp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.BloodPressureService;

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
        bindDateViews(findViewById(R.id.ll_input_bp));
        bloodPressureService = new BloodPressureService(this);

        sysEdit = findViewById(R.id.et_sys);
        diaEdit = findViewById(R.id.et_dia);
        pulseEdit = findViewById(R.id.et_pulse);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                save();
            }
        });
    }

    /**
     * Every field is checked, so all out-of-range values are corrected in one tap; an empty field
     * is told with a message.
     */
    private void save() {
        // The non-short-circuit & makes every field get checked and clamped on the same tap. With
        // sys 320, dia 50 and pulse 72, sys becomes 299 and nothing is saved until the next tap.
        boolean valid = checkField(sysEdit, SYS_MIN, SYS_MAX) & checkField(diaEdit, DIA_MIN, DIA_MAX)
                & checkField(pulseEdit, PULSE_MIN, PULSE_MAX);
        if (!valid) {
            // The message appears only when a field is empty; a clamped value is simply left in
            // its field.
            if (text(sysEdit).isEmpty() || text(diaEdit).isEmpty() || text(pulseEdit).isEmpty()) {
                Toast.makeText(this, R.string.profile_not_input_val_data, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Map<String, String> record = manualRecord();
        record.put("SYS", text(sysEdit));
        record.put("DIA", text(diaEdit));
        record.put("PULSE", text(pulseEdit));
        // Classified from the trimmed texts, which have passed the checks above.
        record.put("TYPE", HealthClassifier.classifyBloodPressure(this, text(sysEdit), text(diaEdit)));
        // The returned seq is the new row's key and goes to the upload as text.
        int seq = bloodPressureService.insertBpData(record);
        uploadRecordThenFinish(String.valueOf(seq), record, bloodPressureService);
    }

    /**
     * As the body input does: empty or non-numeric text fails, and a value outside min..max is
     * replaced by the nearer bound and fails, so saving needs another tap.
     */
    private boolean checkField(EditText edit, int min, int max) {
        int value;
        try {
            // The text is trimmed before parsing, so surrounding spaces are accepted.
            value = Integer.parseInt(text(edit));
        } catch (NumberFormatException e) {
            return false;
        }
        if (value > max || value < min) {
            // A value above max becomes max and one below min becomes min, so 305 for systolic is
            // rewritten as 299.
            edit.setText(String.valueOf(value > max ? max : min));
            return false;
        }
        return true;
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }
}

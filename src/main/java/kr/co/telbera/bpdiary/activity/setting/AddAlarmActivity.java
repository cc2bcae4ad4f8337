/*
 * Shows a time picker and a save row for adding one alarm. Tapping save hands the picked hour and
 * minute, together with the "TYPE" string from the launching intent, to
 * AlarmScheduler.registerAlarm and then closes the screen.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.dialog.CustomTimePicker;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class AddAlarmActivity extends CommonActivity {

    private LinearLayout saveLayout;
    private CustomTimePicker timePicker;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_alarm);
        setTitleWithBack(getString(R.string.setting_activity_add_alarm));

        // Read once here and passed to registerAlarm unchanged. It is null if the caller did not
        // put a "TYPE" extra.
        type = getIntent().getStringExtra("TYPE");

        saveLayout = findViewById(R.id.ll_alarm_save);
        // The save row is shown here in code rather than left to the layout.
        saveLayout.setVisibility(View.VISIBLE);

        timePicker = findViewById(R.id.timePicker);

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CommonUtil drops rapid repeat taps, so one press registers only one alarm before
                // the screen closes.
                if (!CommonUtil.isDoubleClick()) {
                    AlarmScheduler.getInstance(AddAlarmActivity.this).registerAlarm(
                            AddAlarmActivity.this,
                            timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute(),
                            type
                    );
                    // Closing right after registering sends the user back to the screen that
                    // opened this one.
                    finish();
                }
            }
        });
    }
}

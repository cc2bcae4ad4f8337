/*
 * Manages the master alarm switch and syncs scheduled alarms with it. The switch state is kept in
 * AppPreferences. Each onResume reloads the medicine and measure alarm rows from
 * MedicineAlarmService. It then schedules every "ON" row that has no pending intent when the
 * switch is on, and cancels every row that has one when it is off. Flipping the switch stores the
 * new state and calls applyAlarmState on the lists loaded by the last onResume. Tapping either row
 * opens SettingAlarmActivity for that alarm kind.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;

public class AlarmActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Each row map is read through the "STATUS", "SEQ" and "NOTIFY_TIME" keys. Both lists are
     * rebuilt on every onResume, so rows edited in SettingAlarmActivity are picked up when the
     * user returns.
     */
    private ArrayList<Map<String, String>> medicineAlarms;
    private ArrayList<Map<String, String>> measureAlarms;
    private CustomSwitch alarmSwitch;
    /**
     * Reused by applyAlarmState for each row in turn, so after a loop it holds only the last row's
     * status.
     */
    private boolean alarmEnabled = false;
    private MedicineAlarmService alarmService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        setTitleWithBack(getString(R.string.setting_activity_alarm));

        alarmService = new MedicineAlarmService(this);
        // The Toasts in the switch listener below use this context.
        context = this;

        LinearLayout switchLayout = findViewById(R.id.ll_sc_alarm);
        switchLayout.setVisibility(View.VISIBLE);

        alarmSwitch = findViewById(R.id.sc_alarm);
        // The preference is written before applyAlarmState runs, so the next onResume sees the
        // same state the user just chose.
        alarmSwitch.setOnSwitchChangeListener(new CustomSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(CustomSwitch swView, boolean isChecked) {
                AppPreferences.setOn(AlarmActivity.this, isChecked);
                applyAlarmState(isChecked);
                if (isChecked) Toast.makeText(context, getString(R.string.alarm_toggle_state_on_message), Toast.LENGTH_SHORT).show();
                else Toast.makeText(context, getString(R.string.alarm_toggle_state_off_message), Toast.LENGTH_SHORT).show();
            }
        });

        RelativeLayout layoutMedicine = findViewById(R.id.rl_alarm_medicine);
        layoutMedicine.setOnClickListener(this);

        RelativeLayout layoutMeasure = findViewById(R.id.rv_alarm_messure);
        layoutMeasure.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0, 0 turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        medicineAlarms = new ArrayList<>();
        measureAlarms = new ArrayList<>();
        // Each query runs twice: once for the null check and once to fill the list. A null result
        // leaves that list empty.
        if (alarmService.selectMedicineList() != null) medicineAlarms.addAll(alarmService.selectMedicineList());
        if (alarmService.selectMeasureList() != null) measureAlarms.addAll(alarmService.selectMeasureList());

        // Sets the switch's displayed state from the stored preference, then writes the same value
        // back.
        if (AppPreferences.isOn(this)) {
            alarmSwitch.setDefaultChecked(true);
            AppPreferences.setOn(this, true);
            if (medicineAlarms != null && medicineAlarms.size() > 0) {
                for (int i = 0; i < medicineAlarms.size(); i++) {
                    // SEQ must parse as an int, because it is the key used to look up the pending
                    // intent. An "ON" row is scheduled only when no pending intent exists for it.
                    // For example, a row with SEQ "3" and STATUS "ON" and no pending intent is
                    // scheduled, while a row with SEQ "4" and STATUS "OFF" is skipped.
                    if (medicineAlarms.get(i).get("STATUS").equals("ON") && AlarmScheduler.getInstance(this).getPendingIntent(this, Integer.parseInt(medicineAlarms.get(i).get("SEQ"))) == null) {
                        AlarmScheduler.getInstance(this).scheduleAlarm(
                                this,
                                medicineAlarms.get(i).get("NOTIFY_TIME"),
                                "MEDICINE",
                                medicineAlarms.get(i).get("SEQ"),
                                true
                        );
                    }
                }
            }
            if (measureAlarms != null && measureAlarms.size() > 0) {
                for (int i = 0; i < measureAlarms.size(); i++) {
                    if (measureAlarms.get(i).get("STATUS").equals("ON") && AlarmScheduler.getInstance(this).getPendingIntent(this, Integer.parseInt(measureAlarms.get(i).get("SEQ"))) == null) {
                        AlarmScheduler.getInstance(this).scheduleAlarm(
                                this,
                                measureAlarms.get(i).get("NOTIFY_TIME"),
                                "MEASURE",
                                measureAlarms.get(i).get("SEQ"),
                                true
                        );
                    }
                }
            }
        } else {
            alarmSwitch.setDefaultChecked(false);
            AppPreferences.setOn(this, false);
            if (medicineAlarms != null && medicineAlarms.size() > 0) {
                for (int i = 0; i < medicineAlarms.size(); i++) {
                    // When the switch is off, STATUS is ignored. Any row that still has a pending
                    // intent is cancelled.
                    if (AlarmScheduler.getInstance(this).getPendingIntent(this, Integer.parseInt(medicineAlarms.get(i).get("SEQ"))) != null) {
                        AlarmScheduler.getInstance(this).cancelAlarm(this, Integer.parseInt(medicineAlarms.get(i).get("SEQ")));
                    }
                }
            }
            if (measureAlarms != null && measureAlarms.size() > 0) {
                for (int i = 0; i < measureAlarms.size(); i++) {
                    if (AlarmScheduler.getInstance(this).getPendingIntent(this, Integer.parseInt(measureAlarms.get(i).get("SEQ"))) != null) {
                        AlarmScheduler.getInstance(this).cancelAlarm(this, Integer.parseInt(measureAlarms.get(i).get("SEQ")));
                    }
                }
            }
        }
    }

    /**
     * Unlike onResume, this schedules every "ON" row without first checking for an existing
     * pending intent, and it cancels every row without checking. It relies on the lists from the
     * most recent onResume.
     */
    private void applyAlarmState(boolean isChecked) {
        if (isChecked) {
            if (medicineAlarms != null && medicineAlarms.size() > 0) {
                for (int i = 0; i < medicineAlarms.size(); i++) {
                    if (medicineAlarms.get(i).get("STATUS").equals("ON")) alarmEnabled = true;
                    else alarmEnabled = false;
                    if (alarmEnabled) {
                        // alarmEnabled is always true at this point, so the last argument is
                        // effectively true.
                        AlarmScheduler.getInstance(this).scheduleAlarm(this, medicineAlarms.get(i).get("NOTIFY_TIME"), "MEDICINE", medicineAlarms.get(i).get("SEQ"), alarmEnabled);
                    }
                }
            }
            if (measureAlarms != null && measureAlarms.size() > 0) {
                for (int i = 0; i < measureAlarms.size(); i++) {
                    if (measureAlarms.get(i).get("STATUS").equals("ON")) alarmEnabled = true;
                    else alarmEnabled = false;
                    if (alarmEnabled) {
                        AlarmScheduler.getInstance(this).scheduleAlarm(this, measureAlarms.get(i).get("NOTIFY_TIME"), "MEASURE", measureAlarms.get(i).get("SEQ"), alarmEnabled);
                    }
                }
            }
        } else {
            if (medicineAlarms != null && medicineAlarms.size() > 0) {
                for (int i = 0; i < medicineAlarms.size(); i++) {
                    AlarmScheduler.getInstance(this).cancelAlarm(this, Integer.parseInt(medicineAlarms.get(i).get("SEQ")));
                }
            }
            if (measureAlarms != null && measureAlarms.size() > 0) {
                for (int i = 0; i < measureAlarms.size(); i++) {
                    AlarmScheduler.getInstance(this).cancelAlarm(this, Integer.parseInt(measureAlarms.get(i).get("SEQ")));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are ignored, so one press opens only one SettingAlarmActivity.
        if (!CommonUtil.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.rl_alarm_medicine: {
                    Intent intent = new Intent(AlarmActivity.this, SettingAlarmActivity.class);
                    // SettingAlarmActivity reads "alarmFlag" to know which kind of alarm to list:
                    // "MEDICINE" here, "MEASURE" below.
                    intent.putExtra("alarmFlag", "MEDICINE");
                    startActivity(intent);
                }
                break;
                case R.id.rv_alarm_messure: {
                    Intent intent = new Intent(AlarmActivity.this, SettingAlarmActivity.class);
                    intent.putExtra("alarmFlag", "MEASURE");
                    startActivity(intent);
                }
                break;
            }
        }
    }
}

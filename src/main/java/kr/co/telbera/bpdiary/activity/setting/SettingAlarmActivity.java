/*
 * Lists the stored alarms of one kind as rows built from MedicineAlarmService query results, each
 * row tagged with its SEQ. showAlarms rebuilds the whole list from the store on every resume and
 * after every mode change, so the rows never carry state the store lacks. editMode swaps the plus
 * and delete icons for the text delete and turns the rows' switches into check boxes; the text
 * delete cancels and deletes every checked row, then leaves edit mode. A switch change writes
 * STATUS at once and reaches the scheduler only while the global alarm switch is on.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.setting.model.SettingOption;
import kr.co.telbera.bpdiary.activity.setting.view.AlarmSettingView;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;

/**
 * The alarms of one kind, given by the "alarmFlag" extra ("MEDICINE" or "MEASURE"). A row's switch
 * stores its STATUS and, while the alarm switch of AlarmActivity is on, schedules or cancels it.
 * Plus opens AddAlarmActivity; delete shows check boxes, and the text delete removes the checked rows.
 */
public class SettingAlarmActivity extends CommonActivity implements View.OnClickListener {

    private String alarmFlag;
    private MedicineAlarmService alarmService;
    private LinearLayout alarmList;
    /**
     * Starts false, so the screen opens as a plain list; only the delete icon sets it and only the
     * text delete clears it.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm);
        alarmFlag = getIntent().getStringExtra("alarmFlag");
        setTitleWithBack(getString("MEDICINE".equals(alarmFlag) ? R.string.medicine_alarm_title : R.string.measure_alarm_title));

        alarmService = new MedicineAlarmService(this);
        alarmList = findViewById(R.id.ll_alarm_list);
        findViewById(R.id.ll_img_plus).setOnClickListener(this);
        findViewById(R.id.ll_img_delete).setOnClickListener(this);
        findViewById(R.id.ll_text_delete).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so an alarm added in AddAlarmActivity is listed on return.
        showAlarms();
    }

    /**
     * The toolbar is set from editMode before the rows are rebuilt, so icons and rows always
     * agree; removeAllViews drops the old rows before the store is queried again.
     */
    private void showAlarms() {
        findViewById(R.id.ll_img_plus).setVisibility(editMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_img_delete).setVisibility(editMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_text_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        alarmList.removeAllViews();

        // Any alarmFlag other than "MEDICINE", including a missing extra, lists the measure
        // alarms.
        boolean isMedicine = "MEDICINE".equals(alarmFlag);
        List<Map<String, String>> alarms = isMedicine ? alarmService.selectMedicineList() : alarmService.selectMeasureList();
        for (final Map<String, String> alarm : alarms) {
            SettingOption option = new SettingOption();
            option.setValue(alarm.get("NOTIFY_TIME"));
            // Only the exact STATUS "ON" shows the switch on; any other or missing value shows it
            // off.
            option.setEnabled("ON".equals(alarm.get("STATUS")));

            final AlarmSettingView row = new AlarmSettingView(this);
            // The SEQ string set as the tag is what the text delete later parses back to an int,
            // so every row must carry it.
            row.setTag(alarm.get("SEQ"));
            row.setSwitchChangeListener(new AlarmSettingView.SwitchChangeListener() {
                @Override
                public void onSwitchChanged(AlarmSettingView view, View switchView) {
                    boolean isChecked = ((CustomSwitch) switchView).isChecked();
                    // The store is updated before any scheduling, so the new STATUS is kept even
                    // when the global switch is off and nothing is scheduled.
                    alarmService.updateToggleState(alarm.get("SEQ"), alarmFlag, isChecked ? "ON" : "OFF");
                    if (AppPreferences.isOn(SettingAlarmActivity.this)) {
                        AlarmScheduler.getInstance(SettingAlarmActivity.this).scheduleAlarm(SettingAlarmActivity.this,
                                alarm.get("NOTIFY_TIME"), alarmFlag, alarm.get("SEQ"), isChecked);
                    }
                }
            });
            // In edit mode the rows show check boxes instead of switches; with the alarm switch off
            // the row switches are dimmed.
            row.bind(option, editMode, isMedicine, !AppPreferences.isOn(this));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode a tap on the row itself does nothing; only the switch
                    // reacts.
                    if (editMode) row.toggle();
                }
            });
            alarmList.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.ll_img_plus: {
                Intent intent = new Intent(SettingAlarmActivity.this, AddAlarmActivity.class);
                intent.putExtra("TYPE", alarmFlag);
                startActivity(intent);
            }
            break;
            case R.id.ll_img_delete:
                editMode = true;
                showAlarms();
                break;
            case R.id.ll_text_delete:
                // The rows come from the view list built by the last query, so only alarms shown
                // on screen can be deleted.
                for (int i = 0; i < alarmList.getChildCount(); i++) {
                    AlarmSettingView row = (AlarmSettingView) alarmList.getChildAt(i);
                    if (row.isChecked()) {
                        // Each checked alarm is cancelled in the scheduler first and then removed
                        // from the store, both by the SEQ parsed from the tag.
                        int seq = Integer.parseInt((String) row.getTag());
                        AlarmScheduler.getInstance(this).cancelAlarm(this, seq);
                        alarmService.deleteMedicineAlarm("SEQ", seq);
                    }
                }
                // Leaving edit mode and rebuilding shows the remaining rows with switches again.
                editMode = false;
                showAlarms();
                break;
        }
    }
}

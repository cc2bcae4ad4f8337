/*
 * Turns stored reminders into repeating AlarmManager broadcasts and takes them back out.
 * registerAlarm stores a new reminder through MedicineAlarmService and then calls scheduleAlarm
 * with the seq it got back. scheduleAlarm either cancels the alarm or sets a daily RTC_WAKEUP
 * alarm at the next HHmm, and cancelAlarm finds the pending broadcast by its request code. The
 * request code is the only key, so two reminders with the same seq replace each other.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;
import kr.co.telbera.bpdiary.services.SettingAlarmReceiver;

/**
 * Schedules the daily reminders. Each alarm fires SettingAlarmReceiver with the extras alarmFlag,
 * seq (int), hour and minute (long), under request code seq, so an alarm's PendingIntent is found
 * again by its SEQ.
 */
public class AlarmScheduler {

    /**
     * Single shared instance; it holds no state, and every call takes its own Context.
     */
    private static AlarmScheduler instance;

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    private Intent receiverIntent(Context context) {
        // Carries no extras. PendingIntent matching ignores extras, so this bare intent finds the
        // one scheduled with extras under the same request code.
        return new Intent(context, SettingAlarmReceiver.class);
    }

    /** The scheduled alarm's PendingIntent for seq, or null when none is scheduled. */
    public PendingIntent getPendingIntent(Context context, int seq) {
        // FLAG_NO_CREATE looks up without creating, which is why null means none is scheduled.
        return PendingIntent.getBroadcast(context, seq, receiverIntent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Repeats the alarm every day from the next notifyTime ("HHmm"). When not enabled, the alarm is
     * cancelled instead.
     */
    public void scheduleAlarm(Context context, String notifyTime, String type, String seq, boolean enabled) {
        // seq must be numeric; a non-numeric string throws NumberFormatException before anything
        // is changed.
        int requestCode = Integer.parseInt(seq);
        if (!enabled) {
            cancelAlarm(context, requestCode);
            return;
        }
        // notifyTime needs at least four digits: "0730" gives hour 7, minute 30.
        int hour = Integer.parseInt(notifyTime.substring(0, 2));
        int minute = Integer.parseInt(notifyTime.substring(2, 4));

        Intent intent = receiverIntent(context);
        intent.putExtra("alarmFlag", type);
        intent.putExtra("seq", requestCode);
        intent.putExtra("hour", (long) hour);
        intent.putExtra("minute", (long) minute);
        // FLAG_UPDATE_CURRENT replaces the extras of an alarm already scheduled for this seq, so
        // rescheduling changes its time and type in place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time not later than now moves to tomorrow. At 08:00 a notifyTime of "0730" first fires
        // tomorrow at 07:30, while "0900" fires today.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void cancelAlarm(Context context, int seq) {
        PendingIntent pendingIntent = getPendingIntent(context, seq);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent too makes a later getPendingIntent return null for this
            // seq.
            pendingIntent.cancel();
        }
    }

    /**
     * Stores a new alarm of the given type, switched on, and schedules it when the alarm switch is
     * on.
     */
    public void registerAlarm(Context context, Integer hour, Integer minute, String type) {
        Map<String, String> alarm = new HashMap<>();
        alarm.put("TYPE", type);
        alarm.put("STATUS", "ON");
        // Example: hour 7 and minute 5 give "0705", the form scheduleAlarm parses.
        alarm.put("NOTIFY_TIME", String.format(Locale.US, "%02d%02d", hour, minute));
        int seq = new MedicineAlarmService(context).insertMedicineAlarm(alarm);
        // Only a positive seq from the insert is scheduled. With the alarm switch off, the
        // reminder is kept as ON but no alarm is set.
        if (seq > 0 && AppPreferences.isOn(context)) {
            scheduleAlarm(context, alarm.get("NOTIFY_TIME"), type, String.valueOf(seq), true);
        }
    }
}

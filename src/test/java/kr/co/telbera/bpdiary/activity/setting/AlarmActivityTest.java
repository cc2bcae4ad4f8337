/*
 * Robolectric tests of the medicine and measurement alarm settings. They drive AlarmActivity, the
 * list screen it opens for each type and the add screen, then inspect the shadow AlarmManager's
 * scheduled alarms, the extras of their PendingIntents, the rows stored by MedicineAlarmService
 * and the posted notifications. Alarms are told apart by the "alarmFlag" extra ("MEDICINE" or
 * "MEASURE"), and the "seq" extra also serves as the notification id. The first three tests call
 * AppPreferences.setOn before building the screen, because turning that master switch off clears
 * every scheduled alarm. The last test calls AlarmScheduler directly to check on which day a time
 * of day lands.
 */
package kr.co.telbera.bpdiary.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.dialog.CustomTimePicker;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystemClock;

public class AlarmActivityTest extends TestApp {

    /**
     * Shadow over the system AlarmManager. It gives the list of alarms the app has set, the next
     * one due, and a way to fire one.
     */
    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Moves the Robolectric clock two seconds ahead before each click, so successive taps are
     * spaced apart in clock time. Idling the main looper afterwards runs the work the click posted
     * before the caller asserts.
     */
    private void tap(int id, Activity activity) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens one list from AlarmActivity, adds an alarm at hour:minute, and returns the list screen resumed again. */
    private SettingAlarmActivity addAlarm(AlarmActivity alarmActivity, int rowId, int hour, int minute) {
        // The row's click starts the list screen. Its Intent is taken from the shadow and used to
        // build the list, so the extras that choose medicine or measure carry over.
        tap(rowId, alarmActivity);
        Intent listIntent = shadowOf(alarmActivity).getNextStartedActivity();
        ActivityController<SettingAlarmActivity> list = Robolectric.buildActivity(SettingAlarmActivity.class, listIntent).setup();
        // The plus button starts AddAlarmActivity the same way. The hour is in 24-hour form, so 21
        // appears as 9 PM in the list.
        tap(R.id.ll_img_plus, list.get());
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        AddAlarmActivity add = Robolectric.buildActivity(AddAlarmActivity.class, addIntent).setup().get();
        CustomTimePicker picker = add.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        tap(R.id.ll_alarm_save, add);
        // A successful save finishes the add screen. If it was refused, the test fails here rather
        // than later on a missing row.
        assertTrue(add.isFinishing());
        // Pausing and resuming the list runs its resume path, after which the rows read by the
        // caller include the saved alarm.
        return list.pause().resume().get();
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent carries the given alarmFlag extra, or
     * null when none does. The flag argument must not be null.
     */
    private ScheduledAlarm scheduled(String flag) {
        for (ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            if (flag.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarmFlag"))) return alarm;
        }
        return null;
    }

    /**
     * Checks that one alarm repeats daily, next fires at hhmm in the default time zone, and
     * carries the flag, the hour and minute as long extras, and a positive seq. For "2105" the
     * hour extra must be 21 and the minute 5, since "05" parses to 5. A null alarm fails with a
     * NullPointerException.
     */
    private void assertScheduled(ScheduledAlarm alarm, String flag, String hhmm) {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(hhmm, new SimpleDateFormat("HHmm", Locale.US).format(alarm.getTriggerAtMs()));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(flag, fired.getStringExtra("alarmFlag"));
        assertEquals(Long.parseLong(hhmm.substring(0, 2)), fired.getLongExtra("hour", -1));
        assertEquals(Long.parseLong(hhmm.substring(2)), fired.getLongExtra("minute", -1));
        assertTrue(fired.getIntExtra("seq", 0) > 0);
    }

    /**
     * Adds a 07:30 medicine alarm and a 21:05 measurement alarm through the screens. Each list
     * shows its time on a 12-hour clock with an AM/PM label, so 21:05 becomes "09 : 05" PM, and
     * each alarm gets its own daily schedule. Deleting the measurement row removes both its stored
     * row and its alarm.
     */
    @Test
    public void addedMedicineAndMeasureAlarmsAreListedAndScheduled() {
        AppPreferences.setOn(context, true);
        AlarmActivity alarmActivity = Robolectric.buildActivity(AlarmActivity.class).setup().get();

        SettingAlarmActivity medicine = addAlarm(alarmActivity, R.id.rl_alarm_medicine, 7, 30);
        ViewGroup rows = medicine.findViewById(R.id.ll_alarm_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("07 : 30", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_alarm_time)).getText().toString());
        assertEquals("AM", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_apm)).getText().toString());
        // Only one alarm exists at this point, so the next scheduled one must be the medicine
        // alarm.
        assertScheduled(alarmManager().peekNextScheduledAlarm(), "MEDICINE", "0730");

        SettingAlarmActivity measure = addAlarm(alarmActivity, R.id.rv_alarm_messure, 21, 5);
        rows = measure.findViewById(R.id.ll_alarm_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("PM", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_apm)).getText().toString());
        assertEquals("09 : 05", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_alarm_time)).getText().toString());
        assertEquals(2, alarmManager().getScheduledAlarms().size());
        // With two alarms set, the measurement one is found by its flag rather than by order.
        assertScheduled(scheduled("MEASURE"), "MEASURE", "2105");

        // edit mode: tick the row and delete it; its alarm goes with it
        tap(R.id.ll_img_delete, measure);
        // The row is clicked directly rather than through tap, so no clock advance or looper idle
        // happens between ticking it and deleting.
        rows.getChildAt(0).performClick();
        tap(R.id.ll_text_delete, measure);
        assertEquals(0, rows.getChildCount());
        assertEquals(0, new MedicineAlarmService(context).selectMeasureList().size());
        // The one alarm left is the medicine alarm added first.
        assertEquals(1, alarmManager().getScheduledAlarms().size());
    }

    /**
     * Inserts an alarm row straight into MedicineAlarmService, skipping the screens. NOTIFY_TIME
     * is in HHmm form and STATUS is read back later as "ON" or "OFF".
     */
    private void store(String type, String status, String time) {
        Map<String, String> alarm = new HashMap<>();
        alarm.put("TYPE", type);
        alarm.put("STATUS", status);
        alarm.put("NOTIFY_TIME", time);
        new MedicineAlarmService(context).insertMedicineAlarm(alarm);
    }

    /**
     * Fires each alarm scheduled from the stored rows and checks the reminder it posts. The
     * notification id is the alarm's seq, and the title and text come from the string resources of
     * its type. Tapping the notification opens MainActivity with the flag and the HHmm time as
     * extras.
     */
    @Test
    public void firedAlarmsPostTheirReminderThatOpensMain() {
        store("MEDICINE", "ON", "0800");
        store("MEASURE", "ON", "2000");
        AppPreferences.setOn(context, true);
        // the screen schedules stored alarms that are on but not scheduled yet
        Robolectric.buildActivity(AlarmActivity.class).setup();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            // The saved Intent is read before firing, so its extras can be used afterwards to find
            // and classify the notification.
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            alarmManager().fireAlarm(alarm);
            // Idling runs, on the main looper, the work the fired alarm triggers, including
            // posting the notification.
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(notifications).getNotification(fired.getIntExtra("seq", 0));
            assertNotNull(notification);
            // The two stored times differ in hour, so hour 8 marks the medicine alarm and any
            // other hour the measurement one.
            boolean medicine = fired.getLongExtra("hour", 0) == 8;
            assertEquals(context.getString(medicine ? R.string.medicine_alarm_title : R.string.measure_alarm_title),
                    notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(context.getString(medicine ? R.string.medicine_alarm_content : R.string.measure_alarm_content),
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
            assertEquals(medicine ? "MEDICINE" : "MEASURE", opens.getStringExtra("alarmFlag"));
            assertEquals(medicine ? "0800" : "2000", opens.getStringExtra("time"));
        }
        // One notification per alarm, which also shows that the two seq values differ.
        assertEquals(2, shadowOf(notifications).size());
    }

    /**
     * Turns one row off from its list screen, then toggles the master switch off and on. Turning
     * it off cancels every alarm and its PendingIntent; turning it on schedules again only the
     * rows still stored as ON.
     */
    @Test
    public void switchesCancelAlarmsAndMasterSwitchRestoresOnlyThoseOn() {
        store("MEDICINE", "ON", "0900");
        store("MEASURE", "ON", "0700");
        AppPreferences.setOn(context, true);
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class).setup();
        AlarmActivity alarmActivity = controller.get();
        assertEquals(2, alarmManager().getScheduledAlarms().size());

        // a row's switch turns its alarm off
        tap(R.id.rv_alarm_messure, alarmActivity);
        // AlarmActivity is paused while the list screen covers it, and resumed before its master
        // switch is used.
        controller.pause();
        SettingAlarmActivity measure = Robolectric.buildActivity(SettingAlarmActivity.class,
                shadowOf(alarmActivity).getNextStartedActivity()).setup().get();
        tap(R.id.switch_alarm, measure);
        // The row switch stores "OFF" and cancels only that row's alarm, leaving the medicine one.
        assertEquals("OFF", new MedicineAlarmService(context).selectMeasureList().get(0).get("STATUS"));
        assertEquals(1, alarmManager().getScheduledAlarms().size());
        controller.resume();

        // the master switch turns all off, then on again: only alarms stored ON come back
        CustomSwitch master = alarmActivity.findViewById(R.id.sc_alarm);
        assertTrue(master.isChecked());
        tap(R.id.sc_alarm, alarmActivity);
        assertFalse(AppPreferences.isOn(context));
        assertTrue(alarmManager().getScheduledAlarms().isEmpty());
        int medicineSeq = Integer.parseInt(new MedicineAlarmService(context).selectMedicineList().get(0).get("SEQ"));
        // A null PendingIntent shows that switching off cancels the PendingIntent itself, not only
        // the alarm entry.
        assertNull(AlarmScheduler.getInstance(context).getPendingIntent(context, medicineSeq));
        tap(R.id.sc_alarm, alarmActivity);
        // The measurement row is still stored as OFF, so only the 09:00 medicine alarm returns.
        assertEquals(1, alarmManager().getScheduledAlarms().size());
        assertScheduled(alarmManager().peekNextScheduledAlarm(), "MEDICINE", "0900");
    }

    /**
     * Checks the day rule of scheduleAlarm against the Robolectric clock, using one time a minute
     * ago and one two minutes ahead.
     */
    @Test
    public void nextAlarmIsTodayUnlessItsTimeHasPassed() {
        SimpleDateFormat hhmm = new SimpleDateFormat("HHmm", Locale.US);
        long now = System.currentTimeMillis();
        // a minute ago: tomorrow at that time
        AlarmScheduler.getInstance(context).scheduleAlarm(context, hhmm.format(now - 60000), "MEASURE", "1", true);
        // in two minutes: today (or just past midnight)
        AlarmScheduler.getInstance(context).scheduleAlarm(context, hhmm.format(now + 120000), "MEASURE", "2", true);
        // HHmm drops the seconds. With s seconds past the current minute, a trigger at the start
        // of that minute tomorrow lies 24h − 60s − s ahead, which is inside the window above
        // 23h58m. A trigger two minutes on today lies 120s − s ahead, which is between 60 and 120
        // seconds.
        for (ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            long ahead = alarm.getTriggerAtMs() - now;
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("seq", 0) == 1) {
                assertTrue(ahead > Duration.ofHours(23).plusMinutes(58).toMillis() && ahead <= Duration.ofDays(1).toMillis());
            } else {
                assertTrue(ahead > 0 && ahead <= 120000);
            }
        }
        // The seq values "1" and "2" differ, so the second call adds an alarm instead of replacing
        // the first.
        assertEquals(2, alarmManager().getScheduledAlarms().size());
    }
}

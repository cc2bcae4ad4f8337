/*
 * Turns an alarm broadcast into a notification that reopens MainActivity. onReceive reads the
 * alarm flag, a seq, and an hour and minute from the intent, formats the time as HHMM, and puts
 * all three into a MainActivity intent wrapped in a PendingIntent. On API 26 and later it
 * registers a high-importance channel first. The seq is both the PendingIntent request code and
 * the notification id. The flag only chooses between the medicine and the measurement texts.
 */
package kr.co.telbera.bpdiary.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.main.MainActivity;

public class SettingAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("dbg", "SettingAlarmReceiver onReceive");
        // The sender must supply alarmFlag, because equals is later called on this value.
        final String tmpAlarmFlag = intent.getStringExtra("alarmFlag");
        // Defaults to 0 when absent, and then becomes the request code and notification id.
        final int tmpSeq = intent.getIntExtra("seq", 0);
        long tmpHour = intent.getLongExtra("hour", 0);
        long tmpMin = intent.getLongExtra("minute", 0);
        String tmpTime = null;

        // The four branches cover every hour/minute case, so tmpTime is always set; each part
        // below 10 gets a leading zero, e.g. hour 7, minute 5 gives "0705" and hour 14, minute 30
        // gives "1430".
        if (tmpHour < 10 && tmpMin < 10) {
            tmpTime = new StringBuilder().append("0").append(tmpHour).append("0").append(tmpMin).toString();
        } else if (tmpHour < 10 && tmpMin >= 10) {
            tmpTime = new StringBuilder().append("0").append(tmpHour).append(tmpMin).toString();
        } else if (tmpHour >= 10 && tmpMin < 10) {
            tmpTime = new StringBuilder().append(tmpHour).append("0").append(tmpMin).toString();
        } else if (tmpHour >= 10 && tmpMin >= 10) {
            tmpTime = new StringBuilder().append(tmpHour).append(tmpMin).toString();
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from outside an activity; CLEAR_TOP closes activities
        // above an existing MainActivity instead of stacking another.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("seq", tmpSeq);
        mainIntent.putExtra("alarmFlag", tmpAlarmFlag);
        mainIntent.putExtra("time", tmpTime);

        // Seq as the request code keeps different alarms apart; FLAG_UPDATE_CURRENT swaps new
        // extras into an existing PendingIntent with the same seq, and newer Android versions
        // require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tmpSeq, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int color = context.getResources().getColor(R.color.color_ffffff);
        NotificationManager mNotificationManager;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification;
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String channelName = "앱 내 알림";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String CHANNEL_ID = "my_bpdirary";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            // Creating a channel whose id already exists leaves that channel unchanged, so
            // repeating this on every alarm is harmless.
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(CHANNEL_ID);
        }

        // 약알람
        if (tmpAlarmFlag.equals("MEDICINE")) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
            mBuilder.setSmallIcon(R.mipmap.app_icon);

            mBuilder.setColor(color);
            mBuilder.setContentTitle(context.getText(R.string.medicine_alarm_title));
            mBuilder.setContentText(context.getText(R.string.medicine_alarm_content));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);

            notification = mBuilder.build();
        }
        // 혈압/혈당 알람
        else {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
            mBuilder.setSmallIcon(R.mipmap.app_icon);
            mBuilder.setColor(color);

            mBuilder.setContentTitle(context.getText(R.string.measure_alarm_title));
            mBuilder.setContentText(context.getText(R.string.measure_alarm_content));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);

            notification = mBuilder.build();
        }

        // This assignment replaces every flag the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Because seq is the id, a later alarm with the same seq replaces the earlier
        // notification.
        mNotificationManager.notify(tmpSeq, notification);
    }
}

/*
 * Rebuilds the alarm schedule from Data on each broadcast this receiver gets, inside the flavor
 * guard. deleteAll first clears the notification and pending alarm for every stored alarm. Each
 * active alarm is then set for today at its time when it is enabled today; otherwise it goes to
 * setNextAlarm for its next enabled weekday.
 */
package com.quadaza.alarmNotificator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadaza.domainLayer.alarms.models.AlarmModel;

import java.util.Calendar;
import java.util.List;

/*
Cancels all alarm notifications and reschedules the active alarms.
*/
public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = "z^12e" + BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms are handled only in the tonometer flavor
        if ("onetrack".equals("tonometer")) {
            Log.i(TAG, "onReceive  ");
            deleteAll(context, intent);
            List<AlarmModel> reminders = AlarmUtil.getAllActiveAlarms();
            // One intent serves all alarms, and setAlarm rewrites its NOTIFICATION_ID extra for
            // each one.
            Intent intentFor = new Intent(context, AlarmReceiver.class);
            for (AlarmModel reminder : reminders) {
                Log.i(TAG, "reminder = " + reminder.toString());
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, reminder.getHours());
                calendar.set(Calendar.MINUTE, reminder.getMinutes());
                calendar.set(Calendar.SECOND, 0);

                // DAY_OF_WEEK minus one gives Sunday 0 to Saturday 6, the same index setNextAlarm
                // passes to isActiveInDay.
                if (reminder.isActiveInDay(calendar.get(Calendar.DAY_OF_WEEK) - 1))
                    AlarmUtil.setAlarm(context, intentFor, reminder.getId(), calendar);
                else AlarmUtil.setNextAlarm(context, reminder);
            }
            Log.i(TAG, "onReceive end");
        }
    }

    private void deleteAll(Context context, Intent intent) {
        if ("onetrack".equals("tonometer")) {
            List<AlarmModel> reminders = AlarmUtil.getAllAlarms();
            for (AlarmModel reminder : reminders) {
                // The id is both the notification id and the alarm request code. getAllAlarms
                // includes inactive and deleted alarms, so all of them are cleared.
                int id = reminder.getId();
                NotificationUtil.cancelNotification(context, id);
                AlarmUtil.cancelAlarm(context, intent, id);
            }
        }
    }
}

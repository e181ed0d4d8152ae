/*
 * Handles the broadcast a scheduled alarm delivers. Inside the flavor guard it finds the alarm by
 * the NOTIFICATION_ID extra, shows its notification and schedules its next occurrence, so each
 * firing re-arms the alarm.
 */
package com.quadaza.alarmNotificator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadaza.domainLayer.alarms.models.AlarmModel;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "z^12e" + AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");
        Log.i(TAG, "get intent with alarm id = " + intent.getIntExtra("NOTIFICATION_ID", -1));
        // Alarms are handled only in the tonometer flavor
        if ("onetrack".equals("tonometer")) {
            AlarmModel model = AlarmUtil.getAlarmById(intent.getIntExtra("NOTIFICATION_ID", -1));
            if (model != null) {
                // This repeats the 0..4 id range that getAlarmById already enforces. An inactive
                // or deleted alarm neither notifies nor re-arms, so its repetition stops here.
                if (model.isActive() && !model.isDeleted() && model.getId() > -1 && model.getId() < 5) {
                    NotificationUtil.createNotification(context, model);
                    AlarmUtil.setNextAlarm(context, model);
                }
            }
        }
    }
}

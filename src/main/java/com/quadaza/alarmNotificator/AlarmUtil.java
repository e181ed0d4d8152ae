/*
 * Schedules, cancels and looks up the alarms held in Data.alarms(), and converts color indices
 * between the picker list and the bracelet's codes. setNextAlarm finds the next enabled weekday
 * and passes a Calendar to setAlarm, which registers the wake-up broadcast that AlarmReceiver
 * handles by calling setNextAlarm again. Valid alarm ids run from 0 to 4. Each id is also the
 * PendingIntent request code, so scheduling an id again replaces its earlier alarm.
 */
package com.quadaza.alarmNotificator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.alarms.models.AlarmModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmUtil {
    private static final String TAG = "AlarmUtil";

    /**
     * This only cancels an alarm whose PendingIntent has this request code and an intent equal
     * under Intent.filterEquals (action, data, type, component and categories, with extras
     * ignored) to the one it was scheduled with.
     */
    public static void cancelAlarm(Context context, Intent intent, int id) {
        Log.i(TAG, "cancelAlarm with id " + id);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static AlarmModel getAlarmById(int id) {
        List<AlarmModel> reminders = Data.alarms().getAlarms();
        if (reminders != null) {
            // Ids outside 0..4 return null without a scan. Otherwise the first entry with a
            // matching id wins, and null entries are skipped.
            if (id > -1 && id < 5) {
                for (AlarmModel alarm : reminders) {
                    if (alarm != null) {
                        if (alarm.getId() == id) {
                            return alarm;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static List<AlarmModel> getAllActiveAlarms() {
        List<AlarmModel> reminders = Data.alarms().getAlarms();
        if (reminders == null) {
            return new ArrayList<>();
        }
        // i advances only when the entry is kept, because remove(i) shifts the next entry into
        // slot i. For example, [null, A] removes index 0 and then tests A at index 0. The list
        // from getAlarms is filtered in place and returned itself.
        for (int i = 0; i < reminders.size(); ) {
            if (reminders.get(i) == null || !reminders.get(i).isActive() || reminders.get(i).isDeleted() ||
                    reminders.get(i).getId() < 0 || reminders.get(i).getId() > 4)
                reminders.remove(i);
            else i++;
        }
        return reminders;
    }

    public static List<AlarmModel> getAllAlarms() {
        List<AlarmModel> reminders = Data.alarms().getAlarms();
        if (reminders == null) {
            return new ArrayList<>();
        }
        return reminders;
    }

    public static String[] getUiColorsStrings() {
        return new String[]{
                "Желтый",
                "Зеленый",
                "Красный",
                "Синий",
                "Желтый и синий",
                "Зеленый и красный",
                "Зеленый и синий",
                "Красный и синий"
        };
    }

    /**
     * Maps a design index 0..7, in getUiColorsStrings order, to a bracelet code 1..8. For example,
     * 0 gives 2, and mapColorBracletApiToDesign(2) gives 0 back. Any other index falls to code 3.
     */
    public static int mapColorDesignToBracletApi(int color) {
        Log.d(TAG, "mapColorDesignToBracletApi: " + color);
        switch (color) {
            case 0:
                return 2;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 1;
            case 5:
                return 6;
            case 6:
                return 8;
            case 7:
                return 7;
            default:
                return 3;
        }
    }

    /**
     * 0 - "Желтый",
     * 1 - "Зеленый",
     * 2 - "Красный",
     * 3 - "Синий",
     * 4 - "Желтый и синий",
     * 5 - "Зеленый и красный",
     * 6 - "Зеленый и синий",
     * 7 - "Красный и синий"
     */
    public static String getUiColorsStringsForBracletApi(int color) {
        // Every bracelet code maps to 0..7, including unknown codes, which default to index 1, so
        // the lookup stays inside the eight-entry array.
        return getUiColorsStrings()[mapColorBracletApiToDesign(color)];
    }

    public static int mapColorBracletApiToDesign(int color) {
        Log.d(TAG, "mapColorBracletApiToDesign: number bracelet= " + color);
        switch (color) {
            case 1:
                return 4;

            case 2:
                return 0;

            case 3:
                return 2;
            //green
            case 4:
                return 1;

            case 5:
                return 3;
            case 6:
                return 5;
            case 7:
                return 7;
            case 8:
                return 6;

            default:
                return 1;
        }
    }

    public static void setAlarm(Context context, Intent intent, int id, Calendar calendar) {
        Log.i(TAG, "setAlarm with id " + id + " and with time =" + calendar.getTimeInMillis());
        intent.putExtra("NOTIFICATION_ID", id);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code id with FLAG_UPDATE_CURRENT keeps one PendingIntent per alarm id and
        // refreshes its extras. AlarmManager then replaces any alarm already set for that
        // PendingIntent.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Times in the past are not scheduled
        if (calendar.getTimeInMillis() >= Calendar.getInstance().getTimeInMillis()) {
            // API 23 and later use setExactAndAllowWhileIdle so the alarm can fire during Doze.
            // API 19 to 22 need setExact because plain set may be batched there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarms.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            } else {
                alarms.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            }
        }
    }

    public static void setNextAlarm(Context context, AlarmModel alarm) {
        Log.i(TAG, "setNextAlarm = " + alarm.toString());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHours());
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHours());
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHours());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        // Starts from now with the hour and minute replaced and the seconds zeroed. Milliseconds
        // keep their current value.
        calendar.set(Calendar.SECOND, 0);

        Calendar calendarForAdd = (Calendar) calendar.clone();
        calendarForAdd.add(Calendar.DATE, 1);
        boolean isSet = false;
        for (int i = 0; i < 7; i++) {
            // Checks weekdays starting tomorrow; DAY_OF_WEEK minus one gives Sunday 0 to Saturday
            // 6. For example, on Wednesday tomorrow is Thursday (4). An alarm enabled only on
            // Monday (1) matches at i = 4, since (4 + 4) % 7 = 1, and the date moves 5 days to
            // Monday. Today is never chosen, and i = 6 reaches the same weekday next week.
            if (alarm.isActiveInDay((calendarForAdd.get(Calendar.DAY_OF_WEEK) - 1 + i) % 7)) {
                calendar.add(Calendar.DATE, i + 1);
                isSet = true;
                break;
            }
        }
        // With no enabled weekday nothing is scheduled, and the alarm does not fire again.
        if (isSet) {
            setAlarm(context, new Intent(context, AlarmReceiver.class)
                    , alarm.getId(), calendar);
        }
    }
}

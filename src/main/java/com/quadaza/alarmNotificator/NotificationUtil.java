/*
 * Posts and cancels the notification for an alarm. The alarm id serves as the notification id and
 * as the request code of the PendingIntent that opens Main. So each alarm has one notification and
 * one tap target, and cancelNotification with that id removes what createNotification posted.
 */
package com.quadaza.alarmNotificator;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.utils.NotificationUtils;
import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.rxble.R;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.FragmentEnum;

public class NotificationUtil {

    public static final String TAG = "z^12e" + NotificationUtil.class.getSimpleName();

    /**
     * Reads ValsaRexLifeApplication.getContext(), so the application's onCreate must already have
     * run.
     */
    public static void createNotification(Context context, AlarmModel reminder) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel setup runs before the builder, which is given the same CHANNEL_ID.
        NotificationUtils.INSTANCE.addShannel(mNotificationManager);
        Log.i(TAG, "createNotification for notif  =" + reminder);
        Intent i = new Intent(ValsaRexLifeApplication.getContext(), Main.class);
        i.putExtra("com.talsanor.onetracklife.EXTRA_BOOLEAN", true);
        i.putExtra("EXTRA_FRAGMENT_ENUM", FragmentEnum.MY_TRAK_NEW_VERSION);
        i.putExtra("NOTIFICATION_ID", reminder.getId());
        i.putExtra("NOTIFICATION_DISMISS", true);

        // With FLAG_UPDATE_CURRENT, a later notification for the same alarm id refreshes these
        // extras in the existing PendingIntent instead of creating a new one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, reminder.getId(), i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, NotificationUtils.INSTANCE.getCHANNEL_ID()).setSmallIcon(com.example.onboarding.R.drawable.icon_on)
                .setContentTitle(ValsaRexLifeApplication.getContext().getResources().getString(R.string.app_name))
                .setContentText(reminder.getDescription())
                .setTicker("VALSAREX")
                .setContentIntent(pendingIntent);
        // The LED blinks blue, 700 ms on and 1500 ms off.
        notification.setLights(Color.BLUE, 700, 1500);
        // Values alternate off and on in milliseconds: wait 0, vibrate 300, then 0 off.
        notification.setVibrate(new long[]{0, 300, 0});
        // This affects ordering only before notification channels; from Android 8 the channel's
        // importance decides.
        notification.setPriority(Notification.PRIORITY_HIGH);

        // Reusing the alarm id replaces an earlier notification for that alarm instead of adding a
        // second one.
        mNotificationManager.notify(reminder.getId(), notification.build());
    }

    public static void cancelNotification(Context context, int id) {
        Log.i(TAG, "cancelNotification for notif with id =" + id);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }
}

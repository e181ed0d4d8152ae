/*
 * Listens for notifications posted by any app on the device and rebroadcasts each one inside this
 * app as a BROADCAST_ACTION intent carrying the source package name and ticker text. On creation
 * the service keeps itself in the foreground with a non-clearable notification whose tap opens
 * Main on a chosen fragment. It then registers a ReceiverNot for its own broadcasts plus
 * phone-state and incoming-SMS actions, and unregisters it in onDestroy. Removed notifications are
 * ignored.
 */
package com.quadaza.listenerService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.utils.NotificationUtils;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.FragmentEnum;

import timber.log.Timber;

/**
 * A {@link NotificationListenerService} that rebroadcasts posted notifications within the app.
 */
public class NotLisService extends NotificationListenerService {



    public static final String BROADCAST_ACTION = "com.quadaza.Service.NotListener";
    public static final String CALL_ACTION = "android.intent.action.PHONE_STATE";
    public static final String SMS_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static final String TAG = "NLService";
    private static final String TICKER = "TICKER";

    private static final String PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * Builds the tap action for the foreground notification: an intent to Main with a boolean flag
     * and the fragment to show. The intent sits on a back stack made from Main's declared parents,
     * so Back goes through them instead of leaving the app. With request code 0 and
     * FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and update its extras.
     */
    public static PendingIntent buildResultIntent() {
        Intent resultIntent = new Intent(ValsaRexLifeApplication.getContext(), Main.class);
        resultIntent.putExtra("com.talsanor.onetracklife.EXTRA_BOOLEAN", true);

        resultIntent.putExtra("EXTRA_FRAGMENT_ENUM", FragmentEnum.MY_TRAK_NEW_VERSION);
        // Create the TaskStackBuilder and add the intent, which inflates the back stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ValsaRexLifeApplication.getContext());
        stackBuilder.addParentStack(Main.class);
        stackBuilder.addNextIntent(resultIntent);
        // Get the PendingIntent containing the entire back stack
        return stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT);


    }

    public static void startForeground(Service x, String input, String output) {

        Timber.tag(TAG).d("startForeground: ");

        NotificationManager notificationManager = (NotificationManager) ValsaRexLifeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Registers the channel before building, because the builder refers to the channel only by
        // its ID.
        NotificationUtils.INSTANCE.addShannel(notificationManager);

        Notification notification = new NotificationCompat.Builder(x, NotificationUtils.INSTANCE.getCHANNEL_ID())

                .setSmallIcon(R.drawable.icon_on)
                .setContentText(output)
                .setContentTitle(input)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentIntent(buildResultIntent()).build();


        // FLAG_NO_CLEAR keeps the notification from being swept away by clear-all while the
        // service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        x.startForeground(100500, notification);
    }


    ReceiverNot receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // Goes foreground with the title VALSAREX and empty text before registering the receiver.
        startForeground("VALSAREX", "");
        receiver = new ReceiverNot();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        intentFilter.addAction(CALL_ACTION);
        intentFilter.addAction(SMS_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        Timber.tag(TAG).d("onDestroy: ");
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Defaults to empty so the ticker extra is never null when the notification or its ticker
        // text is missing.
        String ticker = "";
        if (sbn.getNotification() != null && sbn.getNotification().tickerText != null) {
            ticker = sbn.getNotification().tickerText.toString();
        }
        Log.d(TAG, "onNotificationPosted: Ticker = %s" + ticker);
        Log.d(TAG, "onNotificationPosted: sbn.getPackageName() = %s" + sbn.getPackageName());

        Intent i = new Intent(BROADCAST_ACTION);
        // Limiting the broadcast to this app's package keeps the package name and ticker from
        // reaching other apps.
        i.setPackage(getPackageName());
        i.putExtra(PACKAGE_NAME, sbn.getPackageName());
        i.putExtra(TICKER, ticker);

        Timber.tag(TAG).d("onNotificationPosted: sendBroadcast");
        sendBroadcast(i);

    }

    public void startForeground(String input, String output) {
        startForeground(this, input, output);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}

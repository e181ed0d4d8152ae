/*
 * Static helpers for app-wide operations, built on Prefs and the application context from
 * ValsaRexLifeApplication. They store bracelet and blood-pressure device settings, wipe the local
 * content-provider database, and show or remove one status notification. Changing the bracelet
 * address also resets the stored per-device state and deletes the downloaded firmware through
 * FirmwareCheckCtrl. cleanDB finishes with the alarm-change broadcast so receivers reload their
 * alarms. The notification is posted and cancelled under one fixed id, so changeNotificationAlert
 * replaces any earlier alert and deleteNotificationAlert removes it.
 */
package com.quadaza.controllers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.utils.NotificationUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsReadContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ConstantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.SpeedStepsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.rxble.R;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.FragmentEnum;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Set;

public class GlobalOperationsCtrl {

    public static void sendAlarmBDChangeBroadCast() {
        // An implicit broadcast with only an action and no extras; any receiver registered for
        // this action is told to reread the alarms table.
        Intent intentUpdateAlarms = new Intent("com.quadaza.alarm_notificator.ALARMS_DB_CHANGED");
        ValsaRexLifeApplication.getContext().sendBroadcast(intentUpdateAlarms);
    }

    public static String getBraceletMarketingName() {
        return Prefs.BLE_DEVICE_MARKETING_NAME.getStr();
    }

    public static void setBraceletMarketingName(String marketingName) {
        Prefs.BLE_DEVICE_MARKETING_NAME.set(marketingName);
    }

    public static int getBraceletBehaviorType() {
        return Prefs.BLE_DEVICE_BEHAVIOR_TYPE.getInt();
    }

    public static void setBraceletDeviceBehavior(int behaviorId) {
        Prefs.BLE_DEVICE_BEHAVIOR_TYPE.set(behaviorId);
    }

    public static void resetMacBraceletDevice() {
        // Goes through changeMacBraceletDevice, so clearing the bracelet also resets its firmware,
        // behavior and sync state. resetMacBPDevice below only clears the address.
        changeMacBraceletDevice("");
    }

    public static void resetMacBPDevice() {
        Prefs.MAC_ADDRESS_BP.set("");
    }

    /**
     * Stores a new bracelet address and drops everything learned from the previous device, so the
     * next connection starts from scratch.
     */
    public static void changeMacBraceletDevice(String mac) {

        Prefs.MAC_ADDRESS_BRACELET.set(mac);

        // Firmware version, behavior type, state and the three sync timestamps belong to the old
        // bracelet. The timestamps are reset to 0L, so the next sync is not treated as recent.
        Prefs.BLE_DEVICE_FW_VERSION.set("");
        // -1 is the value this reset stores for the behavior type, and getBraceletBehaviorType
        // returns it until a new value is set.
        Prefs.BLE_DEVICE_BEHAVIOR_TYPE.set(-1);
        Prefs.BRACER_STATE.set(0);
        Prefs.LAST_SYNC_BRACER_TARGET_STEPS.set(0L);
        Prefs.LAST_SYNC_BRACER_USER_INFO.set(0L);
        Prefs.LAST_BRACELET_SYNC.set(0L);

        // A downloaded firmware file was fetched for the old bracelet, so it and its stored
        // version are removed through FirmwareCheckCtrl.
        new FirmwareCheckCtrl().deleteFile();
    }



    /**
     * Empties every listed table in a single applyBatch call to the provider under the hard-coded
     * authority.
     */
    public static void cleanDB() {
        try {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // Each delete is built without a selection, so the provider is asked to remove all
            // rows of that table.
            operations.add(ContentProviderOperation.newDelete(TargetContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ActivityContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(UserContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(AlarmsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(AutoPulseContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(WeightValuesContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(HeightValuesContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(MyFoodContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(FatsecretFoodContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ServingFoodContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(UserAccounts.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(FoodFavoriteContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(WaterIdsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(BloodPressureValuesContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(DevicesContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(RestrictionsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ConstantsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ActivityContractByDays.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ActivityContractBV2.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(SpeedStepsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(BracletNotificationContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ActivityContractSleepByDays.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(PulseTrainContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(PulseContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(RangeTimeMetricsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(WorkoutsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(ExerciseContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(AutoPulseContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(WorkoutApproachContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(AnnouncementsContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(AnnouncementsReadContract.getContentURI()).build());
            operations.add(ContentProviderOperation.newDelete(GlucoseContract.getContentURI()).build());
            // If applyBatch throws, the catch below only prints the error, and the alarm broadcast
            // after this line is not sent.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            // Sent after the batch because AlarmsContract is among the wiped tables.
            sendAlarmBDChangeBroadCast();
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static void changeNotificationAlert(String msg) {
        // Uses the app_name string resource as the notification title.
        String appName = ValsaRexLifeApplication.getContext().getResources().getString(R.string.app_name);
        changeNotificationAlert(appName, msg);
    }

    public static void changeNotificationAlert(String appName, String msg) {
        // The same fixed id is used in deleteNotificationAlert. A second call therefore replaces
        // the shown notification instead of adding another.
        int id = 100500;

        NotificationManager m_notificationManager;
        m_notificationManager = (NotificationManager) ValsaRexLifeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Makes sure the channel exists before the builder references it by CHANNEL_ID, because on
        // Android 8 and later a notification posted to a channel that does not exist is not shown.
        NotificationUtils.INSTANCE.addShannel(m_notificationManager);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(ValsaRexLifeApplication.getContext(), NotificationUtils.INSTANCE.getCHANNEL_ID())
                .setSmallIcon(com.example.onboarding.R.drawable.icon_on)
                .setContentTitle(appName)
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        Intent resultIntent;
        resultIntent = new Intent(ValsaRexLifeApplication.getContext(), Main.class);
        // The extras tell Main that it was opened from this notification and which fragment to
        // show, here MY_TRAK_NEW_VERSION.
        resultIntent.putExtra("com.talsanor.onetracklife.EXTRA_BOOLEAN", true);
        resultIntent.putExtra("EXTRA_FRAGMENT_ENUM", FragmentEnum.MY_TRAK_NEW_VERSION);

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ValsaRexLifeApplication.getContext());

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(Main.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, updating
        // its extras instead of creating a new one each time.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        Notification n;
        notification.setContentIntent(resultPendingIntent);
        n = notification.build();
        // The ticker text is set on the built Notification after build(), so it repeats the
        // message body.
        n.tickerText = msg;
        // With notification-listener access the alert cannot be swiped away and is flagged as a
        // foreground-service notification. Without it, FLAG_AUTO_CANCEL removes the alert when the
        // user taps it.
        if (weHaveNotificationListenerPermission())
            n.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        else n.flags |= Notification.FLAG_AUTO_CANCEL;

        m_notificationManager.notify(id, n);
    }

    public static void deleteNotificationAlert() {
        int id = 100500;

        NotificationManager m_notificationManager;
        m_notificationManager = (NotificationManager) ValsaRexLifeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancels by the same id used in changeNotificationAlert; cancelling when nothing is shown
        // does nothing.
        m_notificationManager.cancel(id);
    }

    /**
     * Returns true when any package name in the set of enabled notification listeners contains the
     * app's package string. This is a substring test, not an equality test, and an empty set gives
     * false.
     */
    private static boolean weHaveNotificationListenerPermission() {
        Set<String> sets = NotificationManagerCompat.getEnabledListenerPackages(ValsaRexLifeApplication.getContext());

        boolean returnBoolean = false;
        // The loop does not stop at the first match. Every entry is checked, but the result only
        // changes from false to true.
        for (String next : sets) {
            if (next.contains("com.talsanor.onetracklife"))
                returnBoolean = true;
        }

        return returnBoolean;
    }

    public static String getBPMarketingName() {
        return Prefs.BP_DEVICE_MARKETING_NAME.getStr();
    }

    public static void setBPMarketingName(String marketingName) {
        // A null name is stored as the four-letter text "null", so the preference never receives a
        // null value.
        if (marketingName == null) marketingName = "null";
        Prefs.BP_DEVICE_MARKETING_NAME.set(marketingName);
    }

    public static int getBraceletBehaviorId() {
        // Reads the same BLE_DEVICE_BEHAVIOR_TYPE preference as getBraceletBehaviorType, so both
        // methods return the same value.
        return Prefs.BLE_DEVICE_BEHAVIOR_TYPE.getInt();
    }

    public static void setBPDeviceBehavior(int behaviorNum) {
        // Writes BP_DEVICE_BEHAVIOR_TYPE, which is kept separate from the bracelet's behavior
        // preference.
        Prefs.BP_DEVICE_BEHAVIOR_TYPE.set(behaviorNum);
    }
}

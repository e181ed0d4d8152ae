/*
 * Turns system broadcasts about app notifications, incoming SMS and phone-state changes into
 * command lists for a connected bracelet. onReceive first checks that the feature is allowed, then
 * picks a branch: intents carrying a PACKAGE_NAME extra go to getNumberNotificationSocial, and all
 * others go to getNumberNotificationCalSMS. Each builder checks the per-app switch from
 * Data.bracletNot() and the bracelet's text support to choose between a text command and a bare
 * one. writeCMDList then connects through the static SendToBraclet, waits for the link and sends
 * the list. Sending only happens when SendToBraclet.braceletsType is TYPE_V2.
 */
package com.quadaza.listenerService;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.valsarex1638Bracelet.ControlPhoneCallNotifications25;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import timber.log.Timber;

public class ReceiverNot extends BroadcastReceiver {

    /**
     * Extra keys read from the incoming intent: PACKAGE_NAME holds the posting app's package and
     * TICKER holds its ticker text.
     */
    private static final String PACKAGE_NAME = "PACKAGE_NAME";
    private static final String TICKER = "TICKER";

    private static final String TAG = "NLService2";

    /**
     * Logs each time the system creates an instance, since a manifest receiver may be created
     * again for every broadcast.
     */
    public ReceiverNot() {
        Timber.tag(TAG).d("ReceiverNot: " );
    }

    /**
     * Returns true when any activity that handles a mailto send intent belongs to packageName. For
     * example, if the query resolves to two mail clients and packageName is one of them, the loop
     * sets isFind and the result is true. Each call runs a fresh package-manager query.
     */
    public boolean isEmail(String packageName) {
        List<String> packageNames = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "user@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Body");
        List<ResolveInfo> resInfos = ValsaRexLifeApplication.getContext().getPackageManager()
                .queryIntentActivities(intent, 0);
        boolean isFind = false;
        for (ResolveInfo resolveInfo : resInfos) {
            Timber.tag(TAG).d("isEmail: packageName=%s" , resolveInfo.activityInfo.packageName);
            // The loop does not break on a match, so every resolved package is logged.
            if (resolveInfo.activityInfo.packageName.equals(packageName)){
                isFind = true;
            }
            packageNames.add(resolveInfo.activityInfo.packageName);
        }
        Timber.tag(TAG).d("isEmail: %s",isFind);
        return isFind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Notifications are skipped when the user's switch (the app preference) is off or the
        // "NOTIFICATIONS" component is not enabled; each one alone stops them.
        if (!Prefs.BRACLET_NOT_APPS.getBool() || !ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.NOTIFICATIONS)) {
            return;
        }

        Log.d(TAG, "onReceive: intent.getAction() =  " + intent.getAction());
        Log.d(TAG, "onReceive: intent.getStringExtra(PACKAGE_NAME) =  " + intent.getStringExtra(PACKAGE_NAME));

        // Starts as an empty list so the variable is never unset before one of the branches
        // assigns it.
        List<BleCommandBaseObject> BleCommandBaseObjectList = new ArrayList<>();
        // Only the notification path sets this extra, so its presence is what separates app
        // notifications from call and SMS broadcasts.
        if (intent.getStringExtra(PACKAGE_NAME) != null) {

            Timber.tag(TAG).d("onReceive: социальные сети");

            BleCommandBaseObjectList = getNumberNotificationSocial(intent);
            // A null list means the app's switch is off, so nothing is sent and the sender is not
            // reset.
            if (BleCommandBaseObjectList == null || BleCommandBaseObjectList.isEmpty()) {
                return;
            } else {
                // Resets the sender's state before a new batch; the call/SMS branch does the same
                // before building its list.
                SendToBraclet.invalidateSender();
                if (!BleCommandBaseObjectList.isEmpty()) {
                    Timber.tag(TAG).e("onReceive: социальные сети отправляем команду " + BleCommandBaseObjectList.size());
                    if (SendToBraclet.braceletsType == BraceletType.TYPE_V2)
                        writeCMDList(BleCommandBaseObjectList);
                }
            }
        } else {
            Log.d(TAG, "onReceive: телефонные звонки и смс");

            SendToBraclet.invalidateSender();
            // May return null for a disabled type or an unhandled phone state; writeCMDList checks
            // for null and empty itself.
            BleCommandBaseObjectList = getNumberNotificationCalSMS(intent, context);
            if (SendToBraclet.braceletsType == BraceletType.TYPE_V2)
                writeCMDList(BleCommandBaseObjectList);


        }
    }

    /**
     * Maps an SMS or phone-state broadcast to commands. The sender's number is resolved to a
     * contact name before the per-type switch is checked, so the contacts lookup runs even when
     * that type is turned off. Returns null for disabled types, unknown actions and phone states
     * other than the three handled.
     */
    private List<BleCommandBaseObject> getNumberNotificationCalSMS(Intent intent, Context context) {
        String action = intent.getAction();

        Timber.tag(TAG).d("getNumberNotificationCalSMS: calls and notifications intent.getAction() = %s", action);

        switch (action) {
            case Telephony.Sms.Intents.SMS_RECEIVED_ACTION:
                // Uses the originating address of the SMS, not its body, as the text shown on the
                // bracelet.
                String incomingSmsNumber = obtainIncomingMessage(intent.getExtras());
                Timber.tag(TAG).d("getNumberNotificationCalSMS: sms number = %s", incomingSmsNumber);
                incomingSmsNumber = tryFindNameContactFromIncomingCall(context, incomingSmsNumber);
                Timber.tag(TAG).d("getNumberNotificationCalSMS: sms NameContact =  %s", incomingSmsNumber);

                if(!Data.bracletNot().getBracletNotType(BracletNotModel.AppType.SMS).isActive()){
                    return null;
                }
                // The SMS command always goes through createCMD24, whatever the bracelet's text
                // support.
                return ControlPhoneCallNotifications25.createCMD24(1, incomingSmsNumber);

            case TelephonyManager.ACTION_PHONE_STATE_CHANGED: {
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Timber.tag(TAG).d("getNumberNotificationCalSMS: call number = %s", incomingNumber);
                incomingNumber = tryFindNameContactFromIncomingCall(context, incomingNumber);
                Timber.tag(TAG).d("getNumberNotificationCalSMS: call NameContact =  %s", incomingNumber);

                if(!Data.bracletNot().getBracletNotType(BracletNotModel.AppType.CALL).isActive()){
                    return null;
                }

                // EXTRA_STATE picks the command: ringing shows the caller, and off-hook or idle
                // both send createCMD24 with -1 and an empty string.
                String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    Timber.tag(TAG).d("getNumberNotificationCalSMS: Трубка не поднята, телефон звонит");
                    // Bracelets with text support get createCMD24 carrying the name or number; the
                    // others get createCMD12.
                    if (SendToBraclet.isSupportTextNotification())
                        return ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.CALL, incomingNumber);
                    else
                        return ControlPhoneCallNotifications25.createCMD12(ControlPhoneCallNotifications25.Type.CALL, incomingNumber);
                } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    Timber.tag(TAG).d("getNumberNotificationCalSMS: Телефон находится в режиме звонка");
                    return ControlPhoneCallNotifications25.createCMD24(-1, "");  //сброс
                } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    Timber.tag(TAG).d("getNumberNotificationCalSMS: событие наступает по окончанию разговора");
                    return ControlPhoneCallNotifications25.createCMD24(-1, "");
                }
                // Any other state falls through to the null return below.
                break;
            }
            default:
        }
        return null;
    }


    /**
     * Builds the command list for a posted notification by matching its package name against a
     * fixed set of messaging apps, with every other package tested as a possible mail client. Each
     * case needs its per-app switch on, and some also need a non-empty ticker or the bracelet's
     * Skype/Telegram support. Returns an empty list, never null, when nothing matches.
     */
    private List<BleCommandBaseObject> getNumberNotificationSocial(Intent intent) {
        String packageName = intent.getStringExtra(PACKAGE_NAME);
        List<BleCommandBaseObject> BleCommandBaseObjectList = new ArrayList<>();
        Timber.tag(TAG).e("getNumberNotificationSocial: packageName %s",packageName);
        // Adding the empty string first means this is never null: a missing extra becomes the
        // four-character text "null", and the empty checks below only catch an extra that is
        // present but empty.
        String number_ticker = "" + intent.getStringExtra(TICKER);
        Timber.tag(TAG).e("getNumberNotificationSocial: TICKER %s",number_ticker);

        switch (packageName) {
            case "com.facebook.orca":
            case "com.facebook.katana":
                if(Data.bracletNot().getBracletNotType(BracletNotModel.AppType.FACEBOOK).isActive()){
                    if (SendToBraclet.isSupportTextNotification()) {
                        // With text support the ticker is sent as text; without it a single
                        // command of that type with empty text is added.
                        BleCommandBaseObjectList.addAll(ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.FACEBOOK, number_ticker));
                    } else
                        BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.FACEBOOK, ""));
                }
                break;
            case "com.perm.kate_new_6":
            case "com.vkontakte.android":
                if( Data.bracletNot().getBracletNotType(BracletNotModel.AppType.VK).isActive()){
                    // Notifications with an empty ticker are dropped for this group.
                    if (!number_ticker.equals("")) {
                        if (SendToBraclet.isSupportTextNotification()) {
                            BleCommandBaseObjectList.addAll(ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.VK, number_ticker));
                        } else
                            BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.VK, ""));
                    }
                }
                break;
            case "com.whatsapp":
                if(Data.bracletNot().getBracletNotType(BracletNotModel.AppType.WHATSAPP).isActive()){
                        // Besides an empty ticker, this case also skips tickers that contain the
                        // web-session text checked here.
                        if (!number_ticker.contains("WhatsApp Web") && !number_ticker.equals("")) {
                        if (SendToBraclet.isSupportTextNotification()) {
                            BleCommandBaseObjectList.addAll(ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.WHATSAPP, number_ticker));
                        } else
                            BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.WHATSAPP, ""));
                    }
                }
                break;
            case "com.skype.raider":
                if(Data.bracletNot().getBracletNotType(BracletNotModel.AppType.SKYPE).isActive()){
                    // These two apps also need the bracelet to report support for them; otherwise
                    // the list stays empty.
                    if(SendToBraclet.isSupportTelegramSkype()) {
                        if (SendToBraclet.isSupportTextNotification()) {
                            BleCommandBaseObjectList.addAll(ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.SKYPE, number_ticker));
                        } else
                            BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.SKYPE, ""));
                    }
                }
                break;
            case "org.telegram.messenger":

                if(Data.bracletNot().getBracletNotType(BracletNotModel.AppType.TELEGRAM).isActive()){
                    if(SendToBraclet.isSupportTelegramSkype()) {
                        if (number_ticker != null && !number_ticker.isEmpty()) {
                            if (SendToBraclet.isSupportTextNotification()) {
                                // This case replaces the list with the returned one instead of
                                // adding to it; the list is still empty at this point, so the
                                // result is the same.
                                BleCommandBaseObjectList = ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.TELEGRAM, number_ticker);
                            } else {
                                Log.e(TAG, "getNumberNotificationSocial: telegram= !isSupportTextNotification");
                                BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.TELEGRAM, ""));
                            }
                        }
                    }
                }
                break;
            default:
                // isEmail runs first, so the package query happens for every unmatched package
                // even when the email switch is off.
                if(isEmail(packageName) && Data.bracletNot().getBracletNotType(BracletNotModel.AppType.EMAIL).isActive()){
                    if(SendToBraclet.isSupportTextNotification()) {
                        BleCommandBaseObjectList.addAll(ControlPhoneCallNotifications25.createCMD24(ControlPhoneCallNotifications25.Type.EMAIL, number_ticker));
                    }
                    else
                        BleCommandBaseObjectList.add(new ControlPhoneCallNotifications25(ControlPhoneCallNotifications25.Type.EMAIL, ""));
                }
        }
        return BleCommandBaseObjectList;
    }


    /**
     * Returns true only when READ_CONTACTS is granted; any exception during the check is logged
     * and treated as not granted.
     */
    private boolean hasPermissionToReadContacts(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e,"hasPermissionToReadContacts: ");
            return false;
        }
    }


    /**
     * Reads the "pdus" array from an SMS broadcast and parses each PDU. Each loop pass overwrites
     * number, so the result is the address of the last PDU. The parts of one multipart message
     * share a sender, and an empty array returns the empty string.
     */
    private String obtainIncomingMessage(Bundle bundle) {
        Object[] objArray = (Object[]) bundle.get("pdus");
        String number = "";
        for (Object obj : objArray) {
            byte[] pdu = (byte[]) obj;
            SmsMessage smsMessage = SmsMessage.createFromPdu(pdu);
            number = smsMessage.getOriginatingAddress();
            Timber.tag(TAG).d("obtainIncomingMessage: number = %s", number);
        }
        return number;
    }

    /**
     * Resolves a phone number to a contact display name through the phone-lookup URI. Null or
     * empty input gives "". Without the permission, or when no row matches, the number itself is
     * returned. For example, "+15551234567" with one matching contact returns that contact's name;
     * with no match it returns "+15551234567".
     */
    private String tryFindNameContactFromIncomingCall(Context context, String number) {
        if (number != null && number.length() > 0) {

            if (hasPermissionToReadContacts(context)) {

                Uri uri  = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                Cursor cursor = context.getContentResolver().query(uri, new String[] {ContactsContract.Contacts.DISPLAY_NAME},"",null,null);

                String contactName = "";

                if (cursor != null && cursor.getCount() > 0) {

                    // If several contacts share the number, the name from the last row is kept.
                    while (cursor.moveToNext()) {
                        contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        Timber.tag(TAG).d("tryFindNameContactFromIncomingCall: name = %s", contactName);
                    }
                    return contactName;
                } else {
                    Timber.tag(TAG).d("tryFindNameContactFromIncomingCall: cursor null");
                    return number;
                }
            } else {
                Timber.tag(TAG).d("tryFindNameContactFromIncomingCall: Permission denied");
                return number;
            }
        } else {
            Timber.tag(TAG).d("tryFindNameContactFromIncomingCall:  null number");
            return "";
        }
    }

    /**
     * Sends the list once the bracelet link is up. An empty or null list returns before connect is
     * called. Otherwise it asks SendToBraclet to connect, waits for the first true connection
     * state and then sends the whole list. If no connection comes within 30 seconds, the timeout
     * reaches onError and nothing is sent.
     */
    private void writeCMDList(List<BleCommandBaseObject> BleCommandBaseObjectList) {
        Timber.tag(TAG).d("writeCMDList: ");
        if (BleCommandBaseObjectList == null || BleCommandBaseObjectList.isEmpty()) {
            return;
        }
        SendToBraclet.connect();

        // take(1) ends the wait after the first connected signal, so the list is sent at most once
        // per call.
        SendToBraclet.isConnectedState().filter(aBoolean -> aBoolean).take(1).timeout(30, TimeUnit.SECONDS)
                .flatMap(isConnected -> {
                    return SendToBraclet.sendListOfCmd(BleCommandBaseObjectList);
                }).subscribe(new Subscriber<List<byte[]>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.tag(TAG).e(e, "onError writeCMDList: команда не отправилась" );
            }

            @Override
            public void onNext(List<byte[]> bytes) {
                // Passing a new RuntimeException makes the log include a stack trace for each
                // successful send.
                Timber.tag(TAG).e(new RuntimeException(), "onNext writeCMDList: команда   отправилась" );
            }
        });
    }
}

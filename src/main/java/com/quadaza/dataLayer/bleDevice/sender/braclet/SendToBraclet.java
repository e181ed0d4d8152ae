/*
 * Routes bracelet operations to the sender that matches the paired bracelet's generation. The
 * chosen sender and the bracelet's MAC, type and type ID are kept in static fields loaded from
 * Data.device() by invalidateSender. Most calls reload that state only when no sender is held yet
 * and then pass the cached MAC to the sender; a few checks always reload. Overloads that take a
 * MAC and a BraceletType skip the cache and build a one-off sender through getSender. Command
 * methods wrap the send in a deferred Observable on the io scheduler.
 */
package com.quadaza.dataLayer.bleDevice.sender.braclet;

import android.support.annotation.Nullable;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.devices.Utils;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SendToBraclet {

    private static final String TAG = "SendToBraclet";

    /**
     * Set only by invalidateSender; when it reads null, invalidateSender also clears mac and the
     * sender.
     */
    public static BraceletType braceletsType;

    /**
     * Set through getBraceletsMac, so a null or empty stored value becomes null.
     */
    private static String mac;
    /**
     * Null until invalidateSender sees TYPE_V1 or TYPE_V2; most methods use this null check to
     * decide whether to reload.
     */
    static ISenderCMDToBraslet iSenderCMDToBraslet;
    /**
     * Type ID handed to BusinessFormul for per-model capability checks; refreshed together with
     * braceletsType.
     */
    public static int braceletsID;
    /**
     * When true, connect() returns at once; this class never sets it.
     */
    public static boolean bluetootsBusy = false;

    /**
     * The command creator is invalidated and state reloaded before anything else, so the
     * connection uses the current MAC and type. Other devices are disconnected before the bracelet
     * connect.
     */
    public static void connect() {
        if (bluetootsBusy)
            return;

        CMDCreater.invalidateCreater();
        Log.e(TAG, "connect: ");
        invalidateSender();
        if (iSenderCMDToBraslet == null) return;
        RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(mac);
        iSenderCMDToBraslet.connect(mac);
    }

    /**
     * Builds a one-off sender for braceletType and connects the normalised mac without touching
     * the cached fields; a null or empty mac reaches the sender as null.
     */
    public static void connect(String mac, BraceletType braceletType) {
        Timber.e("connect: ");

        ISenderCMDToBraslet iSenderCMDToBraslet = getSender(braceletType);

        iSenderCMDToBraslet.connect(getBraceletsMac(mac));
    }

    /**
     * Reloads only when no sender is held, then disconnects the cached MAC; does nothing when no
     * bracelet type is stored.
     */
    public static void disconnect() {
        Log.e(TAG, "disconnect: ");

        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null) return;
        iSenderCMDToBraslet.disconnect(mac);
    }

    public static void disconnect(String mac, BraceletType braceletType) {
        Timber.tag(TAG).e("disconnect: ");

        ISenderCMDToBraslet iSenderCMDToBraslet = getSender(braceletType);

        iSenderCMDToBraslet.disconnect(getBraceletsMac(mac));
    }

    /**
     * Goes straight to the worker without reloading; the cached mac appears only in the log.
     */
    public static void disconnectAllDevice() {
        Log.e(TAG, "disconnectAllDevice: " + mac);

        RXBLEConnectionWorker.Companion.disconnectAllDevice();
    }

    /**
     * Null and empty both give null, so callers test only for null; any other value goes through
     * ValsaRexLifeUtils.fixMac.
     */
    public static String getBraceletsMac(String mac) {
        if (mac == null || mac.equals(""))
            return null;
        return ValsaRexLifeUtils.fixMac(mac);
    }

    @Nullable
    public static String getFrimwareVersion() {
        // Uses the cached mac without reloading, so it gives null before any reload has set mac,
        // or when no device info is stored for that MAC.
        ModelDeviceInfo deviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if (deviceInfo != null)
            return deviceInfo.getVersionFirmware();

        return null;
    }

    @Nullable
    public static String getMac() {
        return mac;
    }

    /**
     * Always reloads, and returns "" rather than null when no bracelet is stored.
     */
    public static String getMacWithNotifyMac() {
        invalidateSender();
        return mac == null ? "" : mac;
    }

    public static Observable<RxBleDeviceServices> getService() {
        Log.d(TAG, "getService: ");

        // If there is still no sender after one reload, the error goes out through the Observable
        // instead of being thrown.
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Dont init iSenderCMDToBraslet"));
        return iSenderCMDToBraslet.getService(mac);
    }

    /**
     * Re-reads type, ID and MAC on every call. For TYPE_V1 or TYPE_V2 a new sender replaces the
     * old one, while any other non-null type leaves the previous sender in place. A null type
     * clears type, MAC and sender and disconnects all devices, so calling this with nothing paired
     * also drops existing connections.
     */
    public static void invalidateSender() {

        braceletsType = Data.device().getBraceletsType();
        braceletsID = Data.device().getBraceletsTypeID();

        Log.d(TAG, "invalidateSender: braceletsType=" + braceletsType);
        Log.d(TAG, "invalidateSender: braceletsID=" + braceletsID);

        mac = getBraceletsMac(Data.device().getBraceletsMac());

        if (braceletsType != null) {

            switch (braceletsType) {
                case TYPE_V1:
                    iSenderCMDToBraslet = new SenderCMDToBrasletV1();
                    break;
                case TYPE_V2:
                    iSenderCMDToBraslet = new SenderCMDToBrasletV2();
                    break;
                default:
                    break;
            }

        } else {
            Log.e("rxble", "invalidateSender:  braceletsType = null");
            braceletsType = null;
            mac = null;
            iSenderCMDToBraslet = null;
            RXBLEConnectionWorker.Companion.disconnectAllDevice();
        }
    }

    /**
     * Reads the type straight from Data.device() and leaves the cached fields unchanged.
     */
    public static boolean isBrasletV2() {
        return Data.device().getBraceletsType() == BraceletType.TYPE_V2;
    }

    public static Observable<Boolean> isConnectedState() {
        Log.d(TAG, "isConnectedState: ");
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Dont init iSenderCMDToBraslet"));
        return iSenderCMDToBraslet.isConnectedState(mac);
    }

    /**
     * Queries the given MAC through the cached sender, with no reload and no MAC normalisation.
     */
    public static Observable<Boolean> isConnectedState(String mac) {
        return iSenderCMDToBraslet.isConnectedState(mac);
    }

    /**
     * One-off sender per braceletType; a null or unlisted type falls back to the V1 sender through
     * getSender.
     */
    public static Observable<Boolean> isConnectedState(String mac, BraceletType braceletType) {
        Log.d(TAG, "isConnectedState: ");

        ISenderCMDToBraslet iSenderCMDToBraslet = getSender(braceletType);

        return iSenderCMDToBraslet.isConnectedState(getBraceletsMac(mac));
    }

    /**
     * The food, inactivity and notification-app checks share one rule: true only when the type is
     * TYPE_V2.
     */
    public static boolean isFoodAlarmsAvailable() {
        if (iSenderCMDToBraslet == null)
            invalidateSender();

        if (braceletsType == null) return false;
        return braceletsType == BraceletType.TYPE_V2;
    }

    /**
     * The ID is reloaded only when no sender is cached; with a sender already held, the existing
     * braceletsID is used even if stored data has changed.
     */
    public static boolean isHasColorIndicator() {
        if (iSenderCMDToBraslet == null)
            invalidateSender();

        return new BusinessFormul().isColorIndicatorTypeDeviceById(braceletsID);
    }

    /**
     * Always reloads, so it reflects the bracelet stored right now; true only for a non-null,
     * non-empty MAC.
     */
    public static boolean isHaveBracelet() {
        invalidateSender();
        if (mac == null)
            return false;
        return !mac.equals("");
    }

    /**
     * Uses the cached mac and ID without reloading, so its answer follows the last
     * invalidateSender run.
     */
    public static boolean isHaveBraceletHRM() {
        BusinessFormul formul = new BusinessFormul();
        return (mac != null && formul.isHRMTypeDeviceById(braceletsID));
    }

    @Nullable
    public static String getGoodAccountUrl() {
        return new BusinessFormul().getGoodAccountUrl(braceletsID);
    }

    public static boolean isInActiveAlarmsAvailable() {
        if (iSenderCMDToBraslet == null)
            invalidateSender();

        if (braceletsType == null) return false;
        return braceletsType == BraceletType.TYPE_V2;
    }

    public static boolean isNotificationApp() {
        if (iSenderCMDToBraslet == null)
            invalidateSender();

        if (braceletsType == null) return false;
        return braceletsType == BraceletType.TYPE_V2;
    }

    public static boolean isSmartAlarmsAvailable() {
        if (iSenderCMDToBraslet == null)
            invalidateSender();

        // TYPE_V2 with a live sender answers true at once. Any other case, including a null type,
        // falls through to the firmware test, where an fwVer that converts to an int no greater
        // than that of "2.3.4" gives false.
        if (iSenderCMDToBraslet != null && braceletsType == BraceletType.TYPE_V2)
            return true;

        // otherwise depends on firmware version above 2.3.4
        String fwVer = (String) Prefs.BLE_DEVICE_FW_VERSION.get();
        if (Utils.covertBracelet_FW_VersionToInt(fwVer) <= Utils.covertBracelet_FW_VersionToInt("2.3.4")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each support check reloads first, so braceletsID matches the bracelet stored right now.
     */
    public static Boolean isSupportTelegramSkype() {
        invalidateSender();
        return new BusinessFormul().isSupportTelegramSkype(SendToBraclet.braceletsID);
    }

    public static Boolean isSupportTextNotification() {
        invalidateSender();
        return new BusinessFormul().isSupportTextNotification(SendToBraclet.braceletsID);
    }

    public static boolean isWaterAlarmsAvailable() {
        // V2 bracelets support it on any firmware, others need firmware above 2.2.8

        if (iSenderCMDToBraslet == null)
            invalidateSender();

        // Unlike isSmartAlarmsAvailable, a null type returns false before the firmware is read.
        if (braceletsType == null) return false;

        if (braceletsType == BraceletType.TYPE_V2)
            return true;

        String fwVer = (String) Prefs.BLE_DEVICE_FW_VERSION.get();
        if (Utils.covertBracelet_FW_VersionToInt(fwVer) > Utils.covertBracelet_FW_VersionToInt("2.2.8")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Like connect() but ignores bluetootsBusy and calls disconnectAllDevice instead of
     * disconnectOtherAllDevice before connecting the cached MAC.
     */
    public static void reconnect() {
        CMDCreater.invalidateCreater();
        Log.e(TAG, "reconnect: ");
        invalidateSender();

        if (iSenderCMDToBraslet == null) return;
        RXBLEConnectionWorker.Companion.disconnectAllDevice();
        iSenderCMDToBraslet.connect(mac);
    }

    /**
     * Skips the reload and normalisation and connects the given address as-is through the cached
     * sender.
     */
    public static void reconnect(String macAdress) {
        Log.e(TAG, "reconnect: " + macAdress);

        RXBLEConnectionWorker.Companion.disconnectAllDevice();
        iSenderCMDToBraslet.connect(macAdress);
    }

    public static Observable<List<byte[]>> sendCmd(BleCommandBaseObject bleCommandBaseObject) {
        Timber.i("sendCmd: ");
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Dont init iSenderCMDToBraslet"));
        if (bleCommandBaseObject == null)
            return Observable.error(new Exception("CMD NULL!!!"));

        if (braceletsType != null)
            Timber.i("sendCmd: " + braceletsType.name());

        // defer reads the static sender and mac when the Observable is subscribed, not when
        // sendCmd returns, so a reload in between changes the target. subscribeOn(Schedulers.io())
        // moves that subscription off the caller's thread.
        return Observable.defer(() -> iSenderCMDToBraslet.sendCmd(mac, bleCommandBaseObject))
                .subscribeOn(Schedulers.io());
    }


    public static Observable<List<byte[]>> sendCmd(String mac, BraceletType braceletType, BleCommandBaseObject bleCommandBaseObject) {
        Log.e(TAG, "sendCmd: ");

        if (bleCommandBaseObject == null)
            return Observable.error(new Exception("CMD NULL!!!"));

        ISenderCMDToBraslet iSenderCMDToBraslet = getSender(braceletType);

        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Sender NULL!!!"));

        // Here the sender and normalised mac are fixed locals captured by the lambda, so later
        // reloads do not affect this send.
        return Observable.defer(() -> iSenderCMDToBraslet.sendCmd(getBraceletsMac(mac), bleCommandBaseObject))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same reload, null checks and deferral as sendCmd, but routed to the sender's other flow.
     */
    public static Observable<List<byte[]>> sendCmdOtherFlow(BleCommandBaseObject bleCommandBaseObject) {
        Log.e(TAG, "sendCmdOtherFlow: ");
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Dont init iSenderCMDToBraslet"));
        if (bleCommandBaseObject == null)
            return Observable.error(new Exception("CMD NULL!!!"));


        if (braceletsType != null)
            Log.e(TAG, "sendCmdOtherFlow: " + braceletsType.name());

        return Observable.defer(() -> iSenderCMDToBraslet.sendCmdOtherFlow(mac, bleCommandBaseObject))
                .subscribeOn(Schedulers.io());
    }

    public static Observable<List<byte[]>> sendListOfCmd(List<BleCommandBaseObject> bleCommandBaseObject) {
        Log.d(TAG, "sendListOfCmd: 1 ");
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return Observable.error(new Exception("Dont init iSenderCMDToBraslet"));
        // The null check covers the list itself, not its elements; the whole list goes to the
        // sender in one call.
        if (bleCommandBaseObject == null)
            return Observable.error(new Exception("CMD NULL!!!"));


        if (braceletsType != null)
            Log.e(TAG, "sendCmd:1 " + braceletsType.name());

        return Observable.defer(() -> iSenderCMDToBraslet.sendListOfCmd(mac, bleCommandBaseObject))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Does nothing when there is still no sender after one reload.
     */
    public static void setCacheCleanService(final Boolean isClean) {
        Log.d(TAG, "setCacheCleanService: ");
        if (iSenderCMDToBraslet == null)
            invalidateSender();
        if (iSenderCMDToBraslet == null)
            return;
        iSenderCMDToBraslet.setCacheCleanService(mac, isClean);
    }

    /**
     * No reload and no MAC normalisation; the given mac goes to the cached sender unchanged.
     */
    public static void setCacheCleanService(final Boolean isClean, String mac) {
        iSenderCMDToBraslet.setCacheCleanService(mac, isClean);
    }

    /**
     * Only TYPE_V2 maps to the V2 sender. TYPE_V1, null and any other value get a V1 sender, so
     * the result is never null.
     */
    @NotNull
    private static ISenderCMDToBraslet getSender(BraceletType braceletType) {
        if (braceletType == BraceletType.TYPE_V2)
            return new SenderCMDToBrasletV2();
        else if (braceletType == BraceletType.TYPE_V1)
            return new SenderCMDToBrasletV1();
        else
            return new SenderCMDToBrasletV1();
    }
}

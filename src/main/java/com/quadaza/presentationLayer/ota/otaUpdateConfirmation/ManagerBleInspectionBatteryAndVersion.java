/*
 * Checks, in order, that a reconnected bracelet is in normal mode, has enough battery and runs
 * firmware that differs from the server version, and reports the outcome to one static listener.
 * startWork reconnects, waits, reads the GATT services and hands them to isOtaType, and only a
 * normal-mode device goes on to workBle. workBle opens a PublishSubject that carries each stage's
 * result, and checkBatteryAndVersion and comparisonVersion push their results into it through
 * chained BLE commands. The subscriber on the main thread turns each result into success or error,
 * and 20 seconds without an item on the subject is reported as TIMEOUT.
 */
package com.quadaza.presentationLayer.ota.otaUpdateConfirmation;

import android.bluetooth.BluetoothGattService;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdBatteryStatus;
import com.quadaza.rxble.connection.cmd.braclet.CmdCommunicationStart;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdGetFirmWareVersion;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.cmd.TypeDevice;
import com.quadaza.rxble.connection.oldBle.IOnBleCommandSuccessCallback;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ManagerBleInspectionBatteryAndVersion {
    private static final String TAG = "ManagerBleInspectio";
    /**
     * Static and shared by every run, so all results go to whichever listener was set last, and
     * nothing is reported while it is null.
     */
    private static BleInspectionFirmwareListener bleInspectionFirmwareListener;

    public static void setBleInspectionFirmwareListener(BleInspectionFirmwareListener bleInspectionFirmwareListener) {
        ManagerBleInspectionBatteryAndVersion.bleInspectionFirmwareListener = bleInspectionFirmwareListener;
    }

    /**
     * Replaced by workBle on each normal-mode run; checkBatteryAndVersion and comparisonVersion
     * read it directly, so they must only run after workBle has created it.
     */
    static PublishSubject<TypeResponse> publishSubject;

    /**
     * Интерфейс слушателя процесса
     **/
    interface BleInspectionFirmwareListener {
        void success();
        void error(TypeResponse typeResponse);
    }


    /**
     * Holds the workBle subscription so that a final result can cancel it.
     */
    private static Subscription subscription;


    /**
     * Results pushed through publishSubject or passed to the listener. NULL is only a keep-alive:
     * the switch in workBle ignores it, but each emission restarts the 20-second timeout.
     */
    enum TypeResponse {
        IS_IN_OTA_MODE,
        BATTERY_STATUS,
        TIMEOUT,
        IS_OTA_MODE_AVAILABLE,
        VERSION_LAST,
        SUCCESS,
        NULL
    }


    /**
     * The reconnect is requested first, then after a fixed 25-second wait the code waits for a
     * connected state and fetches the services, giving up with TIMEOUT if that takes more than 20
     * seconds. The method returns at once, and every result arrives through the listener.
     */
    public static void startWork(final String versionServer) {
        SendToBraclet.setCacheCleanService(true);
        SendToBraclet.reconnect();
        Observable.timer(25, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                        // Only the first true connection state is used, so earlier false states
                        // are skipped and later reconnects don't trigger another service read.
                        SendToBraclet.isConnectedState()
                                .filter(aBoolean -> aBoolean)
                                .first()
                                .flatMap(aBoolean -> SendToBraclet.getService())
                                .timeout(20, TimeUnit.SECONDS)
                                .subscribe(new Subscriber<RxBleDeviceServices>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Timber.tag(TAG).i(e, "SendToBraclet.getService() onError: "+e.toString());
                                        // Reached both by the 20-second timeout and by any error
                                        // from the connection or service read, and both are
                                        // reported the same way.
                                        error(TypeResponse.TIMEOUT);
                                    }

                                    @Override
                                    public void onNext(RxBleDeviceServices rxBleDeviceServices) {
                                        isOtaType(rxBleDeviceServices,versionServer);
                                    }
                                });
                        });
    }



    /**
     * Sends the battery command, then either stops with BATTERY_STATUS or moves on to the version
     * check. The NULL sent first restarts the subject's timeout, which gives the battery answer a
     * full 20 seconds.
     */
    private static void checkBatteryAndVersion(final String versionServer) {
        publishSubject.onNext(TypeResponse.NULL);
        guideBLELibAddCommand(new CmdBatteryStatus(), new IOnBleCommandSuccessCallback() {
            @Override
            public void onBleCommandSuccessAnswer(BleCommandBaseObject command, List<byte[]> result) {
                // Level 3 or lower stops the check: level 3 sends BATTERY_STATUS, while level 4
                // goes on to comparisonVersion.
                if(CmdBatteryStatus.getLevel(result)<4) {
                    publishSubject.onNext(TypeResponse.BATTERY_STATUS);
                }else {
                    comparisonVersion(versionServer);
                }
            }
        });
    }


    /**
     * The version request is sent only after the device answers CmdCommunicationStart, because it
     * is started from inside that command's callback.
     */
    private static void comparisonVersion(final String versionServer){
        guideBLELibAddCommand(new CmdCommunicationStart(), (command, result) -> {
            // The version comes from the first answer packet: bytes 1 to 5 (byte 0 is skipped) are
            // decoded with the platform charset, so bytes spelling 2.3.5 give "2.3.5"; a packet
            // shorter than 6 bytes throws.
            guideBLELibAddCommand(new CmdGetFirmWareVersion(), (command1, result1) -> {
                // Сверка версии прошивки с сервера и браслета
                final String deviceVersion = new String(result1.get(0), 1, 5);
                Timber.w("\u0412\u0415\u0420\u0421\u0418\u042f \u0423\u0421\u0422\u0420\u041e\u0419\u0421\u0422\u0412\u0410" + deviceVersion);

                //Проверка версии
                if(versionServer.equals(deviceVersion)){
                    // An exact string match means the device already has the server version, and
                    // this is reported through error as VERSION_LAST, not as success.
                    publishSubject.onNext(TypeResponse.VERSION_LAST);
                }else {
                    // Any difference, newer or older, counts as SUCCESS, since only equality is
                    // tested.
                    publishSubject.onNext(TypeResponse.SUCCESS);
                }

            });
        });
    }


    /**
     * Forwards to the listener if one is set; it does not unsubscribe, so callers that need to
     * stop the flow do that themselves.
     */
    private static void error(TypeResponse typeResponse){
        if(bleInspectionFirmwareListener!=null){
            bleInspectionFirmwareListener.error(typeResponse);
        }
    }

    /**
     * Sends one command and runs the callback for every answer list that arrives. Errors and
     * completion are ignored, so a failed command produces no result, and the only signal then is
     * the subject's 20-second timeout.
     */
    private static void guideBLELibAddCommand(final BleCommandBaseObject command, final IOnBleCommandSuccessCallback successCallback) {
        SendToBraclet.sendCmd(command)
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<byte[]> answer) {
                        if (successCallback != null)
                            successCallback.onBleCommandSuccessAnswer(command, answer);
                    }
                });
    }


    /**
     * Определяем
     * 1) в нормальном режиме или в режиме ota
     * 2) если в нормам то проверяем батарею и потом версию
     **/
    private static void isOtaType(RxBleDeviceServices rxBleDeviceServices, final String versionServer) {
        Timber.tag(TAG).i(" \u0421\u0415\u0420\u0412\u0418\u0421\u042b \u041f\u041e\u041b\u0423\u0427\u0415\u041d\u042b  isOtaType");
        Boolean hasNormalService = false;
        Boolean hasOtaService = false;
        // Scans every discovered service and records whether the normal and OTA service UUIDs are
        // present; the four combinations choose the outcome below.
        for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
            Timber.tag(TAG).i("isOtaType: service.getUuid"+service.getUuid());

            //Дефолтный сервис
            if(service.getUuid().equals(UUID.fromString(TypeDevice.Braclet.getNormalService()))){
                hasNormalService =true;
            }

            //Сервис для OTA
            if(service.getUuid().equals(UUID.fromString(TypeDevice.Braclet.getOtaService()))){
                hasOtaService =true;
            }
        }
        Timber.tag(TAG).e("isOtaType: isNormal="+hasNormalService+"  isOtaSetvice= "+hasOtaService);

        // OTA service alone gives IS_IN_OTA_MODE, both give IS_OTA_MODE_AVAILABLE, neither gives
        // TIMEOUT, and only the normal service alone continues to workBle. These outcomes go
        // straight to the listener because no subject exists yet on these paths.
        if (!hasNormalService && hasOtaService) {
            Timber.tag(TAG).d("isOtaType: workBleIS_IN_OTA_MODE");
            error(TypeResponse.IS_IN_OTA_MODE);

        } else if (hasNormalService && !hasOtaService) {
            Timber.tag(TAG).d("isOtaType: workBle");
            workBle(versionServer);

        } else if(hasNormalService && hasOtaService) {
            Timber.tag(TAG).d("isOtaType: IS_OTA_MODE_AVAILABLE");
            error(TypeResponse.IS_OTA_MODE_AVAILABLE);

        }else {
            error(TypeResponse.TIMEOUT);
        }

    }

    private static void success(){
        if(bleInspectionFirmwareListener!=null){
            bleInspectionFirmwareListener.success();
        }
    }

    /**
     * Cancels the workBle subscription; nulling the field makes any further call do nothing.
     */
    private static void unsubscribeAll() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        Timber.tag(TAG).d("unsubscribeAll: ");
    }


    /**
     * Creates a fresh subject and subscribes to it before any command runs, so every result
     * emitted afterwards reaches the subscriber.
     */
    private static void workBle(String versionServer) {
        Timber.tag(TAG).d("startWork: ");

        publishSubject = PublishSubject.create();
        // The timeout fires after 20 seconds without a new item, counting from subscription and
        // restarting on each item, NULL included; items are handled on the main thread.
        subscription =  publishSubject.timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.tag(TAG).d("ON_COMPLETED: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).d("onError: "+e.toString());
                        // Every timeout ends here: it is reported as TIMEOUT and the subscription
                        // is cancelled.
                        error(TypeResponse.TIMEOUT);
                        unsubscribeAll();
                    }

                    @Override
                    public void onNext(TypeResponse typeError) {
                        Timber.tag(TAG).d("onNext: ");
                        // Each final result is reported once and completes the subject, so no
                        // later timeout fires. SUCCESS completes without unsubscribing, and NULL
                        // matches no case, so it is ignored.
                        switch(typeError){
                            case IS_IN_OTA_MODE:
                                Timber.tag(TAG).d(">>> workBleonNext: IS_IN_OTA_MODE");
                                error(typeError);
                                publishSubject.onCompleted();
                                unsubscribeAll();
                                break;

                            case BATTERY_STATUS:
                                Timber.tag(TAG).d(">>> workBleonNext: ");
                                error(typeError);
                                publishSubject.onCompleted();
                                unsubscribeAll();
                                break;

                            case SUCCESS:
                                Timber.tag(TAG).d(">>> workBleSUCCESS: ");
                                success();
                                publishSubject.onCompleted();
                                break;

                            case IS_OTA_MODE_AVAILABLE:
                                Timber.tag(TAG).d(">>> workBleonNext: IS_OTA_MODE_AVAILABLE");
                                error(typeError);
                                publishSubject.onCompleted();
                                unsubscribeAll();
                                break;

                            case VERSION_LAST:
                                Timber.tag(TAG).d(">>> workBleonNext: VERSION_LAST");
                                error(typeError);
                                publishSubject.onCompleted();
                                unsubscribeAll();
                                break;
                        }
                    }
                });


        // Opens the timeout window before the battery command is sent.
        publishSubject.onNext(TypeResponse.NULL);

        checkBatteryAndVersion(versionServer);
    }
}

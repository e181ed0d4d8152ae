/*
 * Runs the checks that come before an OTA firmware install and reports each outcome to the
 * attached view. startInstall first checks Bluetooth, then waits on ManagerDownloadFirmware, then
 * on ManagerBleInspectionBatteryAndVersion, and then on a metrics sync of the bracelet. At each
 * step the flow either ends progress with a toast and a back step, opens a retry dialog, or moves
 * to the next screen. Outcomes are pushed as TypeResponse values into a BehaviorSubject that the
 * fragment subscribes to in onStart, so a result reached while the fragment is stopped is
 * delivered when it starts again. The retry dialog's message travels separately in idShowDialog,
 * which is set before SHOW_SELECT_DIALOG is pushed, and every view call is posted through a
 * Handler.
 */
package com.quadaza.presentationLayer.ota.otaUpdateConfirmation;

import android.os.Handler;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletV1AllSync.MetricsSynkForBracletV1;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.rxble.connection.core.scanning.ScanBle;
import com.talsanor.onetracklife.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class OtaUpdateConfirmationPresenter extends AbstractPresenter<IOtaUpdateConfirmation> {
    private static final String TAG = "OtaUpdate";

    enum TypeResponse {
        FINISH_CHANGE_INSTAL_FRG, // перейти на фрагмент Install Frg
        FINISH_CHANGE_NEXT_FRG, // перейти на следующий фрагмент Трогай место
        ERROR_CHANGE_FRG,    // вернуться назад при ошибке
        SHOW_SELECT_DIALOG,    // Показываем диалог
        /**
         * Pushed after any other value has been handled; it matches no case, so replaying it does
         * nothing.
         */
        NULL
    }

    /**
     * Keeps the latest value and replays it to each new subscriber, which is how an outcome
     * outlives a stopped fragment.
     */
    private BehaviorSubject<TypeResponse> behaviorSubjectWorkerWithFragment = BehaviorSubject.create();
    private Subscription subscriptionWorker;
    /**
     * A Handler made with no Looper argument uses the constructing thread's Looper; the fragment
     * builds the presenter in onViewCreated, so view calls run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Read when the subscriber handles SHOW_SELECT_DIALOG, so the value written last is the one
     * shown.
     */
    private int idShowDialog = R.string.OtaUpdateConfirmationPresenterMes1;


    //------------------------------------------- НАЧАЛО РАБОТЫ
    public void destroyWork() {
        // Also called from onDestroyView after onStop has run; the null check in
        // unsubscribeWorkerFrg makes that second call do nothing.
        unsubscribeWorkerFrg();
    }

    public void startInstall() {
        // startProgress and every stopProgress below go through the same Handler queue, so when
        // Bluetooth is off the dialog is shown and then hidden in that order.
        startProgress();

        if (!ScanBle.Companion.isBluetoothEnabled()) {  // ЕСли BlUtuz off
            stopProgress();
            Timber.tag(TAG).d("startInstall: BLE ВЫКЛЮЧЕН НА УСРОЙСТВЕ");
            // Example: with Bluetooth off the field becomes Mes1 and SHOW_SELECT_DIALOG is pushed;
            // the subscriber then calls showSelectDialog(Mes1) and pushes NULL.
            idShowDialog = R.string.OtaUpdateConfirmationPresenterMes1;
            behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIALOG);
            return;
        }

        //СЛУШАЕМ ЗАГРУЗКУ ПРОШИВКИ С СЕРВЕРА
        ManagerDownloadFirmware.setDownloadFirmwareListener(new ManagerDownloadFirmware.DownloadFirmwareListener() {
            @Override
            public void error(ManagerDownloadFirmware.TypeError error) {
                stopProgress();
                // An unsupported model ends the flow with a toast and a back step; any other
                // download error offers a retry.
                if (error == ManagerDownloadFirmware.TypeError.CANT_UPDATE_YOUR_MODEL) {
                    Timber.tag(TAG).d(">> error: Извините вашу версию браслета нельзя прошит");
                    showToast(R.string.OtaUpdateConfirmationPresenterMes4);
                    behaviorSubjectWorkerWithFragment.onNext(TypeResponse.ERROR_CHANGE_FRG);
                } else {
                    idShowDialog = R.string.OtaUpdateConfirmationPresenterMes2;
                    behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIALOG);
                }
                Timber.tag(TAG).d(">> error: Ошибка загрузки с сервера");
            }

            @Override
            public void success(String devicePrefix) {
                // Only a successful download continues, and it passes the device prefix on to the
                // battery and version check.
                otaModeAndVersionAndBle(devicePrefix);  // начали проверку батареи и версии прошивки
            }
        });
        // Called after the listener is set, so a result from the load has somewhere to go.
        ManagerDownloadFirmware.startLoad();
    }


    //------------------------------------------- ПРИВЯЗКА К FRAGMENT
    public void subscribeWorkerFrg() {

        // Subscribing replays the subject's latest value at once, so a result produced while the
        // fragment was stopped is acted on here.
        subscriptionWorker =
                behaviorSubjectWorkerWithFragment.subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).d("onError: ");
                    }

                    @Override
                    public void onNext(TypeResponse typeResponse) {
                        // Each case only posts work to the Handler, so the view call runs after
                        // this method returns.
                        switch (typeResponse) {
                            case FINISH_CHANGE_INSTAL_FRG:
                                Timber.tag(TAG).d("onNext: changeFragmentToInstallUpdate");
                                changeFragmentToInstallUpdate();    // перейти на фрагмент Install Frg
                                break;
                            case FINISH_CHANGE_NEXT_FRG:
                                Timber.tag(TAG).d("onNext: changeFragmentToNext");
                                changeFragmentToNext();
                                break;
                            case ERROR_CHANGE_FRG:
                                Timber.tag(TAG).d("onNext: changeFrgOnError");
                                changeFrgOnError();
                                break;
                            case SHOW_SELECT_DIALOG:
                                Timber.tag(TAG).d("onNext: changeFragmentToNext");
                                showSelectDialog(idShowDialog);
                                break;
                        }
                        // A handled result is replaced by NULL so a later subscribe does not act on it again.
                        if (typeResponse != TypeResponse.NULL) {
                            behaviorSubjectWorkerWithFragment.onNext(TypeResponse.NULL);
                        }
                    }
                });
    }

    public void unsubscribeWorkerFrg() {
        // The null check makes repeated calls, such as onStop followed by onDestroyView, do
        // nothing.
        if (subscriptionWorker != null) {
            subscriptionWorker.unsubscribe();
            subscriptionWorker = null;
        }
    }


    // Перейти на фрагмент Install Frg
    private void changeFragmentToInstallUpdate() {
        Timber.tag(TAG).d("changeFragmentToInstallUpdate: ");
        // Posted work may run after the view has been detached, so the attachment is checked when
        // the work runs, not when it is posted; every forwarder below does the same.
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.changeFragmentToInstallUpdate();
                }
            }
        });
    }

    // Перейти на следующий фрагмент
    private void changeFragmentToNext() {
        Timber.tag(TAG).d("changeFragmentToNext: ");
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.changeFragmentToNext();
                }
            }
        });
    }


    private void changeFrgOnError() {
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.changeFrgOnError();
                }
            }
        });
    }


    // ПРОВЕРЯЕМ ВЕРСИЮ ПРОШИВКИ И ЗАРЯД БАТАРЕИ
    private void otaModeAndVersionAndBle(String devicePrefix) {
        Timber.tag(TAG).d("ЮЮЮ success РАБОТА С СЕРВЕРОМ ЗАКОНЧЕНА ТОЕСТЬ ПОЛУЧЕНА ВЕРСИЯ ПРОШИВКИ И ПРОШИВКА ");


        // As with the download, the listener is in place before startWork begins the check.
        ManagerBleInspectionBatteryAndVersion.setBleInspectionFirmwareListener(new ManagerBleInspectionBatteryAndVersion.BleInspectionFirmwareListener() {
            @Override
            public void success() {
                Timber.tag(TAG).d(">>> success: updateMetrics");

                updateMetrics();
            }

            @Override
            public void error(ManagerBleInspectionBatteryAndVersion.TypeResponse typeResponse) {
                // Each listed case ends progress, and a value with no case here leaves the dialog
                // showing. VERSION_LAST, IS_OTA_MODE_AVAILABLE and BATTERY_STATUS end with a toast
                // and a back step, IS_IN_OTA_MODE goes straight to the install screen, and TIMEOUT
                // offers a retry.
                switch (typeResponse) {
                    case VERSION_LAST:
                        stopProgress();
                        Timber.w(">>> error: У вас последняя версия прошивки");
                        showToast(R.string.OtaUpdateConfirmationPresenterMes3);
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.ERROR_CHANGE_FRG);
                        break;
                    case IS_OTA_MODE_AVAILABLE:
                        stopProgress();
                        Timber.w(">>> error: Извините вашу версию браслета нельзя прошит");
                        showToast(R.string.OtaUpdateConfirmationPresenterMes4);
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.ERROR_CHANGE_FRG);
                        break;
                    case BATTERY_STATUS:
                        stopProgress();
                        Timber.w(">>> error: Уровень заряда батареи браслета ниже 40%");
                        showToast(R.string.OtaUpdateConfirmationPresenterMes5);
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.ERROR_CHANGE_FRG);
                        break;
                    case IS_IN_OTA_MODE:
                        stopProgress();
                        Timber.w(">>> error: Браслет в РЕЖИМЕ ОТА ПЕРЕХОДИМ НА ОКНО ПЕРЕПРОШИВКИ"); // Перешли в режим Ота
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.FINISH_CHANGE_INSTAL_FRG);
                        break;
                    case TIMEOUT:
                        stopProgress();
                        Timber.w(">>> error: TIMEOUT ");
                        idShowDialog = R.string.OtaUpdateConfirmationPresenterMes7;
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIALOG);
                        break;

                }
            }
        });

        ManagerBleInspectionBatteryAndVersion.startWork(devicePrefix);    // start работы с прошивками
    }


    /**
     * The posted lambda captures this parameter, so the message id is fixed at posting time even
     * if idShowDialog changes later.
     */
    private void showSelectDialog(int idShowDialog) {
        Timber.tag(TAG).d("showSelectDialog: ");
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.showSelectDialog(idShowDialog);
                }
            }
        });
    }

    private void showToast(int idMess) {
        Timber.tag(TAG).d("showToast: ");
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.showToast(idMess);
                }
            }
        });
    }

    private void startProgress() {
        Timber.tag(TAG).d("startProgress: ");
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.startProgress();
                }
            }
        });
    }

    private void stopProgress() {
        Timber.tag(TAG).d("stopProgress: ");
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaUpdateConfirmation view = getView();
                if (view != null) {
                    view.stopProgress();
                }
            }
        });
    }


    // Обновляем метрики браслета, при успехе переходим на следующий фрагмент
    private void updateMetrics() {

        // Turns the sync states into one result for the timeout chain: ERROR becomes onError with
        // a TimeoutException, and SUCCESS becomes a single null item.
        final PublishSubject<Object> pSubject = PublishSubject.create();

        Timber.tag(TAG).d("success:БРАСЛЕТ ПОДКЛЮЧЕН ПРОВЕРЕНА ВЕРСИЯ И РЕЖИМ МОДЕ");

        // -------------------------------ОБНОВЛЕНИЕ МЕТРИК
        final MetricsSynkForBracletV1 metricsSynk = MetricsSynkForBracletV1.getInstance();
        // Sync states other than ERROR and SUCCESS are ignored, so they neither end the 40-second
        // wait nor restart it.
        metricsSynk.getResponse().subscribe(syncState -> {
            switch (syncState) {
                case ERROR:
                    Timber.tag(TAG).d(">>> ОШИБКА ОБНОВЛЕНИЯ МЕТРИК");
                    pSubject.onError(new TimeoutException());
                    break;
                case SUCCESS:
                    Timber.tag(TAG).e(">>> ok:   при синке метрик с браслета");
                    pSubject.onNext(null);
                    break;
            }
        });

        // Ошибка синка или отсутствие ответа за 40 секунд приводят к диалогу повтора
        pSubject.timeout(40, TimeUnit.SECONDS).take(1).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.tag(TAG).d(">>> onError: Ошибка Обновления данных с браслета TimeOUT");
                stopProgress();
                // Example: a sync ERROR, or 40 seconds without SUCCESS, sets Mes6 and opens the
                // retry dialog, and pressing retry in the fragment starts again from startInstall.
                idShowDialog = R.string.OtaUpdateConfirmationPresenterMes6;
                behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIALOG);
            }

            // Reached at most once, because take(1) ends the chain after the first success and
            // later sync states have no effect.
            @Override
            public void onNext(Object o) {
                stopProgress();
                Timber.tag(TAG).d(">>> МЕТРИКИ ОБНОВЛЕНЫ ПЕРЕХОДИМ НА ФРАГМЕНТ ПЕРЕВОДА В РЕЖИМ OTA ");
                behaviorSubjectWorkerWithFragment.onNext(TypeResponse.FINISH_CHANGE_NEXT_FRG);
            }
        });

        // Started last, after both subscriptions exist, because a PublishSubject does not replay
        // items sent before a subscriber arrives.
        metricsSynk.startSync(true);
    }
}

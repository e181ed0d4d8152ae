/*
 * Fetches the bracelet firmware description from the server over TCP, picks the file URL and
 * version that fit the device's behavior, and downloads the file on a background thread. startLoad
 * sets up a PublishSubject with a 10-second timeout before it sends the request, and both the
 * request callback and the DownloadFile thread report into that subject. A TypeError item ends the
 * run with an error, a null item only restarts the timeout, and completion after a saved file
 * reports success with the chosen version. The static listener, subject, subscription and version
 * are shared by the request callback, the thread and the subscriber.
 */
package com.quadaza.presentationLayer.ota.otaUpdateConfirmation;

import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBraceletFirmWare;
import com.quadaza.presentationLayer.ota.OtaActivity;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ManagerDownloadFirmware {
    private static final String TAG = "MDFOta";
    /**
     * Created anew by each startLoad; the request callback and DownloadFile both push into
     * whichever instance is current when they finish.
     */
    static PublishSubject<Object> publishSubject;
    static DownloadFirmwareListener downloadFirmwareListener;

    /** Тип ошибки**/
    enum TypeError {
        /**
         * DOWNLOAD is sent for a malformed URL, DOWNLOAD1 for an empty save path or any other I/O
         * failure, GET_VERSION when no suitable firmware is found, and TIMEOUT when the subject
         * stays silent for 10 seconds.
         */
        DOWNLOAD,
        DOWNLOAD1,
        TIMEOUT,
        CANT_UPDATE_YOUR_MODEL,
        GET_VERSION
    }

    public static void setDownloadFirmwareListener(DownloadFirmwareListener downloadFirmwareListener) {
        ManagerDownloadFirmware.downloadFirmwareListener = downloadFirmwareListener;
    }

    /**
     * The previous subscription is cancelled before the new one is made, so a stale subscriber
     * never receives this run's results.
     */
    public static void startLoad() {
        publishSubject = PublishSubject.create();
        unsubscribeAll();
        // The timeout covers the 10 seconds from subscription to the first item and each gap
        // between later items; completion stops it.
        subscription =  publishSubject.timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Timber.tag(TAG).d("ON_COMPLETED: ");
                        // Completion comes only from DownloadFile after the file is saved, so
                        // success reports the version chosen in this run.
                        success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).d("onError: ");
                        error(TypeError.TIMEOUT);
                        unsubscribeAll();
                    }

                    @Override
                    public void onNext(Object typeError) {
                        Timber.tag(TAG).d("onNext: ");
                        // Null items fail this check and only keep the timeout alive.
                        if (typeError instanceof TypeError) {
                            error((TypeError)typeError);
                            unsubscribeAll();
                        }
                    }
                });

        Timber.tag(TAG).d("startLoad: ");
        // The callback checks that a response came back, that it is not an EmptyPackage and that
        // its data is exactly an OTAByBehaviorsProtocol_v1; anything else ends with GET_VERSION.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetBraceletFirmWare()),
                (request1, response) -> {
                    Timber.tag(TAG).d("startLoad: response");
                    if (response != null && response.getData()!= null && !response.getClass()
                            .equals(EmptyPackage.class) &&
                            response.getData().getClass()
                                    .equals(Ota.OTAByBehaviorsProtocol_v1.class)) {
                        Ota.OTAByBehaviorsProtocol_v1 otaByBehaviorsProtocol_v1 = (Ota.OTAByBehaviorsProtocol_v1) response.getData();
                        String fileUrl = "";
                        // Resetting the shared version here ensures a value from an earlier run is
                        // never reported.
                        version = "";
                        String fwVersion;
                        int fwVersionDig = 0;

                                int currentOTADeviceBehavior = Data.device().getBraceletsBehavior();

                                // SPORT and LIFE05 devices take a key from a fixed version range;
                                // every other behavior takes the latest key.
                                if (BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() == currentOTADeviceBehavior || BusinessFormul.DeviceBehaviorTypes.LIFE05.getBehaviorId() == currentOTADeviceBehavior) {
                                    for (int j = 0; j < otaByBehaviorsProtocol_v1.getOtaProtocolsCount(); j++) {
                                            //Если на сервере есть для данного поведения данный параметр поведения
                                            if (otaByBehaviorsProtocol_v1.getOtaProtocols(j).getBehaviorType().getId() == currentOTADeviceBehavior) {
                                                // Only the first protocol whose behavior id matches
                                                // is scanned, because of the break after this loop.
                                                // Each key whose version converts to a number
                                                // strictly between 230 and 240 replaces the previous
                                                // pick, so the last such key wins; keys converting
                                                // to 229, 231 and 236 leave the one for 236.
                                                for (Ota.OTAStruct_v1 keys : otaByBehaviorsProtocol_v1.getOtaProtocols(j).getKeysList()) {
                                                    BusinessFormul businessFormul = new BusinessFormul();
                                                    final int keyVersionDig = businessFormul.covertVersionToInt(keys.getVersionName());
                                                    //Для этих браслетов необходимая прошивка находится между 230 и 240
                                                    if (keyVersionDig > 230 && keyVersionDig < 240) {
                                                        //Url откуда загрузим  прошивку
                                                        fileUrl = keys.getVersionUrl();
                                                        //Версия прошивки которю грузим  для дальнейшего обновления версии прошивки
                                                        version = keys.getVersionName();
                                                        //получаем занчение версии прошивки
                                                        fwVersionDig = Integer.valueOf(version.replaceAll("\\.", ""));
                                                    }
                                                }
                                                break;
                                            }
                                    }
                                }
                                else {
                                    // Takes the latest key of the first protocol whose behavior id
                                    // matches the device.
                                    for (int j = 0; j < otaByBehaviorsProtocol_v1.getOtaProtocolsCount(); j++) {
                                            if (otaByBehaviorsProtocol_v1.getOtaProtocols(j).getBehaviorType().getId() == currentOTADeviceBehavior) {
                                                fileUrl = otaByBehaviorsProtocol_v1.getOtaProtocols(j).getLatestKey().getVersionUrl(); //Url откуда загрузим прошивку
                                                fwVersion = otaByBehaviorsProtocol_v1.getOtaProtocols(j).getLatestKey().getVersionName(); //Версия прошивки которю грузим для дальнейшего обновления версии прошивки в ble
                                                version = fwVersion;
                                                // Dots are removed before parsing, so "2.3.5" gives
                                                // 235; a name with any other non-digit character
                                                // throws NumberFormatException.
                                                fwVersionDig = Integer.valueOf(fwVersion.replaceAll("\\.", "")); //Представим номер версии
                                                break;
                                            }
                                    }
                                }


                        // GET_VERSION is reported only when no match set any of the three values;
                        // a response with no protocol for the device's behavior leaves them at "",
                        // "" and 0.
                        if (fileUrl.isEmpty() && version.isEmpty() && fwVersionDig == 0) {
                            Timber.tag(TAG).d("getFileUrlAndVersion: \u0434\u043b\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u0431\u0440\u0430\u0441\u043b\u0435\u0442\u0430 \u043d\u0435\u0442 \u043f\u0440\u043e\u0448\u0438\u0432\u043a\u0438");
                                    publishSubject.onNext(TypeError.GET_VERSION);
                        } else {
                            Timber.tag(TAG).d("getFileUrlAndVersion: \u0435\u0441\u0442\u044c \u043f\u0440\u043e\u0448\u0438\u0432\u043a\u0430");
                                    // OtaActivity.version is set before the download starts, so it
                                    // holds the chosen version even if the download then fails.
                                    OtaActivity.version = version;
                                    DownloadFile downloadFile = new DownloadFile(fileUrl,version);
                                    downloadFile.start();
                                    // This null item restarts the 10-second timeout; the thread
                                    // must then complete or report an error within 10 seconds, or
                                    // the subscriber reports TIMEOUT.
                                    publishSubject.onNext(null);
                        }


                    }else {
                        publishSubject.onNext(TypeError.GET_VERSION);
                    }
                });

    }

    /**
     * Runs one HTTP GET and writes the body to a fixed file name in the firmware folder. It reads
     * the static publishSubject when it finishes, so it reports to the subject that is current at
     * that moment.
     */
    private static class DownloadFile extends Thread {
        private String urlStr;
        private String versionStr;

        private DownloadFile(String urlStr, String versionStr ) {
            this.urlStr = urlStr;
            this.versionStr = versionStr;
        }

        @Override
        public void run() {
            try {
                Logs.e("OTA file", "Start download file");
                URL url = new URL(urlStr);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.connect();

                Timber.tag(TAG).d("run: ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH()="+ ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH());
                String PATH = ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH();
                // An empty firmware path leaves nowhere to save, so the run ends with DOWNLOAD1
                // and the body is never read.
                if (PATH.length() > 0) {
                    File file = new File(PATH, "bde.key");
                    Timber.tag(TAG).d("run: ");
                    // createNewFile leaves an existing file in place, and the FileOutputStream
                    // below truncates it, so each download replaces the previous file.
                    file.createNewFile();
                    Timber.tag(TAG).d("\u0424\u0410\u0419\u041b \u041f\u0420\u041e\u0428\u0418\u0412\u041a\u0418 \u0421\u041e\u0417\u0414\u0410\u041b\u0421\u042f ");

                    FileOutputStream fos = new FileOutputStream(file);

                    InputStream is = connection.getInputStream();

                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                    // read of 0 would also end the loop.
                    while ((len1 = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    is.close();
                    Timber.tag(TAG).d("\u0424\u0410\u0419\u041b \u041f\u0420\u041e\u0428\u0418\u0412\u041a\u0418 \u0421\u041e\u0425\u0420\u0410\u041d\u0418\u041b\u0421\u042f \u0432\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u043e\u0448\u0438\u0432\u043a\u0438"+version);
                    // The version is stored only after the whole body is written and the streams
                    // are closed; an exception before this point leaves the stored value
                    // unchanged.
                    Prefs.DOWNLOADED_FW_VERSION.set(versionStr);
                    // Completing the subject calls the subscriber's onCompleted, which reports
                    // success to the listener.
                    publishSubject.onCompleted();
                }else {
                    Timber.tag(TAG).d("\u0424\u0410\u0419\u041b \u041f\u0420\u041e\u0428\u0418\u0412\u041a\u0418 NOT SAVED"+version);
                    publishSubject.onNext(TypeError.DOWNLOAD1);
                }

            } catch (MalformedURLException mue) {
                // MalformedURLException is a subclass of IOException, so it must be caught first
                // to get its own DOWNLOAD error.
                publishSubject.onNext(TypeError.DOWNLOAD);
                mue.printStackTrace();
            } catch (IOException ioe) {
                publishSubject.onNext(TypeError.DOWNLOAD1);
                ioe.printStackTrace();
            }
        }
    }


    /**
     * Интерфейс слушателя процесса
     **/
    interface DownloadFirmwareListener {
        /**
         * success receives the static version chosen by startLoad; error receives the TypeError
         * that ended the run.
         */
        void success(String version);
        void error(TypeError typeError);
    }


    private static Subscription subscription;


    /**
     * Listener calls are skipped while no listener is set.
     */
    private static void error(TypeError typeError){
        if(downloadFirmwareListener!=null){
            downloadFirmwareListener.error(typeError);
        }
    }


    /**
     * Written by the request callback and read by success, so it holds the version from the most
     * recent startLoad response.
     */
    private static String version;

    private static void success(){
        if(downloadFirmwareListener!=null){
            downloadFirmwareListener.success(version);
        }
    }


    /**
     * Nulling the field means a second call does nothing; both startLoad and the subscriber's
     * error paths call it.
     */
    private static void unsubscribeAll() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}

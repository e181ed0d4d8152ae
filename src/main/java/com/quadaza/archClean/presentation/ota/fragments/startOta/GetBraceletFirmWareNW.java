/*
 * Asks the server, through the TCP manager, for the latest firmware of each device behavior, picks
 * the entry for the given behavior and downloads its file as arch.zip in the firmware directory.
 * startLoad makes a fresh ReplaySubject, sends the request and returns an observable that gives
 * the first result or fails after 10 seconds. The TCP callback and the download thread both report
 * into that subject. A loaded file's path travels on the FIRMWARE_FILE_LOADED constant itself.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta;

import android.util.Log;

import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBraceletFirmWare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * Задачи класса
 * Получить с сервера адрес и версию прошивки для браслета
 * если есть прошивка, скачать файл
 */


public class GetBraceletFirmWareNW {

    private static final String TAG = "GetBraceletFirmWareNW";

    /**
     * Result kinds for startLoad. pathFirmWare lives on the enum constant, so it is shared by
     * every instance and caller and keeps its value until the next successful download overwrites
     * it.
     */
    enum GetBraceletFirmWareNWResponse {

        ERROR_SERVER,
        NO_NEW_VERSION,
        FIRMWARE_FILE_LOADED,
        FIRMWARE_FILE_ERROR;

        public String getPathFirmWare() {
            return this.pathFirmWare;
        }

        public void setPathFirmWare(String path) {
            this.pathFirmWare = path;
        }

        public String pathFirmWare;

    }

    /**
     * Replaced on each startLoad, and callbacks read this field when they emit. Calls to startLoad
     * on one instance must therefore not overlap, or late results land in the newer subject.
     */
    private ReplaySubject<GetBraceletFirmWareNWResponse> mResponseSubject;

    public Observable<GetBraceletFirmWareNWResponse> startLoad(int codeBehavior) {
        mResponseSubject = ReplaySubject.create();

        getFileUrlAndVersion(codeBehavior);

        // ReplaySubject keeps items emitted before anyone subscribes, so a fast response is not
        // lost. If no first item arrives within 10 seconds, timeout errors with a
        // TimeoutException; take(1) completes right after the first result.
        return mResponseSubject.asObservable().timeout(10, TimeUnit.SECONDS).take(1);
    }

    private void getFileUrlAndVersion(int codeBehavior) {
        RequestModel firmwareRequest = new RequestModel(new GetBraceletFirmWare());
        TCPAsyncManager.INSTANCE.sendRequest(firmwareRequest, (request, response) -> {
            Log.d(TAG, "getFileUrlAndVersion: thread=" + Thread.currentThread().getName());

            String firmWareUrl = "";
            String firmWareName = "";
            int firmWareVersion = 0;

            // A null response, missing data, an empty package or a payload of any other type all
            // map to ERROR_SERVER.
            if (response == null || response.getData() == null ||
                    response.getClass().equals(EmptyPackage.class)
                    || !response.getData().getClass().equals(Ota.OTAByBehaviorsProtocol_v1.class)) {

                Log.d(TAG, "getFileUrlAndVersion: ошибка сервера");

                mResponseSubject.onNext(GetBraceletFirmWareNWResponse.ERROR_SERVER);
                return;
            }

            Ota.OTAByBehaviorsProtocol_v1 info =
                    (Ota.OTAByBehaviorsProtocol_v1) response.getData();

            // The first protocol whose behavior id equals codeBehavior wins, and the loop stops
            // there.
            for (int i = 0; i < info.getOtaProtocolsCount(); i++) {

                if (info.getOtaProtocols(i).getBehaviorType().getId() == codeBehavior) {

                    firmWareUrl = info.getOtaProtocols(i).getLatestKey().getVersionUrl();
                    firmWareName = info.getOtaProtocols(i).getLatestKey().getVersionName();
                    // The version number is the name with its dots removed; for example, "1.2.3"
                    // becomes 123.
                    firmWareVersion = Integer.valueOf(firmWareName.replaceAll("\\.", ""));
                    break;
                }
            }


            Log.d(TAG, "getFileUrlAndVersion: url " + firmWareUrl);
            Log.d(TAG, "getFileUrlAndVersion: name " + firmWareName);
            Log.d(TAG, "getFileUrlAndVersion: behavior=" + codeBehavior);

            // All three defaults survive only when no protocol matched, which is reported as
            // NO_NEW_VERSION.
            if (firmWareUrl.isEmpty() && firmWareName.isEmpty() && firmWareVersion == 0) {

                Log.d(TAG, "getFileUrlAndVersion: для вашего браслета нет прошивки");
                mResponseSubject.onNext(GetBraceletFirmWareNWResponse.NO_NEW_VERSION);
                return;
            }


            Log.d(TAG, "getFileUrlAndVersion: есть прошивка");

            startLoadFile(firmWareUrl);
        });
    }


    private void loadAndSafeFile(InputStream inputStream) throws IOException {

        Log.d(TAG, "loadAndSafeFile: ");

        String filePath = ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH();

        // An empty configured path skips saving and reports FIRMWARE_FILE_ERROR.
        if (filePath.length() > 0) {
            File file = new File(filePath, "arch.zip");
            // createNewFile returns false when the file already exists. The FileOutputStream below
            // then truncates it, so each download replaces the previous arch.zip.
            file.createNewFile();


            Log.d(TAG, "ФАЙЛ ПРОШИВКИ СОЗДАЛСЯ " + file.getAbsolutePath());

            FileOutputStream fos = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int read;

            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = inputStream.read(bytes)) > 0) {
                fos.write(bytes, 0, read);
            }
            fos.close();
            inputStream.close();

            // The path is set before onNext, so a subscriber calling getPathFirmWare on the
            // received constant sees the new file.
            GetBraceletFirmWareNWResponse.FIRMWARE_FILE_LOADED.setPathFirmWare(file.getAbsolutePath());

            mResponseSubject.onNext(GetBraceletFirmWareNWResponse.FIRMWARE_FILE_LOADED);

        } else {
            Log.d(TAG, "ФАЙЛ ПРОШИВКИ NOT SAVED");
            mResponseSubject.onNext(GetBraceletFirmWareNWResponse.FIRMWARE_FILE_ERROR);
        }
    }


    private InputStream openFileInputstreamFromUrlConnection(String fileurl) throws IOException {

        URL url = new URL(fileurl);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // A plain GET with no request body. HttpURLConnection's getInputStream throws an
        // IOException for error status codes, which startLoadFile reports as ERROR_SERVER.
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoOutput(false);
        httpURLConnection.connect();
        return httpURLConnection.getInputStream();
    }

    private void startLoadFile(final String url) {

        // The blocking download and file write run on a new thread. Any IOException from
        // connecting, reading or writing becomes ERROR_SERVER.
        new Thread(() -> {

            try {
                final InputStream inputStream = openFileInputstreamFromUrlConnection(url);
                loadAndSafeFile(inputStream);
            } catch (IOException e) {
                mResponseSubject.onNext(GetBraceletFirmWareNWResponse.ERROR_SERVER);
            }


        }).start();


    }
}

/*
 * Tracks one firmware file for the bracelet by pairing the file at a fixed path with the
 * DOWNLOADED_FW_VERSION preference. isOtaUpdateNeeded and deleteFile keep the two consistent: a
 * missing file clears the version, and deleting clears both. getFile reports progress through the
 * shared ServerToDataBaseUpdate observable rather than a return value. It reports either at once
 * from the file already on disk or after a TCP request for the firmware.
 */
package com.quadaza.controllers;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.utils.observers.ServerToDataBaseUpdate;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBraceletFirmWare;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.File;
import java.util.Observer;

public class FirmwareCheckCtrl {
    public static boolean isOtaUpdateNotSupported = false;

    public static boolean isOtaUpdateNeeded() {

        File file = new File(ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH());
        // Clearing the version when the file is gone stops a stored version from reporting an
        // update that has no file to install.
        if (!file.exists())
            Prefs.DOWNLOADED_FW_VERSION.set("");

        // Returns true only when a non-empty downloaded version is stored and, after the check
        // above, the file exists.
        return !"".equals(Prefs.DOWNLOADED_FW_VERSION.getStr());


    }

    public void deleteFile() {

        // The preference is cleared before the file is deleted, so isOtaUpdateNeeded returns false
        // even if the delete does not succeed.
        Prefs.DOWNLOADED_FW_VERSION.set("");

        File file = new File(ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH());
        if (file.exists())
            file.delete();


    }

    /**
     * Registers observer. If the file is already on disk, it is sent 0 and then 101 at once, with
     * no request. Otherwise it gets the firmware request's updates (0, or -1 on a failure).
     */
    public void getFile(Observer observer) {
        File file = new File(getFilePath());
        // The observer is registered on the shared singleton before any update is sent, so it
        // receives the immediate 0 and 101. It is not removed here, so it keeps getting later
        // updates until the caller removes it.
        ServerToDataBaseUpdate.getInstance().addObserver(observer);
        if (file.exists()) {
            ServerToDataBaseUpdate.getInstance().update(0);
            ServerToDataBaseUpdate.getInstance().update(101);
        } else {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetBraceletFirmWare()), new ResponseListener() {
                @Override
                public void response(RequestModel requestModel, ResponseObject responceObject) {
                    try {
                        // Any exception while processing the response, including one thrown inside
                        // processResponse, is turned into a -1 update for all registered
                        // observers.
                        GetBraceletFirmWare.processResponse(responceObject);
                    } catch (Exception e) {
                        ServerToDataBaseUpdate.getInstance().update(-1);
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public String getFilePath() {
        return ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH();
    }


}

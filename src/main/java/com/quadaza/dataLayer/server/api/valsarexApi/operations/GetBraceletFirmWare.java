/*
 * Requests OTA firmware versions per device behaviour and saves a list of version entries through
 * OtaServerVersionPersistence. parse signals ServerToDataBaseUpdate with 0 on an OTA_GET_v2 reply
 * and -1 on an ERROR packet, and wraps either protocol in a ResponseObject. Both processResponse
 * overloads send a good response to processGoodResponse, which dispatches on the runtime class of
 * the data. A null or error response also signals -1.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.google.protobuf.ByteString;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.application.utils.observers.ServerToDataBaseUpdate;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionModel;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionPersistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GetBraceletFirmWare implements IRequestObject, Serializable {
    public static final String TAG = "GetBraceletFirmWare";

    /**
     * Unlike the single-argument overload, this one also notifies the listener on failure; a null
     * listener is skipped.
     */
    public static void processResponse(ResponseObject response, ProgressOfProcessingResponse listener) {
        if (response != null && !response.isError()) {

            processGoodResponse(response);

        } else {
            if (listener != null)
                listener.onProgress(null, null, true);

            ServerToDataBaseUpdate.getInstance().update(-1);
        }
    }

    /**
     * Same handling as the overload above, for callers that have no listener.
     */
    public static void processResponse(ResponseObject response) {
        Log.d(TAG, "processResponse: ");
        if (response != null && !response.isError()) {
            processGoodResponse(response);
        } else {
            ServerToDataBaseUpdate.getInstance().update(-1);
        }

    }

    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.OTA_GET_v2, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Packet.PacketProtocol.EnumID enum_id = packet.getId();
        switch (enum_id) {
            // Signals -1 before returning the parsed error, so the observer hears of the failure
            // even if processResponse is never called.
            case ERROR: {
                ByteString body = packet.getBody();
                com.example.onetraktcp.api.Error.ErrorProtocol_v1 errorProtocol =
                        com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(body);
                ServerToDataBaseUpdate.getInstance().update(-1);
                return new ResponseObject(errorProtocol);
            }
            // The 0 signal is sent before the body is parsed, so it has already gone out if
            // parseFrom throws.
            case OTA_GET_v2: {
                ServerToDataBaseUpdate.getInstance().update(0);
                ByteString body = packet.getBody();
                Ota.OTAByBehaviorsProtocol_v1 otaByBehaviorsProtocol_v1 = Ota.OTAByBehaviorsProtocol_v1.parseFrom(body);
                return new ResponseObject(otaByBehaviorsProtocol_v1);
            }
            // Other packet ids give null data, which matches neither branch in
            // processGoodResponse.
            default: {
                return new ResponseObject(null);
            }
        }
    }

    private static void processGoodResponse(ResponseObject response){
        // Null data falls through both branches, so nothing is saved or logged.
        if (response.getData() != null && response.getData().getClass().equals(Ota.OTAByBehaviorsProtocol_v1.class)) {
            Ota.OTAByBehaviorsProtocol_v1 otaByBehaviorsProtocol_v1 = (Ota.OTAByBehaviorsProtocol_v1) response.getData();

            List<OtaServerVersionModel> allFirmWares = new ArrayList<>();
            Timber.tag(TAG).d("processGoodResponse: " + otaByBehaviorsProtocol_v1.getOtaProtocolsCount());
            // SPORT and LIFE05 entries contribute every key within the version range plus their
            // latest key. Other behaviour types contribute only their latest version, stored under
            // the positive type id.
            for (int i=0; i< otaByBehaviorsProtocol_v1.getOtaProtocolsCount(); i++) {
                String latestFm = otaByBehaviorsProtocol_v1.getOtaProtocols(i).getLatestKey().getVersionName();
                int behaviorType = otaByBehaviorsProtocol_v1.getOtaProtocols(i).getBehaviorType().getId();
                if (BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() == behaviorType
                    || BusinessFormul.DeviceBehaviorTypes.LIFE05.getBehaviorId() == behaviorType) {
                    for (Ota.OTAStruct_v1 otaStructV1: otaByBehaviorsProtocol_v1.getOtaProtocols(i).getKeysList()) {
                        int nowVersion  = new BusinessFormul().covertVersionToInt(otaStructV1.getVersionName());
                        // Strict bounds on both ends: a key converting to 235 is kept, while 230
                        // or 240 is dropped.
                        if (nowVersion > 230 && nowVersion < 240)
                                allFirmWares.add(new OtaServerVersionModel(otaStructV1.getVersionName(), behaviorType));
                    }
                    // The latest key of these two types is stored under the negated type id. For
                    // example, type 3 is saved as -3, which sets it apart by sign from the
                    // in-range keys saved under 3.
                    allFirmWares.add(new OtaServerVersionModel(otaByBehaviorsProtocol_v1.getOtaProtocols(i).getLatestKey().getVersionName(), -behaviorType));

                } else {
                    allFirmWares.add(new OtaServerVersionModel(latestFm, behaviorType));
                }
            }
            // An empty result, such as a reply with no behaviour entries, skips the save entirely.
            if (!allFirmWares.isEmpty())
                new OtaServerVersionPersistence().saveOtaServerVersionModel(allFirmWares);
        } else if (response.getData() != null
                && response.getData().getClass().equals(com.example.onetraktcp.api.Error.ErrorProtocol_v1.class)) {
            com.example.onetraktcp.api.Error.ErrorProtocol_v1 errorProtocol_v1 =
                    (com.example.onetraktcp.api.Error.ErrorProtocol_v1) response.getData();

            String otherInfo = "";
            // Body text is appended only when present; otherwise only the error id is logged.
            if (errorProtocol_v1.hasBody())
                otherInfo = " - " + errorProtocol_v1.getBody().toStringUtf8();

            Log.e(TAG, "ERROR: " + errorProtocol_v1.getId().toString() + otherInfo);
        }
    }

}

/*
 * Pulls glucose records from the server and writes them into local storage. getRequest packs the
 * last server-sync time and the session from ValsaRexLifePreferences into a GLUCOSE_GET_v1 packet.
 * parse turns a reply with that id into a ResponseObject holding the decoded protocol. The static
 * processResponse takes that object, saves every record through a fresh GlucosePersistence and
 * tells the optional progress listener how it went.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Glucose;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.glucose.GlucosePersistence;
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel;
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod;

import java.io.Serializable;

/**
 * Fetches the glucose measurements changed on the server since the last server sync and stores
 * them.
 */
public class GlucoseGet implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        // The last server-sync time is the only field set in the request body.
        Glucose.GlucoseProtocol_v1 protocol = Glucose.GlucoseProtocol_v1.newBuilder()
                .setLastSync(ValsaRexLifePreferences.getLastSyncServer())
                .build();
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.GLUCOSE_GET_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case GLUCOSE_GET_v1:
                // parseFrom throws on a malformed body, and the exception leaves through parse's
                // throws clause.
                return new ResponseObject(Glucose.GlucoseProtocol_v1.parseFrom(packetProtocol.getBody()));
            // Any other packet id gives a ResponseObject with null data instead of an exception.
            default:
                return new ResponseObject(null);
        }
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) {
        // A null or error response saves nothing and reports failure as onProgress(null, null,
        // true). The listener itself may be null, so every call to it is guarded.
        if (responseObject == null || responseObject.isError()) {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null, null, true);
            }
            return;
        }
        // The cast holds for objects that parse built from a GLUCOSE_GET_v1 packet.
        Glucose.GlucoseProtocol_v1 protocol = (Glucose.GlucoseProtocol_v1) responseObject.getData();
        GlucosePersistence persistence = new GlucosePersistence();
        // Records are saved one at a time in list order. An empty list saves nothing but still
        // reports success.
        for (Glucose.GlucoseStruct_v1 struct : protocol.getGlucosesList()) {
            // The boolean isActive is stored as an int, 1 for true and 0 for false. The
            // measuring-period string is mapped through GlucoseMeasuringPeriod.valOf.
            persistence.saveGlucose(new GlucoseContractModel(
                    struct.getDatetimeMsId(),
                    struct.getGlucose(),
                    struct.getMoodId(),
                    struct.getMetricTime(),
                    struct.getNote(),
                    struct.getChangedTime(),
                    GlucoseMeasuringPeriod.Companion.valOf(struct.getMeasuringPeriod()),
                    struct.getIsActive() ? 1 : 0));
        }
        // Success passes an empty string rather than null, which separates it from the failure
        // call above.
        if (progressOfProcessingResponse != null) {
            progressOfProcessingResponse.onProgress("", null, false);
        }
    }
}

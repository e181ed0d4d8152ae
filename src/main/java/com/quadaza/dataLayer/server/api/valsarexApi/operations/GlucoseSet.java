/*
 * Uploads locally changed glucose records. getRequest asks GlucosePersistence for the records
 * changed since the last server-sync time and turns each one into a GlucoseStruct_v1. It packs
 * them with the session into a GLUCOSE_SET_v1 packet. parse decodes a reply with that id and gives
 * null data for any other id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Glucose;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.glucose.GlucosePersistence;
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the glucose measurements changed since the last server sync; no request when there are
 * none.
 */
public class GlucoseSet implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        // This is the same last-sync time that GlucoseGet sends, and here it bounds which local
        // records count as changed.
        List<GlucoseContractModel> changed = new GlucosePersistence().getChangedFromDate(ValsaRexLifePreferences.getLastSyncServer());
        // A null return means there is nothing to send.
        if (changed.isEmpty()) {
            return null;
        }
        Glucose.GlucoseProtocol_v1.Builder builder = Glucose.GlucoseProtocol_v1.newBuilder();
        for (GlucoseContractModel model : changed) {
            // Every record is sent with isManually set to true. A stored isActive of 1 becomes
            // true and any other value false. The measuring period goes out as its enum name.
            builder.addGlucoses(Glucose.GlucoseStruct_v1.newBuilder()
                    .setIsActive(model.isActive() == 1)
                    .setDatetimeMsId(model.getTimeId())
                    .setMetricTime(model.getDatetime())
                    .setChangedTime(model.getChanged())
                    .setGlucose(model.getValue())
                    .setMeasuringPeriod(model.getGlucoseMeasuringPeriod().name())
                    .setMoodId(model.getMood())
                    .setNote(model.getNote())
                    .setIsManually(true));
        }
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.GLUCOSE_SET_v1,
                ValsaRexLifePreferences.getSession(), builder.build().toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case GLUCOSE_SET_v1:
                // A malformed body makes parseFrom throw out of parse.
                return new ResponseObject(Glucose.GlucoseProtocol_v1.parseFrom(packetProtocol.getBody()));
            default:
                // Any other packet id gives null data rather than an exception.
                return new ResponseObject(null);
        }
    }
}

/*
 * Uploads blood pressure readings as one arterial-pressure list message. The readings come from
 * the caller or, in the deprecated no-argument constructor, from items changed since the last
 * server sync. getRequest maps each model field by field into a message. parse gives non-null data
 * only for an ARTERIALPRESSURE_SET_v1 reply.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetBloodPressure implements IRequestObject, Serializable {

    List<BloodPressureModel> data;

    @Deprecated
    public SetBloodPressure() {
        // The changed items are read when the object is constructed, so readings changed after
        // that but before getRequest is called are not included.
        data = Data.bloodPressure().getChangedItems(ValsaRexLifePreferences.getLastSyncServer());
    }

    public SetBloodPressure(List<BloodPressureModel> data) {
        this.data = data;
    }

    @Override
    public Packet.PacketProtocol getRequest() {

        // A null or empty list produces no packet at all.
        if (data == null || data.size() == 0) {
            return null;
        }

        Metrics.ArterialPressureStruct_v1.Builder builder1 = Metrics.ArterialPressureStruct_v1.newBuilder();
        List<Metrics.ArterialPressureStruct_v1> struct1List = new ArrayList<>(data.size());

        for (BloodPressureModel model : data) {
            // Diastolic goes into the lower level and systolic into the upper level. A null note
            // is sent as an empty string, because protobuf setters reject null. The reading time
            // and the changed time are converted with the same date-time helper.
            builder1.setDatetimeMsId(model.getTimeId())
                    .setLowerLevel(model.getDiastolic())
                    .setUpperLevel(model.getSystolic())
                    .setPulse(model.getPulse())
                    .setIsManually(model.isManually())
                    .setMetricTime(ValsaRexLifeUtils.buildDateTimeStruct(model.getTime()))
                    .setNote(model.getNote() == null ? "" : model.getNote())
                    .setMoodId(model.getMood())
                    .setIsActive(model.isActive())
                    .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(model.getChanged()));
            struct1List.add(builder1.build());
            // The single builder is cleared after each build so every reading starts from an empty
            // message.
            builder1.clear();
        }


        Metrics.ArterialPressureProtocol_v1.Builder builder = Metrics.ArterialPressureProtocol_v1.newBuilder();
        builder.addAllArterialPressures(struct1List);


        return ProtoPackageUtil.buildPackage(
                builder.build(),
                ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {
            case ARTERIALPRESSURE_SET_v1:
                return new ResponseObject(new Object());
        }


        return new ResponseObject(null);
    }
}

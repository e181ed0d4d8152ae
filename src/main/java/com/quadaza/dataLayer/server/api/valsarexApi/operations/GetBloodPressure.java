/*
 * Builds the arterial-pressure fetch request and turns the server reply into blood-pressure models
 * handed to the data layer. A caller may call configurationRangeTime before getRequest to switch
 * from an unbounded request to one with a from/to range. parse unpacks an ARTERIALPRESSURE_GET_v2
 * reply into a list of structs, and responseProcess forwards it to processResponse.
 * processResponse maps each struct to a model and passes the whole list to Data.bloodPressure().
 * The listener is notified only on a null or error response.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Datetime;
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

public class GetBloodPressure implements IRequestObject, Serializable, RangeLoading {

    private static final String TAG = "AllSyncForRange";
    /**
     * Epoch-millisecond bounds of the requested range; getRequest reads them only while isRange is
     * true.
     */
    private Long startTime  = 0L;
    private Long endTime    = 0L;

    /**
     * Stays false until configurationRangeTime runs, and nothing resets it, so once set, every
     * later request from this instance carries the range.
     */
    private boolean isRange = false;

    @Deprecated
    public static void processResponse(ResponseObject response, ProgressOfProcessingResponse listener) {
        // On success the listener is never called; the data is expected to be the struct list that
        // parse builds.
        if(response != null && !response.isError()) {
            @SuppressWarnings("unchecked")
            List<Metrics.ArterialPressureStruct_v1> arterialPressures =
                    (List<Metrics.ArterialPressureStruct_v1>) response.getData();
            Log.w(TAG, "GetBloodPressure processResponse: size " + arterialPressures.size());
            Data.bloodPressure().setBloodPressure(mapStructToModel(arterialPressures));

        } else {
            // Reports the failed response through the listener with null values and a true flag;
            // with a null listener the failure is silent.
            if(listener != null)
                listener.onProgress(null, null, true);
        }
    }

    @Override
    public void configurationRangeTime(Long startTime, Long endTime) {
        isRange = true;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        // The range request sets byChanged to false, unlike GetCardioWorkouts, which sets it to
        // true for any sync after the first.
        if(isRange) {
            Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();

            return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ARTERIALPRESSURE_GET_v2,
                    ValsaRexLifePreferences.getSession(), range.toByteString());
        }else {
            // Same packet id as the range request, but sent with no body.
            return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ARTERIALPRESSURE_GET_v2,
                    ValsaRexLifePreferences.getSession(), null);
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Packet.PacketProtocol.EnumID enum_id = packet.getId();
        // Any packet id other than ARTERIALPRESSURE_GET_v2 yields a ResponseObject with null data.
        switch (enum_id) {
            case ARTERIALPRESSURE_GET_v2:
                Metrics.ArterialPressureProtocol_v1 arterialPressureProtocol_v1 =
                        Metrics.ArterialPressureProtocol_v1.parseFrom(packet.getBody());
                return new ResponseObject(arterialPressureProtocol_v1.getArterialPressuresList());
        }
        return new ResponseObject(null);
    }

    @Override
    public void responseProcess(ResponseObject object, ProgressOfProcessingResponse listen)
            throws RemoteException, OperationApplicationException {
        processResponse(object, listen);
    }

    /**
     * Copies each struct field by field into a new model, keeping list order; an empty list gives
     * an empty list. The server's lower and upper levels become diastolic and systolic, and both
     * time structs are converted to milliseconds.
     */
    private static List<BloodPressureModel> mapStructToModel(List<Metrics.ArterialPressureStruct_v1> list){
        List<BloodPressureModel> bloodPressureModels = new ArrayList<>(list.size());

        for(Metrics.ArterialPressureStruct_v1 conformity : list) {
            BloodPressureModel bloodPressureModel = new BloodPressureModel();
            bloodPressureModel.setTimeId(conformity.getDatetimeMsId());
            bloodPressureModel.setTime(ValsaRexLifeUtils.parseDateTimeStructInMs(conformity.getMetricTime()));
            bloodPressureModel.setDiastolic(conformity.getLowerLevel());
            bloodPressureModel.setSystolic(conformity.getUpperLevel());
            bloodPressureModel.setPulse(conformity.getPulse());
            bloodPressureModel.setIsManually(conformity.getIsManually());
            bloodPressureModel.setMood(conformity.getMoodId());
            bloodPressureModel.setNote(conformity.getNote());
            bloodPressureModel.setIsActive(conformity.getIsActive());
            bloodPressureModel.setChanged(ValsaRexLifeUtils.parseDateTimeStructInMs(conformity.getChanged()));

            bloodPressureModels.add(bloodPressureModel);
        }

        return bloodPressureModels;
    }

}

/*
 * Reads and saves blood pressure readings on the server and reports results through callbacks.
 * Each public method wraps one operation in a RequestModel, sends it through
 * TCPAsyncManager.INSTANCE, and handles the answer in an anonymous ResponseListener. Errors become
 * an ErrorClass tagged TCP_SOCKET_ERRORS. A fetched list is converted from wire structs into
 * BloodPressureModel objects by mapStructToModel. The class has no fields, so no state is kept
 * between calls.
 */
package com.quadaza.dataLayer.server.usage.bloodPressure;

import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.CallbackWithData;
import com.quadaza.dataLayer.CallbackWithoutData;
import com.quadaza.dataLayer.ErrorClass;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBloodPressure;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetBloodPressure;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureServerValsarexApiImpl implements IBloodPressureServer {
    @Override
    public void getBloodPressure(final CallbackWithData<List<BloodPressureModel>> callback) {
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetBloodPressure()), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                // A null callback is allowed: the request is still sent and its answer is dropped.
                if (callback != null) {
                    // The error text is the error's specification, or an empty string when the
                    // response is flagged as an error but carries no error object.
                    if (responseObject.isError())
                        callback.onError(new ErrorClass(ErrorClass.ErrorClasses.TCP_SOCKET_ERRORS, responseObject.getError() != null ? responseObject.getError().getSpecification() : ""));
                    else {
                        // The payload must be a List of ArterialPressureStruct_v1; because of
                        // erasure, an element of another type only fails when the mapper reads it.
                        List<Metrics.ArterialPressureStruct_v1> bps = (List<Metrics.ArterialPressureStruct_v1>) responseObject.getData();
                        callback.onSuccess(mapStructToModel(bps));
                    }
                }
            }
        });
    }

    @Override
    public void setBloodPressure(List<BloodPressureModel> bloodPressureList, final CallbackWithoutData callback) {
        // The list is handed to SetBloodPressure as given. Success carries no data, so only the
        // error flag is examined.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetBloodPressure(bloodPressureList)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if (callback != null) {
                    if (responseObject.isError())
                        callback.onError(new ErrorClass(ErrorClass.ErrorClasses.TCP_SOCKET_ERRORS, responseObject.getError() != null ? responseObject.getError().getSpecification() : ""));
                    else
                        callback.onSuccess();
                }
            }
        });
    }

    /**
     * Builds one BloodPressureModel per struct and keeps the server order. The lower level becomes
     * the diastolic value and the upper level the systolic. Metric time and change time are
     * converted to milliseconds by parseDateTimeStructInMs, while the raw datetime id is kept as
     * timeId.
     */
    private List<BloodPressureModel> mapStructToModel(List<Metrics.ArterialPressureStruct_v1> structList) {
        List<BloodPressureModel> modelList = new ArrayList<>(structList.size());
        for (Metrics.ArterialPressureStruct_v1 struct : structList) {
            BloodPressureModel bloodPressureModel = new BloodPressureModel();
            bloodPressureModel.setTimeId(struct.getDatetimeMsId());
            bloodPressureModel.setTime(ValsaRexLifeUtils.parseDateTimeStructInMs(struct.getMetricTime()));
            bloodPressureModel.setDiastolic(struct.getLowerLevel());
            bloodPressureModel.setSystolic(struct.getUpperLevel());
            bloodPressureModel.setPulse(struct.getPulse());
            bloodPressureModel.setIsManually(struct.getIsManually());
            bloodPressureModel.setMood(struct.getMoodId());
            bloodPressureModel.setNote(struct.getNote());
            bloodPressureModel.setIsActive(struct.getIsActive());
            bloodPressureModel.setChanged(ValsaRexLifeUtils.parseDateTimeStructInMs(struct.getChanged()));

            modelList.add(bloodPressureModel);
        }
        return modelList;
    }
}

/*
 * Contract for reading and writing blood pressure readings on the server, with results returned
 * asynchronously through the given callbacks.
 */
package com.quadaza.dataLayer.server.usage.bloodPressure;

import com.quadaza.dataLayer.CallbackWithData;
import com.quadaza.dataLayer.CallbackWithoutData;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.List;

public interface IBloodPressureServer {
    void setBloodPressure(List<BloodPressureModel> bloodPressureList, CallbackWithoutData callback);

    void getBloodPressure(CallbackWithData<List<BloodPressureModel>> callback);
}

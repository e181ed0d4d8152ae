/*
 * Contract for starting a device blood pressure measurement, reading stored readings between two
 * timestamps, and reading or clearing the last successful measurement as a raw long array.
 */
package com.quadaza.archClean.business.interactor.blood_pressure;

import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureResponse;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IBloodPressureInteractor {

    Observable<BloodPressureResponse> connectAndStartMeasuring();

    void deleteLastBPResult();

    Observable<ResponseRep<List<BloodPressureModel>>> getBloodPressure(final long fromDate,
            final long toDate);

    long[] getLastBPResult();
}

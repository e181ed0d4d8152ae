/*
 * Connects a blood pressure measuring device with stored pressure records.
 * connectAndStartMeasuring passes the device's response stream through unchanged. As a side effect
 * it caches the values of a successful measurement, which getLastBPResult returns and
 * deleteLastBPResult clears; nothing is cached unless a caller subscribes to that stream.
 * getBloodPressure reads the records for a time interval and maps each repository response into
 * domain models.
 */
package com.quadaza.archClean.business.interactor.blood_pressure;

import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureResponse;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BloodPressureInteractor implements IBloodPressureInteractor {

    private IBloodPressureDeviceRepository mBloodPressureDeviceBLE;
    private IBloodPressureValuesContractRepository iBloodPressureValuesContractRepository;
    /**
     * Holds sys, dia, pulse and a timestamp, in that order; null before the first successful
     * measurement and after deleteLastBPResult. getLastBPResult hands out this same array, so a
     * caller that changes it changes the cache.
     */
    private long[] lastBPResult;

    public BloodPressureInteractor(
            IBloodPressureValuesContractRepository iBloodPressureValuesContractRepository,
            IBloodPressureDeviceRepository mBloodPressureDeviceBLE) {
        this.iBloodPressureValuesContractRepository = iBloodPressureValuesContractRepository;
        this.mBloodPressureDeviceBLE = mBloodPressureDeviceBLE;
    }

    @Override
    public Observable<BloodPressureResponse> connectAndStartMeasuring() {
        // A successful end is kept as sys, dia, pulse and end time until deleteLastBPResult.
        return mBloodPressureDeviceBLE.connectAndStartMeasuring()
                .doOnNext(response -> {
                    // Any other response leaves the cache as it is, so a later failed measurement
                    // keeps the earlier successful result.
                    if (response == BloodPressureResponse.ON_MEASURING_END_SUCCESSFUL) {
                        // The timestamp is the phone's clock at the moment the success response
                        // arrives, not a time reported by the device.
                        lastBPResult = new long[]{response.getSys(), response.getDia(), response.getPulse(), System.currentTimeMillis()};
                    }
                });
    }

    @Override
    public void deleteLastBPResult() {
        lastBPResult = null;
    }

    @Override
    public Observable<ResponseRep<List<BloodPressureModel>>> getBloodPressure(final long fromDate,
        final long toDate) {
        // The mapping is applied to every emission, so each repository update yields a freshly
        // built model list.
        return iBloodPressureValuesContractRepository.getBloodPressureFromInterval(fromDate, toDate)
            .map(this::mapRepoToModels);
    }

    @Override
    public long[] getLastBPResult() {
        return lastBPResult;
    }

    /**
     * Only ERROR_LOADING_FROM_NETWORK is kept as an error, with an empty list. Every other type
     * becomes SUCCES and getData is iterated, so the data must be non-null there. For example, a
     * response of any other type holding two records becomes SUCCES with two models.
     */
    private ResponseRep<List<BloodPressureModel>> mapRepoToModels(
            ResponseRep<List<BloodPressureValuesContractModel>> iResponseRep) {
        List<BloodPressureModel> bloodPressureModels = new ArrayList<>();
        TypeResponseRep typeResponseRep;
        if (iResponseRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK) {
            typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
        } else {
            typeResponseRep = TypeResponseRep.SUCCES;
            for (BloodPressureValuesContractModel bloodPressureValuesContractModel : iResponseRep
                    .getData()) {
                BloodPressureModel bloodPressureModel = new BloodPressureModel();
                bloodPressureModel.setTimeId(bloodPressureValuesContractModel.getTimeId());
                // The stored upper level maps to systolic and the lower level maps to diastolic.
                bloodPressureModel.setSystolic(bloodPressureValuesContractModel.getUpperLevel());
                bloodPressureModel.setDiastolic(bloodPressureValuesContractModel.getLowerLevel());
                bloodPressureModel.setTime(bloodPressureValuesContractModel.getDatetime());
                bloodPressureModel.setPulse(bloodPressureValuesContractModel.getPulse());
                bloodPressureModel.setMood(bloodPressureValuesContractModel.getMood());
                bloodPressureModel.setNote(bloodPressureValuesContractModel.getNote());
                bloodPressureModel.setIsActive(bloodPressureValuesContractModel.isActive());
                bloodPressureModel.setIsManually(bloodPressureValuesContractModel.isManually());
                bloodPressureModels.add(bloodPressureModel);
            }
        }
        return new ResponseRep<>(typeResponseRep, bloodPressureModels);
    }
}

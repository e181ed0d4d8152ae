/*
 * Serves blood pressure readings from IBloodPressureStorage and builds per-measure time series for
 * statistics screens. Most methods pass straight through. getBloodPressureStatistic reads all
 * statistic readings once and splits each into pulse, systolic and diastolic points sharing one
 * timestamp. It then returns the series named by the keys, in key order, each in ascending time.
 */
package com.quadaza.dataLayer;

import android.util.Log;

import com.quadaza.dataLayer.storage.usage.bloodPressure.IBloodPressureStorage;
import com.quadaza.domainLayer.bloodPressure.IBloodPressureData;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BloodPressureDataImpl implements IBloodPressureData {

    private IBloodPressureStorage bloodPressureStorage;
    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();

    public BloodPressureDataImpl(IBloodPressureStorage storage) {
        bloodPressureStorage = storage;
    }

    @Override
    public List<BloodPressureModel> getBloodPressure(long from, long to) {
        return bloodPressureStorage.getBloodPressure(from, to);
    }

    @Override
    public List<BloodPressureModel> getBloodPressureBetween(long from, long to) {
        // Both range queries forward from and to unchanged; how the two differ is decided by
        // storage.
        return bloodPressureStorage.getBloodPressureBetween(from, to);
    }

    @Override
    public List<List<BasicStatisticsModel>> getBloodPressureStatistic(List<String> keys) {
        List<List<BasicStatisticsModel>> result = new ArrayList<>();
        // Storage is not read unless at least one key names a blood pressure series; otherwise the
        // result is an empty list.
        if (keys.contains("PULSE") || keys.contains("SYSTOLIC") || keys.contains("DIASTOLIC")) {
            List<BloodPressureModel> bloodPressureBasicStatisticsModels = bloodPressureStorage.getBloodPressureStatistic();
            List<BasicStatisticsModel> pulse = new ArrayList<>();
            List<BasicStatisticsModel> systolic = new ArrayList<>();
            List<BasicStatisticsModel> diastolic = new ArrayList<>();
            // Each reading yields one point in every series, so all three lists have equal length
            // and matching dates.
            for (BloodPressureModel model : bloodPressureBasicStatisticsModels) {
                pulse.add(new BasicStatisticsModel(new Date(model.getTime()), model.getPulse()));
                systolic.add(new BasicStatisticsModel(new Date(model.getTime()), model.getSystolic()));
                diastolic.add(new BasicStatisticsModel(new Date(model.getTime()), model.getDiastolic()));
            }
            // Output follows key order, and unknown keys are logged and skipped, so the result can
            // be shorter than keys. For example, ["SYSTOLIC", "STEPS", "PULSE"] gives two lists,
            // systolic then pulse. A repeated key adds the same list object twice.
            for (String key : keys) {
                switch (key) {
                    case "PULSE":
                        result.add(pulse);
                        break;
                    case "SYSTOLIC":
                        result.add(systolic);
                        break;
                    case "DIASTOLIC":
                        result.add(diastolic);
                        break;
                    default:
                        Log.wtf(TAG, "Unpredictable CategoryModel type");
                        break;
                }
            }
        }
        // Only the first and last dates are compared, so a series already sorted in either
        // direction ends up ascending: 300, 200, 100 becomes 100, 200, 300. Lists of fewer than
        // two points are left alone.
        for (List<BasicStatisticsModel> model : result) {
            if (model.size() >= 2) {
                if (model.get(0).getDate().getTime() > model.get(model.size() - 1).getDate().getTime()) {
                    Collections.reverse(model);
                }
            }
        }



        return result;
    }

    @Override
    public List<BloodPressureModel> getChangedItems(long timeStamp) {
        return bloodPressureStorage.getChangedItems(timeStamp);
    }

    @Override
    public boolean setBloodPressure(List<BloodPressureModel> bloodPressure) {
        return bloodPressureStorage.setBloodPressure(bloodPressure);
    }

    @Override
    public boolean setBloodPressure(BloodPressureModel model) {
        // The single model is wrapped in a one-element list so the list-based storage call can
        // save it.
        List<BloodPressureModel> modelS = new ArrayList<>(1);
        modelS.add(model);
        return bloodPressureStorage.setBloodPressure(modelS);
    }
}

/*
 * Storage contract for blood pressure entries. It offers full, ranged, statistic and changed-since
 * reads, plus a batch insert whose boolean result reports success.
 */
package com.quadaza.dataLayer.storage.usage.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.List;

public interface IBloodPressureStorage {
    List<BloodPressureModel> getAllBloodPressure();

    List<BloodPressureModel> getBloodPressure(long start, long end);

    List<BloodPressureModel> getBloodPressureBetween(long start, long end);

    List<BloodPressureModel> getBloodPressureStatistic();

    List<BloodPressureModel> getBloodPressureStatistic(long start, long end);

    List<BloodPressureModel> getChangedItems(long changed);

    boolean setBloodPressure(List<BloodPressureModel> bloodPressureModelList);
}

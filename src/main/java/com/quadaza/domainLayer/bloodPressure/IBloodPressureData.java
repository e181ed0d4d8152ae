/*
 * Storage contract for blood pressure readings, reached through Data.bloodPressure().
 * SetBloodPressureUC reads setBloodPressure's boolean as success, and GetBloodPressureBetweenUC
 * treats a null list from getBloodPressureBetween as failure.
 */
package com.quadaza.domainLayer.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;

import java.util.List;

public interface IBloodPressureData {

	boolean setBloodPressure(BloodPressureModel newBP);

	boolean setBloodPressure(List<BloodPressureModel> list);

	List<BloodPressureModel> getBloodPressure(long dateFrom, long dateTo);

	List<BloodPressureModel> getBloodPressureBetween(long from, long to);

	List<BloodPressureModel> getChangedItems(long changed);

	List<List<BasicStatisticsModel>> getBloodPressureStatistic(List<String> bpKordsList);

}

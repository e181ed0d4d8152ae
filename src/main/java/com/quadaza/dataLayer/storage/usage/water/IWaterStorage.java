/*
 * Declares the storage contract for water tracking. One group of operations covers intake entries:
 * adding, removing an amount, reading a day, reading a range as statistics, and switching entries
 * on and off by database id. The other group reads, writes, updates and deactivates the drink
 * containers.
 */
package com.quadaza.dataLayer.storage.usage.water;

import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;

import java.util.HashMap;
import java.util.List;

public interface IWaterStorage {
    boolean addWater(long time, float amount);

    boolean deleteWater(long time, int amount);

    WaterDataModel getWater(long time);

    List<BasicStatisticsModel> getAllWater(long start, long end);

    boolean activateWater(int db_id);

    boolean deactivateWater(int db_id);

    boolean updateContainersWaterUnit(HashMap<Integer, Float> containerCountMap);

    List<WaterContainerDataModel> getContainers();

    boolean setContainers(List<WaterContainerDataModel> containers);

    boolean updateContainers(List<WaterContainerDataModel> containers);

    boolean deactivateContainer(WaterContainerDataModel container);

    boolean deleteContainers();
}

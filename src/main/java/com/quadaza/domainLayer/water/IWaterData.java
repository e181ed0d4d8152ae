/*
 * Declares water-tracking storage: per-time intake records, statistics over a time range, the
 * user's containers and their activation state, with every write returning a success flag.
 */
package com.quadaza.domainLayer.water;

import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;

import java.util.HashMap;
import java.util.List;

public interface IWaterData {
    boolean addWater(long time,float amount);
    boolean deleteWater(long time,int containerId);
    WaterDataModel getWater(long time);
    List<BasicStatisticsModel> getAllWater(long from, long to );

    boolean setContainers(List<WaterContainerDataModel> containers);
    List<WaterContainerDataModel> getContainers();
    boolean updateContainers(List<WaterContainerDataModel> containers);


    boolean deactivateContainer(WaterContainerDataModel containerDataModel);
    boolean deactivateWater(int containerId);
    boolean activateWater(int containerId);


    boolean deleteContainers();

    /**
     * Maps container id to a new amount; WaterRx.updateWaterAmount passes the caller's map
     * straight here.
     */
    boolean updateContainersWaterUnit(HashMap<Integer, Float> containerIdWithAmountMap);
}

/*
 * Forwards water-tracking calls to IWaterStorage with no logic of its own. The calls fall into two
 * groups over the same storage. Containers can be stored, listed, updated, deactivated or deleted,
 * or have their unit values updated from an Integer-to-Float map. Water entries are keyed by a
 * date given as a long and by container id. Each boolean result is returned exactly as storage
 * gives it.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.water.IWaterStorage;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.water.IWaterData;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;

import java.util.HashMap;
import java.util.List;

public class WaterDataImpl implements IWaterData {

    private IWaterStorage waterStorage;

    public WaterDataImpl(IWaterStorage waterStorage) {
        this.waterStorage = waterStorage;
    }

    @Override
    public boolean setContainers(List<WaterContainerDataModel> list) {
        return waterStorage.setContainers(list);
    }

    @Override
    public List<WaterContainerDataModel> getContainers() {
        return waterStorage.getContainers();
    }

    @Override
    public boolean deleteContainers() {
        return waterStorage.deleteContainers();
    }

    @Override
    public boolean updateContainers(List<WaterContainerDataModel> list) {
        return waterStorage.updateContainers(list);
    }

    @Override
    public boolean updateContainersWaterUnit(HashMap<Integer, Float> map) {
        // The map is handed to storage unchanged, and storage gives its keys and values their
        // meaning.
        return waterStorage.updateContainersWaterUnit(map);
    }

    @Override
    public boolean deactivateContainer(WaterContainerDataModel model) {
        return waterStorage.deactivateContainer(model);
    }

    @Override
    public boolean addWater(long currDate, float amount) {
        // The amount is a float, so fractional amounts reach storage unrounded.
        return waterStorage.addWater(currDate, amount);
    }

    @Override
    public boolean deleteWater(long currDate, int containerId) {
        return waterStorage.deleteWater(currDate, containerId);
    }

    @Override
    public List<BasicStatisticsModel> getAllWater(long fromDate, long toDate) {
        // The date range is passed through as given, and storage decides whether its ends are
        // inclusive.
        return waterStorage.getAllWater(fromDate, toDate);
    }

    @Override
    public WaterDataModel getWater(long currDate) {
        return waterStorage.getWater(currDate);
    }

    @Override
    public boolean deactivateWater(int containerId) {
        // Activation and deactivation of water key by container id alone, unlike addWater and
        // deleteWater, which also take a date.
        return waterStorage.deactivateWater(containerId);
    }

    @Override
    public boolean activateWater(int containerId) {
        return waterStorage.activateWater(containerId);
    }
}

/*
 * Saves a list of water containers through the data layer as a Bolts use case, completing the task
 * with null when setContainers returns true and with an exception otherwise.
 */
package com.quadaza.domainLayer.water;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.List;

public class SetWaterContainersUC extends AbstractUC<Void> {

    /**
     * Kept by reference, so changes made to the list after construction are what get saved when
     * mainTask runs.
     */
    private final List<WaterContainerDataModel> waterContainers;

    public SetWaterContainersUC(List<WaterContainerDataModel> waterContainers, Callback callback) {
        super(callback);
        this.waterContainers = waterContainers;
    }

    @Override
    protected Task<Void> mainTask() {
        final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

        boolean res = Data.water().setContainers(waterContainers);
        if (res==true)
            tcs.setResult(null);
        else
            tcs.setError(new Exception("ERROR in DB at setContainers"));
        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<Void> {

    }
}

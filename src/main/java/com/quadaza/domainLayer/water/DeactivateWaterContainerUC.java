/*
 * Deactivates one water container through the data layer as a Bolts use case; the task is finished
 * before mainTask returns, with null on success or an exception when the call reports false.
 */
package com.quadaza.domainLayer.water;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

public class DeactivateWaterContainerUC extends AbstractUC<Void> {

    /**
     * Passed on as is to the data layer when mainTask runs.
     */
    private final WaterContainerDataModel dataModel;

    public DeactivateWaterContainerUC(WaterContainerDataModel dataModel, Callback callback) {
        super(callback);
        this.dataModel = dataModel;
    }

    @Override
    protected Task<Void> mainTask() {
        final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        boolean res = Data.water().deactivateContainer(dataModel);
        if (res) {
            tcs.setResult(null);
        } else
            tcs.setError(new Exception("ERROR in DB at deactivateContainer"));
        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<Void> {
    }
}

/*
 * Loads the list of water containers as a Bolts use case and completes the task synchronously with
 * that list.
 */
package com.quadaza.domainLayer.water;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.List;

public class GetWaterContainersUC extends AbstractUC<List<WaterContainerDataModel>> {

    public GetWaterContainersUC(Callback callback) {
        super(callback);
    }

    @Override
    protected Task<List<WaterContainerDataModel>> mainTask() {
        final TaskCompletionSource<List<WaterContainerDataModel>> tcs = new TaskCompletionSource<>();
        List<WaterContainerDataModel> res=Data.water().getContainers();
        // Only null counts as failure; an empty list is passed on as a successful result, so
        // callers must handle zero containers.
        if (res!=null)
            tcs.setResult(res);
        else
            tcs.setError(new Exception("ERROR in DB at getContainers"));
        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<List<WaterContainerDataModel>> {

    }
}

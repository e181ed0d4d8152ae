/*
 * Updates water containers as a Bolts use case, accepting either one container or a list and
 * sending them all in a single updateContainers call.
 */
package com.quadaza.domainLayer.water;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateWaterContainersUC extends AbstractUC<Void> {
    private final List<WaterContainerDataModel> list;

    /**
     * Wraps the single model in a one-element list; this overload accepts any AbstractUC.Callback,
     * not only the nested Callback.
     */
    public UpdateWaterContainersUC(WaterContainerDataModel dataModel, AbstractUC.Callback callback) {
        super(callback);
        list = new ArrayList<>(1);
        list.add(dataModel);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public UpdateWaterContainersUC(List<WaterContainerDataModel> list, Callback callback) {
        super(callback);
        this.list = list;
    }



    @Override
    protected Task<Void> mainTask() {
        final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        boolean res = Data.water().updateContainers(list);
        if (res==true)
            tcs.setResult(null);
        else
            tcs.setError(new Exception("ERROR in DB at updateContainers"));
        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<Void> {

    }
}

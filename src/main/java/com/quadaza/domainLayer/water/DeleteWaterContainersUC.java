/*
 * Removes the stored water containers as a Bolts use case, turning the data layer's boolean into a
 * finished task: null result on true, an exception on false.
 */
package com.quadaza.domainLayer.water;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;

public class DeleteWaterContainersUC extends AbstractUC<Void> {
    /**
     * Takes only the callback, since the delete needs no input.
     */
    public DeleteWaterContainersUC(Callback callback) {
        super(callback);
    }


    @Override
    protected Task<Void> mainTask() {
        final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

        boolean res=Data.water().deleteContainers();
        if (res==true)
            tcs.setResult(null);
        else
            tcs.setError(new Exception("ERROR in DB at deleteContainers"));

        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<Void> {

    }

}

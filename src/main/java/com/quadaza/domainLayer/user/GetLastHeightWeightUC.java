/*
 * Reads the user's latest height and weight as a Bolts task; the task is completed synchronously
 * inside mainTask, succeeding with the record or failing when the data layer returns null.
 */
package com.quadaza.domainLayer.user;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;

public class GetLastHeightWeightUC extends AbstractUC<WeightHeightHistory> {
    public GetLastHeightWeightUC(Callback callback) {
        super(callback);
    }


    /**
     * Creates a use case with no callback just to obtain its task, for callers that chain Bolts
     * tasks themselves; the read runs on the calling thread.
     */
    public static Task<WeightHeightHistory> getMainTask() {
        return new GetLastHeightWeightUC(null).mainTask();
    }


    @Override
    protected Task<WeightHeightHistory> mainTask() {
        TaskCompletionSource<WeightHeightHistory> tcs = new TaskCompletionSource<>();
        WeightHeightHistory res=Data.user().getLastWeightAndHeight();
        if (res!=null)
            tcs.setResult(res);
        else
            tcs.setError(new Exception("ERROR in DB at get last user height and weight"));
        return tcs.getTask();
    }


    public interface Callback extends AbstractUC.Callback<WeightHeightHistory> {

    }
}

/*
 * Reads the blood pressure records in a time range through Data.bloodPressure() and hands them to
 * AbstractUC as a Task built synchronously inside mainTask.
 */
package com.quadaza.domainLayer.bloodPressure;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.List;

public class GetBloodPressureBetweenUC extends AbstractUC<List<BloodPressureModel>> {

    public interface Callback extends AbstractUC.Callback<List<BloodPressureModel>>	{}

    private final long 			startTimeInMillis;
    private final long 			endTimeInMillis;

    public GetBloodPressureBetweenUC(long startTimeInMillis, long endTimeInMillis, Callback callback) {
        super(callback);
        this.startTimeInMillis = startTimeInMillis;
        this.endTimeInMillis = endTimeInMillis;
    }

    @Override
    protected Task<List<BloodPressureModel>> mainTask() {
        TaskCompletionSource<List<BloodPressureModel>> source = new TaskCompletionSource<>();
        List<BloodPressureModel> list = Data.bloodPressure().getBloodPressureBetween(startTimeInMillis, endTimeInMillis);
        // Only null counts as failure and faults the task with a generic exception; an empty list
        // is a normal result.
        if (list != null) {
            source.setResult(list);
        } else {
            source.setError(new Exception("ERROR in DB at getBloodPressure"));
        }
        // The task is already completed or faulted when returned, because the query ran inside
        // this call.
        return source.getTask();
    }
}

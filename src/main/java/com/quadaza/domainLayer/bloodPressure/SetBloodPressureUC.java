/*
 * Stores one reading through Data.bloodPressure() and reports the outcome to AbstractUC as an
 * already finished Task.
 */
package com.quadaza.domainLayer.bloodPressure;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

public class SetBloodPressureUC extends AbstractUC<Void> {

    public interface Callback extends AbstractUC.Callback<Void>    {}

    private final BloodPressureModel model;

    public SetBloodPressureUC(BloodPressureModel model, Callback callback) {
        super(callback);
        this.model = model;
    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // A true return completes the task with null, as Void allows; false faults it with a
        // generic exception.
        if (Data.bloodPressure().setBloodPressure(model)) {
            source.setResult(null);
        } else {
            source.setError(new Exception("ERROR in DB at setBloodPressure"));
        }
        return source.getTask();
    }
}

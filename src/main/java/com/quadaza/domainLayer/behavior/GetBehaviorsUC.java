/*
 * Loads the behavior list from Data.behavior() inside mainTask, which AbstractUC runs on its work
 * executor, and turns a null result into a faulted task so the callback receives onFailure.
 */
package com.quadaza.domainLayer.behavior;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;

import java.util.List;

public class GetBehaviorsUC extends AbstractUC<List<BehaviorModel>> {

    public interface Callback extends AbstractUC.Callback<List<BehaviorModel>>{}

    public GetBehaviorsUC(Callback callback) {
        super(callback);
    }

    @Override
    protected Task<List<BehaviorModel>> mainTask() {
        TaskCompletionSource<List<BehaviorModel>> completionSource = new TaskCompletionSource<>();
        List<BehaviorModel> behavior = Data.behavior().getBehavior();
        // An empty list counts as success; only null is treated as a storage error.
        if (behavior != null)
            completionSource.setResult(behavior);
        else
            completionSource.setError(new Exception("ERROR in DB at getRestrictions"));
        return completionSource.getTask();
    }

}

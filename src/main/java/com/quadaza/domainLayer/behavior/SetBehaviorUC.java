/*
 * Writes one behavior entry through Data.behavior().setBehavior on the work executor; a true
 * return completes with a null result and onSuccess, false faults the task and triggers onFailure.
 */
package com.quadaza.domainLayer.behavior;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;

import java.util.ArrayList;
import java.util.List;

public class SetBehaviorUC extends AbstractUC<Void> {

    public interface Callback extends AbstractUC.Callback<Void> {}

    /**
     * Holds exactly the one entry added by the constructor, since the storage call takes a list.
     */
    private final  List<BehaviorModel> behaviorList = new ArrayList<>(1);

    public SetBehaviorUC(BehaviorModel behavior,
                         Callback callback) {
        super(callback);
        this.behaviorList.add(behavior);
    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        boolean operationResult = Data.behavior().setBehavior(behaviorList);
        if (operationResult)
            completionSource.setResult(null);
        else
            completionSource.setError(new Exception("ERROR in DB at setBehavior"));
        return completionSource.getTask();
    }

}

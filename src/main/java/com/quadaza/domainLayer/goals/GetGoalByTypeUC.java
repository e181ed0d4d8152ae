/*
 * Looks up the goal of one type that applies at a given time and turns the lookup into a Bolts
 * Task. A null result from the data source becomes a faulted task.
 */
package com.quadaza.domainLayer.goals;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

/**
 * Базовая цель пользователя
 */
public class GetGoalByTypeUC extends AbstractUC<GoalModel> {
    private final GoalTypes type;
    private final long timeInMillis;

    public static Task<GoalModel> getMainTask(GoalTypes type, long timeInMillis) {
        // Passes a null callback and calls mainTask directly, so the lookup runs on the calling
        // thread and the returned task is already completed.
        return new GetGoalByTypeUC(type, timeInMillis, null).mainTask();
    }

    public GetGoalByTypeUC(GoalTypes type, Callback callback) {
        // Defaults the time to the current moment.
        this(type, System.currentTimeMillis(), callback);
    }

    public GetGoalByTypeUC(GoalTypes type, long timeInMillis, Callback callback) {
        super(callback);
        this.type = type;
        this.timeInMillis = timeInMillis;
    }

    @Override
    protected Task<GoalModel> mainTask() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        GoalModel goalModel = Data.goals().getGoalByType(type, timeInMillis);

        if (goalModel != null) {
            tcs.setResult(goalModel);
        } else {
            // The data source reports no reason, so a missing goal of any cause ends in the same
            // generic exception.
            tcs.setError(new Exception("ERROR in DB at getCurrentGoals"));
        }

        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<GoalModel> {
    }
}

/*
 * Stores one goal through Data.goals().setGoal and reports the outcome as a Bolts Task. A false
 * result becomes a faulted task; success completes with a null Void result.
 */
package com.quadaza.domainLayer.goals;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.goals.models.GoalModel;

/**
 * Базовая цель пользователя
 */
public class SetGoalUC extends AbstractUC<Void> {
    private GoalModel goal;

    public static Task<Void> getMainTask(GoalModel goal, Callback callback) {
        // Calls mainTask directly, so the write happens on the calling thread before the task is
        // returned.
        return new SetGoalUC(goal, callback).mainTask();
    }

    public SetGoalUC(GoalModel goal, Callback callback) {
        super(callback);
        this.goal = goal;
    }

    @Override
    public Task<Void> mainTask() {
        TaskCompletionSource tcs = new TaskCompletionSource();

        // Uses the one-argument setGoal, so no old value is passed along.
        if (Data.goals().setGoal(goal)) {
            tcs.setResult(null);
        } else {
            tcs.setError(new Exception("ERROR in DB at setGoal"));
        }

        return tcs.getTask();
    }

    public interface Callback extends AbstractUC.Callback<Void> {
    }
}

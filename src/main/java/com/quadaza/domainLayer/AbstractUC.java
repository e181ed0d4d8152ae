/*
 * Runs a use case's work asynchronously with Bolts tasks: run starts from an already-completed
 * task, switches to the work executor to call the subclass's mainTask, then continues on the
 * return executor to report the result to the callback. Both executors are chosen lazily, with the
 * return executor defaulting to the work executor unless runAndReturnOnUi set it first.
 */
package com.quadaza.domainLayer;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Executor;

public abstract class AbstractUC<TaskType> {

    private Callback<TaskType> callback;
    private Executor returnThread;
    private Executor workThread;

    protected AbstractUC(Callback callback) {
        this.callback = callback;
    }

    public void run(){
        // Starting from a completed task makes mainTask run on the work executor instead of the
        // caller's thread.
        Task.forResult("")
                .continueWithTask(new Continuation<String, Task<TaskType>>() {
                    @Override
                    public Task<TaskType> then(Task<String> task) throws Exception {
                        return mainTask();
                    }
                }, getWorkThread()).continueWith(lastContinuation(), getReturnThread());
    }

    /**
     * The field stays set, so later run calls on this instance also report on the UI thread.
     */
    public void runAndReturnOnUi(){
        returnThread = Task.UI_THREAD_EXECUTOR;
        run();
    }

    protected abstract Task<TaskType> mainTask();

    protected Executor getReturnThread(){
        // With no return executor chosen, the callback runs on the same background executor as the
        // work.
        if(returnThread == null)
            returnThread = getWorkThread();
        return returnThread;
    }
    protected Executor getWorkThread(){
        if(workThread == null)
            workThread = Task.BACKGROUND_EXECUTOR;
        return workThread;
    }

    protected Continuation<TaskType, Void> lastContinuation(){
         return new Continuation<TaskType, Void>() {
            @Override
            public Void then(Task<TaskType> task) throws Exception {
                // A null callback drops the outcome; a faulted task from mainTask, or an exception
                // it throws, arrives here as task.getError().
                if(callback != null){
                    if(task.getError() == null)
                        callback.onSuccess(task.getResult());
                    else{
                        Log.e("USECASE ERROR", "", task.getError());
                        // onFailure carries no error detail, which is only logged above.
                        callback.onFailure();
                    }
                }
                return null;
            }
        };
    }



    public interface Callback<TaskType>{
        void onSuccess(TaskType result);
        void onFailure();
    }
}

/*
 * Writes a map of named float constants through Data.behavior().setBehaviorConstants on the work
 * executor, turning a false return into a faulted task so the callback's onFailure fires.
 */
package com.quadaza.domainLayer.behavior;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;

import java.util.Map;

public class SetConstantsUC extends AbstractUC<Void> {

    public interface Callback extends AbstractUC.Callback<Void> {}
    /**
     * Kept by reference, so changes the caller makes before mainTask runs are what get written.
     */
    private final Map<String, Float> constantsMap;

    public SetConstantsUC(final Map<String, Float> constantsMap,
                          Callback callback) {
        super(callback);
        this.constantsMap = constantsMap;

    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        boolean setResult = Data.behavior().setBehaviorConstants(constantsMap);
        if (setResult)
            completionSource.setResult(null);
        else
            completionSource.setError(new Exception("ERROR in DB at changeVisability"));
        return completionSource.getTask();
    }

}

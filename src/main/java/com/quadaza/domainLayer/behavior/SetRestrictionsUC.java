/*
 * Writes restrictions through Data.behavior().setRestrictions on the work executor; one
 * constructor takes a list and the other wraps a single restriction, and either way a false return
 * faults the task and triggers onFailure.
 */
package com.quadaza.domainLayer.behavior;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.util.ArrayList;
import java.util.List;

public class SetRestrictionsUC extends AbstractUC<Void> {

    public interface Callback extends AbstractUC.Callback<Void> {}
    private final List<RestrictionsModel> restrictionsList;

    /**
     * The list is kept by reference, so caller edits made before mainTask runs change what is
     * written.
     */
    public SetRestrictionsUC(final List<RestrictionsModel> restrictionsList, Callback callback) {
        super(callback);
        this.restrictionsList = restrictionsList;
    }

    /**
     * Wraps the single restriction in a one-element list because the storage call takes a list.
     */
    public SetRestrictionsUC(final RestrictionsModel restriction, Callback callback) {
        super(callback);
        this.restrictionsList = new ArrayList<>(1);
        this.restrictionsList.add(restriction);
    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        boolean setResult = Data.behavior().setRestrictions(restrictionsList);
        if (setResult)
            completionSource.setResult(null);
        else
            completionSource.setError(new Exception("ERROR in DB at setBehavior"));
        return completionSource.getTask();
    }

}

/*
 * A use case that loads category models for a list of suggested category names from
 * Data.statistics(). It returns them as a bolts Task that is already complete when mainTask
 * returns, and the callback is handed to AbstractUC.
 */
package com.quadaza.domainLayer.statistics;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.statistics.models.CategoryModel;

import java.util.List;

public class GetCategoriesUC extends AbstractUC<List<CategoryModel>> {

    private List<String> suggestedCategories = null;

    public GetCategoriesUC(List<String> suggestedCategories, Callback callback) {
        super(callback);
        this.suggestedCategories = suggestedCategories;
    }

    @Override protected Task<List<CategoryModel>> mainTask() {
        TaskCompletionSource<List<CategoryModel>> tcs = new TaskCompletionSource<>();

        // A null list is rejected by throwing rather than by returning a failed task, so the
        // exception leaves mainTask directly.
        if (suggestedCategories == null) {
            throw new IllegalStateException("Some fatal error happened in GetCategoriesUC");
        }

        List<CategoryModel> result = Data.statistics().getCategories(suggestedCategories);

        // A null result from the data layer becomes a failed task, while an empty list still
        // counts as success.
        if (result != null) {
            tcs.setResult(result);
        } else {
            tcs.setError(new Exception("Error in DB at getCategories()"));
        }

        return tcs.getTask();
    }

    /**
     * Fixes the callback's result type to a list of CategoryModel.
     */
    public interface Callback extends AbstractUC.Callback<List<CategoryModel>> {
    }
}

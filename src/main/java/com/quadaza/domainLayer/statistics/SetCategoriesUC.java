/*
 * A use case that saves a list of category models through Data.statistics(). It reports the
 * outcome as a bolts Task that is already complete when mainTask returns.
 */
package com.quadaza.domainLayer.statistics;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.statistics.models.CategoryModel;

import java.util.List;

public class SetCategoriesUC extends AbstractUC<Void> {

    private final List<CategoryModel> categories;

    public SetCategoriesUC(List<CategoryModel> categories, Callback callback) {
        super(callback);
        this.categories = categories;
    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

        // The boolean from the data layer picks the outcome: true completes the Void task with
        // null, and false fails it with an exception.
        if (Data.statistics().setCategories(categories)) {
            tcs.setResult(null);
        } else {
            tcs.setError(new Exception("Error in DB at setCategories"));
        }

        return tcs.getTask();
    }

}

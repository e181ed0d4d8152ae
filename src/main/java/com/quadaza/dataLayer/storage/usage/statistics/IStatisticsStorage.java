/*
 * Declares statistics storage: loading category lists, building a day's step summary, saving
 * categories and deciding whether a dialog applies to a date.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.util.List;

public interface IStatisticsStorage {
    List<CategoryModel> getCategories(List<String> categories);
    List<CategoryModel> getCheckedCategories();
    StepsFrgModel getStepsFrgModel(long date);
    boolean setCategories(List<CategoryModel> categories);
    boolean showDialog(long  date);

}

/*
 * Declares statistics storage. It covers reading and saving categories, listing checked ones,
 * building the steps screen model for a time, and deciding from a date whether a dialog is shown.
 */
package com.quadaza.domainLayer.statistics;

import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.util.List;

public interface IStatisticsData {

    List<CategoryModel> getCategories(List<String> suggestedCategories);

    boolean setCategories(List<CategoryModel> categories);

    StepsFrgModel getStepsFrgModel(long oldTimeFromTime);

    List<CategoryModel> getCheckedCategories();

    boolean showDialog(long date);
}

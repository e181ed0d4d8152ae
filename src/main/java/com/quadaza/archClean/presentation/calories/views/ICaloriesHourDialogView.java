/*
 * Contract that CaloriesHourDialog implements. Its presenter drives the spinner, the activity card
 * and the hourly diagram through these calls.
 */
package com.quadaza.archClean.presentation.calories.views;

import com.quadaza.archClean.presentation.calories.models_view.HourCaloriesModel;

public interface ICaloriesHourDialogView {
    void hideActiveSportCard();
    void hideProgress();
    void showActiveSportData(HourCaloriesModel model);
    void showDiagram(HourCaloriesModel model);
    void showInternetConnectionError();
    void showProgress();


}

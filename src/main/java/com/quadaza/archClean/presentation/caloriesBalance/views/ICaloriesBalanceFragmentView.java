/*
 * The callbacks the presenter uses to drive the calories balance screen: showing the balance,
 * nutrients and burned calories, toggling progress, reporting a connection error and opening the
 * detail screens.
 */
package com.quadaza.archClean.presentation.caloriesBalance.views;

import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.NutrientsBalanceModel;

public interface ICaloriesBalanceFragmentView {
    void openBurnedCalories();
    void openConsumedCalories();
    void showBalance(BalanceCaloriesModel balanceCaloriesModel);
    void showInternetConnectionError();
    void showNutrients(NutrientsBalanceModel nutrientsBalanceModel);
    void showProgress();
    void hideProgress();
    void hideNutrients();
    /**
     * The arguments are in the order active, passive, exercise.
     */
    void showActiveAndPassive(int caloriesActiveBurned, int caloriesPassiveBurned, int caloriesExerciseBurned);
}

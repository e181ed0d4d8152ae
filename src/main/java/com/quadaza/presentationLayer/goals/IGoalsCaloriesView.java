/*
 * View callback that receives a calorie-goal model to display.
 */
package com.quadaza.presentationLayer.goals;

import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

public interface IGoalsCaloriesView {
    void showGoalsCalories(GoalsCaloriesDataVisual goalsCalories);
}

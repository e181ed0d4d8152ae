/*
 * View callback that receives the goals array from GoalsPresenter.
 */
package com.quadaza.presentationLayer.goals;

import com.quadaza.domainLayer.goals.models.GoalModel;

public interface IGoalsView {
    void showGoals(GoalModel[] goalModels);
}

/*
 * Builds the default goal for one goal type and stores it. Each value comes from the GoalsUtils
 * singleton and is paired with its type and time 0L. All but one are saved through the IGoalsData
 * given to the constructor, which for GoalsDataImpl leads back to its storage.
 */
package com.quadaza.dataLayer;

import com.quadaza.domainLayer.goals.GoalsRX;
import com.quadaza.domainLayer.goals.IGoalsData;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.presentationLayer.goals.GoalsUtils;

public class GoalsDefaultsCreateHelper {

    private IGoalsData goalsDataImpl;

    public GoalsDefaultsCreateHelper(IGoalsData goalsDataImpl) {
        this.goalsDataImpl = goalsDataImpl;
    }

    /**
     * Returns the new model, or null with nothing stored for a type the switch does not list.
     */
    GoalModel createDefaultValueGoalAndInsertToStorage(GoalTypes missedType) {
        GoalModel goalModel = null;
        switch (missedType) {
            case DISTANCE:
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultDistance(), GoalTypes.DISTANCE, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case SLEEP:
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultSleep(), GoalTypes.SLEEP, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case STEPS:
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultSteps(), GoalTypes.STEPS, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case WEIGHT:
                // The weight default is cast to int, which truncates toward zero, so 70.9 becomes
                // 70; the water case below is cast the same way.
                goalModel = new GoalModel((int) (GoalsUtils.getInstance().getDefaultWeight()), GoalTypes.WEIGHT, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case PRESSURE_SYSTOLIC:
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultPressureSystolic(), GoalTypes.PRESSURE_SYSTOLIC, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case PRESSURE_DIASTOLIC:
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultPressureDiastolic(), GoalTypes.PRESSURE_DIASTOLIC, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case WATER:
                goalModel = new GoalModel((int) GoalsUtils.getInstance().getDefaultWater(), GoalTypes.WATER, 0L);
                goalsDataImpl.setGoal(goalModel);
                break;
            case PROGRESS_CALORIES:
                // Progress calories differs: its value comes from getDefaultDBFormat, and it is
                // stored through the static GoalsRX.setGoalProgressDefault instead of
                // goalsDataImpl.setGoal.
                goalModel = new GoalModel(GoalsUtils.getInstance().getDefaultDBFormat(GoalTypes.PROGRESS_CALORIES), GoalTypes.PROGRESS_CALORIES, 0L);
                GoalsRX.setGoalProgressDefault();
                break;
        }
        return goalModel;
    }
}

/*
 * Serves goal data from IGoalsStorage and fills gaps with defaults. getCurrentGoals adds a default
 * for each goal type storage lacks, and getGoalByType creates one when storage has none. Both go
 * through a lazily built GoalsDefaultsCreateHelper, which saves each new default back through this
 * class. getGoalByType always overrides the systolic and diastolic pressure targets to 120 and 70
 * on the models it returns, and getCurrentGoals does so only when it fills gaps. Setters and
 * calorie-progress methods pass straight through to storage.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.goals.IGoalsStorage;
import com.quadaza.domainLayer.goals.IGoalsData;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoalsDataImpl implements IGoalsData {

    private IGoalsStorage goalsStorage;
    private GoalsDefaultsCreateHelper goalsHelper;

    public GoalsDataImpl(IGoalsStorage goalsStorage) {
        this.goalsStorage = goalsStorage;
    }

    @Override
    public List<GoalModel> getCurrentGoals() {
        List<GoalModel> list = goalsStorage.getCurrentGoals();
        List<GoalTypes> goalTypes = new ArrayList<>(Arrays.asList(GoalTypes.values()));

        // Completion runs only when the stored count differs from the number of GoalTypes values;
        // equal counts skip both default creation and the pressure override. The stored list must
        // be non-null and modifiable, because defaults are appended to it.
        if (list.size() != goalTypes.size()) {
            for (GoalModel model : list) {
                // remove(Object) drops one matching entry per stored goal, leaving only the
                // missing types; for example, if storage lacks SLEEP and WATER, only those two
                // remain.
                goalTypes.remove(model.getType());
            }
            for (GoalTypes type : goalTypes) {
                GoalModel model = getGoalsHelper().createDefaultValueGoalAndInsertToStorage(type);
                // The helper returns null for a type its switch does not handle, and such types
                // are left out of the result.
                if (model != null) {
                    list.add(model);
                }
            }
            // The 120 and 70 targets are set only on the returned models; nothing is written back
            // to storage here.
            for (GoalModel model : list) {
                if (model.getType() == GoalTypes.PRESSURE_SYSTOLIC) {
                    model.setTargetData(120);
                } else if (model.getType() == GoalTypes.PRESSURE_DIASTOLIC) {
                    model.setTargetData(70);
                }
            }
        }

        return list;
    }


    @Override
    public GoalModel getGoalByType(GoalTypes type, long time) {
        GoalModel goalModel = goalsStorage.getGoalByType(type, time);
        if (goalModel == null) {
            goalModel = getGoalsHelper().createDefaultValueGoalAndInsertToStorage(type);
        }

        if (goalModel.getType() == GoalTypes.PRESSURE_SYSTOLIC) {
            goalModel.setTargetData(120);
        } else if (goalModel.getType() == GoalTypes.PRESSURE_DIASTOLIC) {
            goalModel.setTargetData(70);
        }
        return goalModel;
    }

    @Override
    public boolean setGoal(GoalModel model) {
        return goalsStorage.setGoal(model);
    }

    @Override
    public boolean setGoal(GoalModel model, Long time) {
        return goalsStorage.setGoal(model, time);
    }

    @Override
    public String getGoalProgressCalories() {
        return goalsStorage.getGoalProgressCalories();
    }

    @Override
    public boolean setGoalProgressCalories(String model) {
        return goalsStorage.setGoalProgressCalories(model);
    }

    @Override
    public String getGoalProgressCalories(long time) {
        return goalsStorage.getGoalProgressCalories(time);
    }

    @Override
    public boolean setGoalProgressDefault() {
        return goalsStorage.setGoalProgressDefault();
    }

    private GoalsDefaultsCreateHelper getGoalsHelper() {
        if (goalsHelper == null) {
            // The helper receives this instance, so the defaults it stores go through
            // setGoal(model) to goalsStorage.
            goalsHelper = new GoalsDefaultsCreateHelper(this);
        }
        return goalsHelper;
    }
}

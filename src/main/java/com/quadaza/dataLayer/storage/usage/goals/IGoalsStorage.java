/*
 * Storage contract for goals, implemented in this document by GoalsSqlDbImpl. It covers reads of
 * current goals, of the latest goal of a type by time and of history over a range, calorie
 * progress as a JSON string, and writes that report success as a boolean.
 */
package com.quadaza.dataLayer.storage.usage.goals;

import android.util.Pair;

import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.util.List;

public interface IGoalsStorage {

    List<GoalModel> getCurrentGoals();

    GoalModel getGoalByType(GoalTypes type, long timestamp);

    List<GoalModel> getGoalHistoryByGoalType(GoalTypes goalType, Pair<Long, Long> dateRange);

    String getGoalProgressCalories();
    String getGoalProgressCalories(long timestamp);

    boolean setGoal(GoalModel goal);

    boolean setGoal(GoalModel goalModel, Long timestamp);

    boolean setGoalProgressCalories(String caloriesDataVisual);

    boolean setGoalProgressDefault();
}

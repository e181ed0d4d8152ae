package com.quadaza.domainLayer.goals;

import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.util.List;

/**
 * Storage contract for user goals and for calorie progress kept as a JSON string.
 */
public interface IGoalsData {
    /**
     * Возвращает список текущих целей
     */
    List<GoalModel> getCurrentGoals();

    /**
     * Записать новую цель в базу данных
     * @param goalModel цель для записи
     * @return Результат сохранения
     */
    boolean setGoal(GoalModel goalModel);

    /**
     * Записать новую цель в базу данных
     * @param goalModel цель для записи
     * @param oldValue старое значение цели
     * @return Результат сохранения
     */
    boolean setGoal(GoalModel goalModel, Long oldValue);

    /**
     * Возвращает базовую цель указанного типа
     * @param type тип цели
     * @param timeInMillis время в милисекундах
     * @return базовая цель указанного типа
     */
    GoalModel getGoalByType(GoalTypes type, long timeInMillis);

    /**
     * Calorie progress as JSON; GoalsRX emits it unmapped.
     */
    String getGoalProgressCalories();

    /**
     * Same JSON for the given time; GoalsRX maps it to GoalsCaloriesDataVisual.
     */
    String getGoalProgressCalories(long timeInMillis);

    boolean setGoalProgressCalories(String jsonStrCalories);

    boolean setGoalProgressDefault();

}

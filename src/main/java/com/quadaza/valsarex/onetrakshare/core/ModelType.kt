/*
 * Enumerates the kinds of model returned by IModel.modelType; for example, BloodPressureCVModel
 * reports BLOOD_PRESSURE.
 */
package com.quadaza.valsarex.onetrakshare.core

enum class ModelType {
    BLOOD_PRESSURE,
    BLOOD_PRESSURE_DETAILED,
    GLUCOSE,
    GLUCOSE_DETAILED,
    CALORIES_BALANCE,
    CALORIES,
    EXERCISE_CARDIO,
    EXERCISE_POWER,
    FOOD_CALORIES,
    FOOD_CONSUMED_CALORIES,
    FOOD_MEAL,
    FOOD_NUTRIENTS,
    MY_TRAK,
    MY_TRAK_WEIGHT,
    PULSE,
    PULSE_TRAINING,
    SLEEP,
    STEPS,
    WATER,
    WEIGHT,
    COMPETITION_WINNER,
    RATING_MEMBER
}

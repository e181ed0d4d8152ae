/*
 * Cardio exercise model that stores a calorie value for each of three intensity levels plus a
 * default, together with two flags. Its constructor tags every new instance as CARDIO through the
 * base class's package-private type setter. WorkoutModel checks that tag before casting to this
 * class and reading the per-intensity value. Setters return this so a model can be built in one
 * chained expression.
 */
package com.quadaza.archClean.presentation.exercises.exercises_models;

import java.io.Serializable;

/**
 * Aerobic exercises such as running, swimming, jumping on the spot
 */

public class CardioExerciseModel extends ExerciseModel implements Serializable {

    /**
     * Kept static so the constructor can hand it to the base class before any field of this class
     * is set.
     */
    private static final ExerciseType type = ExerciseType.CARDIO;

    public CardioExerciseModel() {
        super.setType(type);
    }

    /**
     * Returned for DEFAULT_INTENSITY and for any value the switch below does not name.
     */
    private float defValue;
    private float high;
    private float low;
    private float middle;
    private boolean specifyType;
    private boolean useMet;

    public enum ExerciseIntensity {
        LOW_INTENSITY, MIDDLE_INTENSITY, HIGH_INTENSITY, DEFAULT_INTENSITY
    }

//  ==========Setters && getters ==================
    public float getBurningCalByIntensityType(ExerciseIntensity intensityType) {
        float burningKcal;
        // Switching on a null intensity throws NullPointerException. Example: with low=300,
        // middle=500, high=700 and defValue=450, MIDDLE_INTENSITY gives 500 and DEFAULT_INTENSITY
        // gives 450.
        switch (intensityType) {
            case LOW_INTENSITY: burningKcal = this.low;break;
            case MIDDLE_INTENSITY: burningKcal = this.middle;break;
            case HIGH_INTENSITY: burningKcal = this.high;break;
            default: burningKcal = this.defValue;
        }
        return burningKcal;
    }

    public float getDefValue() {
        return defValue;
    }

    /**
     * Chaining example: new CardioExerciseModel().setLow(300).setMiddle(500).setHigh(700) fills
     * three levels and leaves defValue at 0.
     */
    public CardioExerciseModel setDefValue(float defValue) {
        this.defValue = defValue;
        return this;
    }

    public float getHigh() {
        return high;
    }

    public CardioExerciseModel setHigh(float high) {
        this.high = high;
        return this;
    }

    public float getLow() {
        return low;
    }

    public CardioExerciseModel setLow(float low) {
        this.low = low;
        return this;
    }

    public float getMiddle() {
        return middle;
    }

    public CardioExerciseModel setMiddle(float middle) {
        this.middle = middle;
        return this;
    }

    public boolean isSpecifyType() {
        return specifyType;
    }

    public CardioExerciseModel setSpecifyType(boolean specifyType) {
        this.specifyType = specifyType;
        return this;
    }

    public boolean isUseMet() {
        return useMet;
    }

    public CardioExerciseModel setUseMet(boolean useMet) {
        this.useMet = useMet;
        return this;
    }
}

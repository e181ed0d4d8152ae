/*
 * Mutable holder for one exercise entry: an int type code, a name, an int duration and a float
 * value, each with a getter and setter.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

public class ModelBlockInfoWorkouts {

    /**
     * Type codes that match the exerciseType comment: 1 for cardio, 2 for power.
     */
    public static int exerciseCardio = 1;
    public static int exercisePower = 2;

    private int exerciseType; // 1-cardio, 2-power
    private String exerciseName;
    private int timeDuration;
    private float value;

    /**
     * exerciseType is stored as given, with no check against these codes, so values other than 1
     * and 2 are accepted.
     */
    public ModelBlockInfoWorkouts(int exerciseType, String exerciseName, int timeDuration, float value) {
        this.exerciseType = exerciseType;
        this.exerciseName = exerciseName;
        this.timeDuration = timeDuration;
        this.value = value;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

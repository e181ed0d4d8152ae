/*
 * Mutable holder for five values of a training entry, each stored as a String with a getter and
 * setter. Nothing here converts, validates or combines them, so any numeric use means parsing the
 * text back.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

public class ModelBlockInfoTraining {

    /**
     * Package-private fields, which classes in the same package can read and write directly
     * without the setters.
     */
    String trainingDuration;
    String trainingApproachQuantity;
    String trainingExerciseQuantity;
    String trainingBurningCalories;
    String trainingPulse;

    /**
     * The argument order is duration, approach quantity, exercise quantity, burning calories,
     * pulse, which differs from the order of the getters below. Since every argument is a String,
     * a misordered call still compiles.
     */
    public ModelBlockInfoTraining(String trainingDuration, String trainingApproachQuantity, String trainingExerciseQuantity, String trainingBurningCalories, String trainingPulse) {
        this.trainingDuration = trainingDuration;
        this.trainingApproachQuantity = trainingApproachQuantity;
        this.trainingExerciseQuantity = trainingExerciseQuantity;
        this.trainingBurningCalories = trainingBurningCalories;
        this.trainingPulse = trainingPulse;
    }


    public String getTrainingApproachQuantity() {
        return trainingApproachQuantity;
    }

    public void setTrainingApproachQuantity(String trainingApproachQuantity) {
        this.trainingApproachQuantity = trainingApproachQuantity;
    }

    public String getTrainingBurningCalories() {
        return trainingBurningCalories;
    }

    public void setTrainingBurningCalories(String trainingBurningCalories) {
        this.trainingBurningCalories = trainingBurningCalories;
    }

    public String getTrainingDuration() {
        return trainingDuration;
    }

    public void setTrainingDuration(String trainingDuration) {
        this.trainingDuration = trainingDuration;
    }

    public String getTrainingExerciseQuantity() {
        return trainingExerciseQuantity;
    }

    public void setTrainingExerciseQuantity(String trainingExerciseQuantity) {
        this.trainingExerciseQuantity = trainingExerciseQuantity;
    }

    public String getTrainingPulse() {
        return trainingPulse;
    }

    public void setTrainingPulse(String trainingPulse) {
        this.trainingPulse = trainingPulse;
    }
}

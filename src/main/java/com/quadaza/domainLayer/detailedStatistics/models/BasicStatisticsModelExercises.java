/*
 * Extends a dated statistic value with the exercise's type, name and duration. All five values are
 * set once in the constructor and are only read afterwards through the getters.
 */
package com.quadaza.domainLayer.detailedStatistics.models;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;

import java.util.Date;

public class BasicStatisticsModelExercises extends BasicStatisticsModel {
    private ExercisesContractModel.ExerciseType exerciseType;
    private String exerciseName;
    private int timeDuration;

    public BasicStatisticsModelExercises(Date date, float value, ExercisesContractModel.ExerciseType exerciseType, String exerciseName, int timeDuration) {
        // Date and value go to BasicStatisticsModel; only the three exercise fields are kept in
        // this subclass.
        super(date, value);
        this.exerciseType = exerciseType;
        this.exerciseName = exerciseName;
        this.timeDuration = timeDuration;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public ExercisesContractModel.ExerciseType getExerciseType() {
        return exerciseType;
    }

    public int getTimeDuration() {
        return timeDuration;
    }
}

/*
 * Adds to the cardio callback the adding of Approach entries and their deletion by id.
 */
package com.quadaza.archClean.presentation.exercises.workout.fragments;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;

public interface IPowerFragmentCallBack extends ICardioFragmentCallBack {
    void addDistinctApproach(Approach model);

    void deleteApproach(long id);
}

/*
 * Lists the kinds of goal and maps some of them to the core library's TargetType.
 */
package com.quadaza.domainLayer.goals.models;

import com.test.i_larin.onetrakcore.target_contract.TargetType;

public enum GoalTypes {
    STEPS,
    SLEEP,
    DISTANCE,
    WEIGHT,
    PRESSURE_SYSTOLIC,
    PRESSURE_DIASTOLIC,
    WATER,
    BURNED_CAL,
    BALANCE_CAL,
    EATEN_CAL,
    PULSE,
    PRESSURE,
    PROGRESS_CALORIES;


    /**
     * Only STEPS, SLEEP, DISTANCE, WATER, WEIGHT and PRESSURE have a counterpart, and PRESSURE
     * maps to the diastolic target. Every other constant returns null, so callers must check the
     * result.
     */
    public TargetType convertToTargetType() {
        switch (this) {
            case STEPS:
                return TargetType.STEPS;
            case SLEEP:
                return TargetType.SLEEP;
            case DISTANCE:
                return TargetType.DISTANCE;
            case WATER:
                return TargetType.WATER;
            case WEIGHT:
                return TargetType.WEIGHT;
            case PRESSURE:
                return TargetType.PRESSURE_DIASTOLIC;
            default:
                return null;
        }
    }

    /**
     * The id is the declaration position, so STEPS is 0 and PROGRESS_CALORIES is 12. Reordering or
     * inserting constants changes the ids.
     */
    public int getId() {
        return ordinal();
    }
}

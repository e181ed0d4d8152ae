/*
 * Supplies a default target for each goal type and wraps it in a GoalModel stamped with the
 * current time. Some defaults are fixed constants, while weight, water and blood pressure are
 * derived from the current User or from BloodPressureUtils. One shared instance is created lazily
 * by getInstance.
 */
package com.quadaza.presentationLayer.goals;

import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.models.User;

public class GoalsUtils {

    /**
     * Lazily created shared instance; the public constructor still allows separate instances.
     */
    private static GoalsUtils instance;

    public GoalsUtils() {
    }

    public GoalModel getDefaultGoalModel(GoalTypes goalTypes) {
        return new GoalModel(
                getDefaultDBFormat(goalTypes),
                goalTypes,
                System.currentTimeMillis()
        );
    }

    /**
     * Maps a goal type to its stored integer target. Float defaults are cast, which truncates: a
     * weight of 72.8 is stored as 72. A type without a case here stays 0.
     */
    public int getDefaultDBFormat(GoalTypes goalTypes) {
        int goalDBFormatData = 0;
        switch (goalTypes) {
            case SLEEP:
                goalDBFormatData = getDefaultSleep();
                break;
            case DISTANCE:
                goalDBFormatData = getDefaultDistance();
                break;
            case WEIGHT:
                goalDBFormatData = (int) getDefaultWeight();
                break;
            case WATER:
                goalDBFormatData = (int) getDefaultWater();
                break;
            case STEPS:
                goalDBFormatData = getDefaultSteps();
                break;
            case PRESSURE_SYSTOLIC:
                goalDBFormatData = getDefaultPressureSystolic();
                break;
            case PRESSURE_DIASTOLIC:
                goalDBFormatData = getDefaultPressureDiastolic();
                break;
            case PULSE:
                goalDBFormatData = getDefaultPulse();
                break;
        }
        return goalDBFormatData;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GoalsUtils getInstance() {
        if (instance == null) {
            instance = new GoalsUtils();

        }
        return instance;
    }

    public int getDefaultDistance() {
        return 7300;
    }

    public float getDefaultWeight() {
        return User.getInstance().getWeight();
    }

    public float getDefaultWater() {
        // The water target is derived from the user's current weight, so it follows any weight
        // change.
        return WaterHelper.getRecommendedWaterVolume(User.getInstance().getWeight());
    }

    public int getDefaultSleep() {
        return 480;
    }

    public int getDefaultPressureSystolic() {
        return BloodPressureUtils.calcDefaultSysForUser();
    }

    public int getDefaultPressureDiastolic() {
        return BloodPressureUtils.calcDefaultDiaForUser();
    }

    public int getDefaultSteps() {
        return 10000;
    }

    public int getDefaultPulse() {return 72;}
}

/*
 * Holds the bracelet's step-speed thresholds, a minimum for walking and one for running, together
 * with a behavior id and the time they last changed. isNeedSync compares that change time with the
 * last BLE sync time read from Prefs. A sync is only reported when setChanged has been given a
 * time later than that stored value.
 */
package com.quadaza.domainLayer.brasletSpeedSteps;

import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class SpeedStepsModel {

    /**
     * ID для браслета, по умолчанию - 5
     */
    int behaviorId = 5;
    /**
     * Stays 0 unless set, and 0 is never greater than a non-negative last-sync time, so an
     * untouched model never asks to sync.
     */
    Long changed = 0L;
    /**
     * Минимальная скорость ходьбы
     */
    int minAerobicStepsSpeed = 70;
    /**
     * Минимальная скорость бега
     */
    int minRunningStepsSpeed = 120;

    /**
     * behaviorId keeps its default of 5 because it has no setter, and the two speeds are stored as
     * given with no check that running exceeds walking.
     */
    public SpeedStepsModel(Long changed, int minAerobicStepsSpeed, int minRunningStepsSpeed) {
        this.changed = changed;
        this.minAerobicStepsSpeed = minAerobicStepsSpeed;
        this.minRunningStepsSpeed = minRunningStepsSpeed;
    }

    public SpeedStepsModel() {
    }

    public int getBehaviorId() {
        return behaviorId;
    }

    public Long getChanged() {
        return changed;
    }

    public void setChanged(Long changed) {
        this.changed = changed;
    }

    public int getMinAerobicStepsSpeed() {
        return minAerobicStepsSpeed;
    }

    public void setMinAerobicStepsSpeed(int minAerobicStepsSpeed) {
        this.minAerobicStepsSpeed = minAerobicStepsSpeed;
    }

    public int getMinRunningStepsSpeed() {
        return minRunningStepsSpeed;
    }

    public void setMinRunningStepsSpeed(int minRunningStepsSpeed) {
        this.minRunningStepsSpeed = minRunningStepsSpeed;
    }

    public boolean isNeedSync() {
        // Unboxes changed, so a null value throws NullPointerException. Example: changed 1000 with
        // a last sync of 900 gives true, while equal values give false.
        return changed > Prefs.TIME_LAST_SYNC_BLE_SPEED_STEPS.getLong();
    }
}

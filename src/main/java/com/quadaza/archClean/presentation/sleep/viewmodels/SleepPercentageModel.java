/*
 * Deprecated holder for one night's stage breakdown as whole-number percentages (deep, light,
 * active) plus an effective-sleep figure, all set and read directly with no checks.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

@Deprecated
public class SleepPercentageModel {
    /**
     * Package-private fields, so classes in this package can read and change them without the
     * setters.
     */
    int deepSleepPercentage;
    int lightSleepPercentage;
    int activeSleepPercentage;

    /**
     * The constructor does not set this, so it reads 0 until setEffectiveSleep is called.
     */
    int effectiveSleep;

    public SleepPercentageModel(int deepSleepPercentage, int lightSleepPercentage, int activeSleepPercentage) {
        this.deepSleepPercentage = deepSleepPercentage;
        this.lightSleepPercentage = lightSleepPercentage;
        this.activeSleepPercentage = activeSleepPercentage;
    }

    public int getActiveSleepPercentage() {
        return activeSleepPercentage;
    }

    public void setActiveSleepPercentage(int activeSleepPercentage) {
        this.activeSleepPercentage = activeSleepPercentage;
    }

    public int getDeepSleepPercentage() {
        return deepSleepPercentage;
    }

    public void setDeepSleepPercentage(int deepSleepPercentage) {
        this.deepSleepPercentage = deepSleepPercentage;
    }

    public int getEffectiveSleep() {
        return effectiveSleep;
    }

    public void setEffectiveSleep(int effectiveSleep) {
        this.effectiveSleep = effectiveSleep;
    }

    public int getLightSleepPercentage() {
        return lightSleepPercentage;
    }

    public void setLightSleepPercentage(int lightSleepPercentage) {
        this.lightSleepPercentage = lightSleepPercentage;
    }
}

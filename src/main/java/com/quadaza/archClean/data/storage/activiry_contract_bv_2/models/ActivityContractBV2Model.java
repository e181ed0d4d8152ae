/*
 * Plain mutable holder for one activity record: two long time values (changed, timestump),
 * calories, movement counts, a sleep flag and an int sleep value, and a breakdown of sleep
 * minutes. It has no logic; fields are read and written only through the getters and setters, and
 * any field left unset keeps its Java default of zero or false.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2.models;

public class ActivityContractBV2Model {

    private long changed;
    private long timestump;
    /**
     * Calories is the only fractional metric here; every other count is an int.
     */
    private float calories;
    private int steps;
    private int walk;
    private int run;
    private int jumps;
    private int distance;
    /**
     * The boolean isSleep is separate from the int sleep field below; the two are set
     * independently and nothing keeps them consistent.
     */
    private boolean isSleep;
    private int sleep;
    private int sleepInMins;
    private int sleepActiveInMins;
    private int sleepLightInMins;
    private int sleepDeepInMins;

    /**
     * Leaves every field at zero or false, for callers that fill the record through setters
     * afterwards.
     */
    public ActivityContractBV2Model() {
    }

    /**
     * Calories comes in as an int although the field is a float, so it is widened on assignment,
     * for example 125 becomes 125.0f; a caller with a fractional value has to use setCalories
     * instead.
     */
    public ActivityContractBV2Model(long changed, long timestump, int calories,
                                    int steps, int walk, int run, int jumps, int distance,
                                    boolean isSleep, int sleep, int sleepInMins, int sleepActiveInMins, int sleepLightInMins, int sleepDeepInMins) {
        this.changed = changed;
        this.timestump = timestump;
        this.calories = calories;
        this.steps = steps;
        this.walk = walk;
        this.run = run;
        this.jumps = jumps;
        this.distance = distance;
        this.isSleep = isSleep;
        this.sleep = sleep;
        this.sleepInMins = sleepInMins;
        this.sleepActiveInMins = sleepActiveInMins;
        this.sleepLightInMins = sleepLightInMins;
        this.sleepDeepInMins = sleepDeepInMins;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getJumps() {
        return jumps;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getSleepActiveInMins() {
        return sleepActiveInMins;
    }

    public void setSleepActiveInMins(int sleepActiveInMins) {
        this.sleepActiveInMins = sleepActiveInMins;
    }

    public int getSleepDeepInMins() {
        return sleepDeepInMins;
    }

    public void setSleepDeepInMins(int sleepDeepInMins) {
        this.sleepDeepInMins = sleepDeepInMins;
    }

    public int getSleepInMins() {
        return sleepInMins;
    }

    public void setSleepInMins(int sleepInMins) {
        this.sleepInMins = sleepInMins;
    }

    public int getSleepLightInMins() {
        return sleepLightInMins;
    }

    public void setSleepLightInMins(int sleepLightInMins) {
        this.sleepLightInMins = sleepLightInMins;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public long getTimestump() {
        return timestump;
    }

    public void setTimestump(long timestump) {
        this.timestump = timestump;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    /**
     * The setter for this flag is setIsSleep, because setSleep already writes the int sleep field;
     * mixing up the two writes the wrong field.
     */
    public boolean isSleep() {
        return isSleep;
    }

    public void setIsSleep(boolean sleep) {
        isSleep = sleep;
    }
}

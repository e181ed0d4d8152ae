/*
 * Holds one record of activity and sleep metrics: step, run, jump and walk counts, calories,
 * distance, a sleep string, per-phase sleep minutes and two long time values. It is a plain
 * mutable bean whose getters and setters read and write single fields without checks. The full
 * constructor fills every field except walk, and toString prints all of them.
 */
package com.test.i_larin.onetrakcore.activity_cotract;

public class ActivityContractModel {
    private int steps;
    /**
     * Stored as a float, although the full constructor takes calories as an int, so values set
     * there are whole numbers until setCalories is used.
     */
    private float calories;
    private int distance;
    private int run;
    private int jumps;
    private int walk;
    /**
     * Kept as an opaque string; the class neither parses it nor relates it to the minute fields
     * below.
     */
    private String sleep;
    private long timestump;
    private long changed;

    /**
     * The sleep minute fields are independent, and nothing checks that the active, light and deep
     * values add up to sleepInMins.
     */
    private int sleepInMins;
    private int sleepActiveInMins;
    private int sleepLightInMins;
    private int sleepDeepInMins;

    /**
     * Leaves every number at zero and sleep at null, so callers must fill the fields through
     * setters.
     */
    public ActivityContractModel() {
    }

    /**
     * Assigns each argument to its field, and the int calories widens to float. Walk has no
     * parameter and stays 0 until setWalk is called.
     */
    public ActivityContractModel(int steps, int calories, int distance, int run, int jumps, String sleep, long timestump, long changed, int sleepInMins, int sleepActiveInMins, int sleepLightInMins, int sleepDeepInMins) {
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.run = run;
        this.jumps = jumps;
        this.sleep = sleep;
        this.timestump = timestump;
        this.changed = changed;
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

    public String getSleep() {
        return sleep;
    }


    public void setSleep(String sleep) {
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
     * Lists every field in declaration order; sleep is wrapped in single quotes, so a null prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "ActivityContractModel{" +
                "steps=" + steps +
                ", calories=" + calories +
                ", distance=" + distance +
                ", run=" + run +
                ", jumps=" + jumps +
                ", walk=" + walk +
                ", sleep='" + sleep + '\'' +
                ", timestump=" + timestump +
                ", changed=" + changed +
                ", sleepInMins=" + sleepInMins +
                ", sleepActiveInMins=" + sleepActiveInMins +
                ", sleepLightInMins=" + sleepLightInMins +
                ", sleepDeepInMins=" + sleepDeepInMins +
                '}';
    }
}

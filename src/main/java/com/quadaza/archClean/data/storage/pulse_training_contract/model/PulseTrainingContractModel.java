/*
 * Holds one pulse-training record as a serializable set of values with chained setters. It covers
 * timing (timeID and its two string forms, dateTime, interval, changed), activity totals, pulse
 * statistics, and six heart-rate zones. Each zone is kept as a raw time, a display text, a percent
 * string and a float percent. Instances start from getIntent() or the constructor and are filled
 * by a chain of setters, since each setter returns the same object. No setter derives one field
 * from another, so the caller must keep related fields consistent; only setTimeID alters its
 * input.
 */
package com.quadaza.archClean.data.storage.pulse_training_contract.model;

import java.io.Serializable;

/**
 * Fields left unset keep Java defaults: 0 for numbers, null for strings, and the training type
 * starts as walking. Every field type here (primitives, String, the enum) is itself serializable,
 * so a whole record can be passed as one object.
 */
public class PulseTrainingContractModel implements Serializable {

    /**
     * Activity totals are stored exactly as given, in whatever unit the caller uses.
     */
    private long calories;
    /**
     * Written only through setTimeID, so it always holds a multiple of 1000.
     */
    private long timeID;
    /**
     * Stored exactly as given; nothing here formats them from timeID, so they can disagree with
     * it.
     */
    private String timeIDFull;
    private String timeIDShort;
    /**
     * An int flag rather than a boolean; any int value is kept as is, and callers read it through
     * isActive().
     */
    private int isActive;
    /**
     * Zone durations for max, anaerobic, aerobic, medium, fat burning and rest, in the caller's
     * unit; nothing here checks that they add up to interval.
     */
    private long pulseMaxTime;
    private long pulseAnaerobicTime;
    private long pulseAerobicTime;
    private long pulseMediumTime;
    private long pulseFatBurningTime;
    private long pulseRestTime;
    private long distance;
    private long steps;
    /**
     * changed, dateTime and interval are plain values with no link to timeID or to each other.
     */
    private long changed;
    /**
     * Pulse statistics are set independently; nothing enforces minPulse <= avgPulse <= maxPulse.
     */
    private long maxPulse;
    private long minPulse;
    private long avgPulse;
    private long dateTime;
    private long interval;
    private String intervalText;
    /**
     * Display text for each zone time, set by the caller and not built from the matching long
     * field.
     */
    private String pulseMaxTimeText;
    private String pulseAnaerobicTimeText;
    private String pulseAerobicTimeText;
    private String pulseMediumTimeText;
    private String pulseFatBurningTimeText;
    private String pulseRestTimeText;
    /**
     * Each zone's percent as ready-made text, beside the float values below; the two forms are not
     * linked, so setting one does not update the other.
     */
    private String pulseMaxPercent;
    private String pulseAnaerobicPercent;
    private String pulseAerobicPercent;
    private String pulseMediumPercent;
    private String pulseFatBurningPercent;
    private String pulseRestPercent;
    private float pulseMaxPercentValue;
    private float pulseAnaerobicPercentValue;
    private float pulseAerobicPercentValue;
    private float pulseMediumPercentValue;
    private float pulseFatBurningPercentValue;
    private float pulseRestPercentValue;
    /**
     * Starts as walking, so getPulseTrainingType returns null only if a caller explicitly sets
     * null.
     */
    private PulseTrainingType mPulseTrainingType = PulseTrainingType.WALKING_TYPE;


    /**
     * Static factory that returns a fresh instance with the defaults above, as the start of a
     * setter chain, e.g. getIntent().setCalories(120).setSteps(3000).
     */
    public static PulseTrainingContractModel getIntent() {
        return  new PulseTrainingContractModel();
    }

    public long getAvgPulse() {
        return avgPulse;
    }

    /**
     * Like every setter here, it stores the value and returns this so calls can be chained; no
     * value is validated or clamped.
     */
    public PulseTrainingContractModel setAvgPulse(long avgPulse) {
        this.avgPulse = avgPulse;
        return this;
    }
    public long getCalories() {
        return calories;
    }
    public PulseTrainingContractModel setCalories(long calories) {
        this.calories = calories;
        return this;
    }
    public long getChanged() {
        return changed;
    }
    public PulseTrainingContractModel setChanged(long changed) {
        this.changed = changed;
        return this;
    }
    public long getDateTime() {
        return dateTime;
    }
    public PulseTrainingContractModel setDateTime(long dateTime) {
        this.dateTime = dateTime;
        return this;
    }
    public long getDistance() {
        return distance;
    }
    public PulseTrainingContractModel setDistance(long distance) {
        this.distance = distance;
        return this;
    }
    public long getInterval() {
        return interval;
    }
    public PulseTrainingContractModel setInterval(long interval) {
        this.interval = interval;
        return this;
    }
    public String getIntervalText() {
        return intervalText;
    }
    public PulseTrainingContractModel setIntervalText(String intervalText) {
        this.intervalText = intervalText;
        return this;
    }
    public long getMaxPulse() {
        return maxPulse;   }
    public PulseTrainingContractModel setMaxPulse(long maxPulse) {
        this.maxPulse = maxPulse;
        return this;
    }
    public long getMinPulse() {
        return minPulse;  }
    public PulseTrainingContractModel setMinPulse(long minPulse) {
        this.minPulse = minPulse;
        return this;
    }
    public String getPulseAerobicPercent() {
        return pulseAerobicPercent;   }
    public PulseTrainingContractModel setPulseAerobicPercent(String pulseAerobicPercent) {
        this.pulseAerobicPercent = pulseAerobicPercent;
        return this;
    }
    /**
     * Numeric form of the aerobic percent, kept apart from the string form for code that needs a
     * number.
     */
    public float getPulseAerobicPercentValue() {
        return pulseAerobicPercentValue; }
    public PulseTrainingContractModel setPulseAerobicPercentValue(float pulseAerobicPercentValue) {
        this.pulseAerobicPercentValue = pulseAerobicPercentValue;
        return this;
    }
    public long getPulseAerobicTime() {
        return pulseAerobicTime;
    }
    public PulseTrainingContractModel setPulseAerobicTime(long pulseAerobicTime) {
        this.pulseAerobicTime = pulseAerobicTime;
        return this;
    }
    public String getPulseAerobicTimeText() {
        return pulseAerobicTimeText;
    }
    public PulseTrainingContractModel setPulseAerobicTimeText(String pulseAerobicTimeText) {
        this.pulseAerobicTimeText = pulseAerobicTimeText;
        return this;
    }
    public String getPulseAnaerobicPercent() {
        return pulseAnaerobicPercent;   }
    public PulseTrainingContractModel setPulseAnaerobicPercent(String  pulseAnaerobicPercent) {
        this.pulseAnaerobicPercent = pulseAnaerobicPercent;
        return this;
    }
    public float getPulseAnaerobicPercentValue() {
        return pulseAnaerobicPercentValue; }
    public PulseTrainingContractModel setPulseAnaerobicPercentValue(float pulseAnaerobicPercentValue) {
        this.pulseAnaerobicPercentValue = pulseAnaerobicPercentValue;
        return this;
    }
    public long getPulseAnaerobicTime() {
        return pulseAnaerobicTime;
    }
    public PulseTrainingContractModel setPulseAnaerobicTime(long pulseAnaerobicTime) {
        this.pulseAnaerobicTime = pulseAnaerobicTime;
        return this;
    }
    public String getPulseAnaerobicTimeText() {
        return pulseAnaerobicTimeText;
    }
    public PulseTrainingContractModel setPulseAnaerobicTimeText(String pulseAnaerobicTimeText) {
        this.pulseAnaerobicTimeText = pulseAnaerobicTimeText;
        return this;
    }
    public String getPulseFatBurningPercent() {
        return pulseFatBurningPercent;
    }
    public PulseTrainingContractModel setPulseFatBurningPercent(String pulseFatBurningPercent) {
        this.pulseFatBurningPercent = pulseFatBurningPercent;
        return this;
    }
    public float getPulseFatBurningPercentValue() {
        return pulseFatBurningPercentValue;
    }
    public PulseTrainingContractModel setPulseFatBurningPercentValue(float pulseFatBurningPercentValue) {
        this.pulseFatBurningPercentValue = pulseFatBurningPercentValue;
        return this;
    }
    public long getPulseFatBurningTime() {
        return pulseFatBurningTime;
    }
    public PulseTrainingContractModel setPulseFatBurningTime(long pulseFatBurningTime) {
        this.pulseFatBurningTime = pulseFatBurningTime;
        return this;
    }
    public String getPulseFatBurningTimeText() {
        return pulseFatBurningTimeText;
    }
    public PulseTrainingContractModel setPulseFatBurningTimeText(String pulseFatBurningTimeText) {
        this.pulseFatBurningTimeText = pulseFatBurningTimeText;
        return this;
    }
    public String getPulseMaxPercent() {
        return pulseMaxPercent; }
    public PulseTrainingContractModel setPulseMaxPercent(String pulseMaxPercent) {
        this.pulseMaxPercent = pulseMaxPercent;
        return this;
    }
    public float getPulseMaxPercentValue() {
        return pulseMaxPercentValue;
    }
    public PulseTrainingContractModel setPulseMaxPercentValue(float pulseMaxPercentValue) {
        this.pulseMaxPercentValue = pulseMaxPercentValue;
        return this;
    }
    public long getPulseMaxTime() {
        return pulseMaxTime;
    }
    public PulseTrainingContractModel setPulseMaxTime(long pulseMaxTime) {
        this.pulseMaxTime = pulseMaxTime;
        return this;
    }
    public String getPulseMaxTimeText() {
        return pulseMaxTimeText; }
    public PulseTrainingContractModel setPulseMaxTimeText(String pulseMaxTimeText) {
        this.pulseMaxTimeText = pulseMaxTimeText;
        return this;
    }
    public String getPulseMediumPercent() {
        return pulseMediumPercent;
    }
    public PulseTrainingContractModel setPulseMediumPercent(String pulseMediumPercent) {
        this.pulseMediumPercent = pulseMediumPercent;
        return this;
    }
    public float getPulseMediumPercentValue() {
        return pulseMediumPercentValue;
    }
    public PulseTrainingContractModel setPulseMediumPercentValue(float pulseMediumPercentValue) {
        this.pulseMediumPercentValue = pulseMediumPercentValue;
        return this;
    }
    public long getPulseMediumTime() {
        return pulseMediumTime;
    }
    public PulseTrainingContractModel setPulseMediumTime(long pulseMediumTime) {
        this.pulseMediumTime = pulseMediumTime;
        return this;
    }
    public String getPulseMediumTimeText() {
        return pulseMediumTimeText;  }
    public PulseTrainingContractModel setPulseMediumTimeText(String pulseMediumTimeText) {
        this.pulseMediumTimeText = pulseMediumTimeText;
        return this;
    }
    public String getPulseRestPercent() {
        return pulseRestPercent;   }
    public PulseTrainingContractModel setPulseRestPercent(String pulseRestPercent) {
        this.pulseRestPercent = pulseRestPercent;
        return this;
    }
    public float getPulseRestPercentValue() {
        return pulseRestPercentValue;
    }
    public PulseTrainingContractModel setPulseRestPercentValue(float pulseRestPercentValue) {
        this.pulseRestPercentValue = pulseRestPercentValue;
        return this;
    }
    public long getPulseRestTime() {
        return pulseRestTime;
    }
    public PulseTrainingContractModel setPulseRestTime(long pulseRestTime) {
        this.pulseRestTime = pulseRestTime;
        return this;
    }
    public String getPulseRestTimeText() {
        return pulseRestTimeText;
    }
    public PulseTrainingContractModel setPulseRestTimeText(String pulseRestTimeText) {
        this.pulseRestTimeText = pulseRestTimeText;
        return this;
    }
    /**
     * Returns the stored type, which is walking unless a setter replaced it.
     */
    public PulseTrainingType getPulseTrainingType() {
        return mPulseTrainingType;
    }

    /**
     * Stores the argument as given, null included, replacing the walking default.
     */
    public PulseTrainingContractModel setPulseTrainingType(PulseTrainingType pulseTrainingType) {
        mPulseTrainingType = pulseTrainingType;
        return this;
    }

    public long getSteps() {
        return steps;
    }
    public PulseTrainingContractModel setSteps(long steps) {
        this.steps = steps;
        return this;
    }

    public long getTimeID() {
        return timeID;
    }
    /**
     * Drops the last three digits by integer division and multiplies back: 1234567 becomes
     * 1234000. Java division truncates toward zero, so a negative input such as -1500 becomes
     * -1000.
     */
    public PulseTrainingContractModel setTimeID(long time) {
        this.timeID = time/1000 * 1000;
        return this;
    }
    public String getTimeIDFull() {
        return timeIDFull;
    }
    public PulseTrainingContractModel setTimeIDFull(String timeIDFull) {
        this.timeIDFull = timeIDFull;
        return this;
    }
    public String getTimeIDShort() {
        return timeIDShort;
    }
    public PulseTrainingContractModel setTimeIDShort(String timeIDShort) {
        this.timeIDShort = timeIDShort;
        return this;
    }
    /**
     * Returns the raw int flag rather than a boolean, so callers compare it themselves.
     */
    public int isActive() {
        return isActive;
    }
    /**
     * Sets the same isActive field that isActive() reads, although the method name differs from
     * the field name.
     */
    public PulseTrainingContractModel setActive(int active) {
        isActive = active;
        return this;
    }
}

/*
 * Holder for pulse summary figures: sum, min, max and their positions, an average, per-zone times
 * and percentages, a count and a list of values. Nothing here computes or checks these figures.
 * Each setter only stores its argument and returns this for chaining, so keeping related fields
 * consistent is up to whoever fills the object.
 */
package com.quadaza.archClean.data.storage.pulse_contract.model;

import java.util.List;

public class PulseMainModel {
    /**
     * getIntent only calls the default constructor, which stays public, so new PulseMainModel()
     * gives the same result.
     */
    public static PulseMainModel getIntent(){
        return new PulseMainModel();
    }
    /**
     * Until set, every int and float field is zero, so a zero read back cannot tell an unset value
     * from a real zero.
     */
    private int sum;
    private int min;
    private int max;
    private int posMin;
    private int posMax;
    /**
     * avg is stored, not derived: setting sum and count does not update it, and setting avg does
     * not change them.
     */
    private int avg;

    /**
     * The six time fields are ints and the six percent fields are floats, with no link enforced
     * between a time and its percent.
     */
    private int timeFat;
    private int timeAerobic;
    private int timeAnaerobic;
    private int timeMild;
    private int timePeace;
    private int timeMax;

    /**
     * Nothing here makes the six percentages add up to any total.
     */
    private float percentFat;
    private float percentAerobic;
    private float percentAnaerobic;
    private float percentMild;
    private float percentPeace;
    private float percentMax;
    private int count;
    /**
     * list starts null, so getList returns null until setList is called.
     */
    private List<Integer> list;

    public int getAvg() {
        return avg;
    }

    public PulseMainModel setAvg(int avg) {
        this.avg = avg;
        return this;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is independent of list: setList does not change it, so the two can disagree.
     */
    public PulseMainModel setCount(int count) {
        this.count = count;
        return this;
    }

    public List<Integer> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getList.
     */
    public PulseMainModel setList(List<Integer> list) {
        this.list = list;
        return this;
    }

    public int getMax() {
        return max;
    }

    public PulseMainModel setMax(int max) {
        this.max = max;
        return this;
    }

    public int getMin() {
        return min;
    }

    public PulseMainModel setMin(int min) {
        this.min = min;
        return this;
    }

    public float getPercentAerobic() {
        return percentAerobic;
    }

    public PulseMainModel setPercentAerobic(float percentAerobic) {
        this.percentAerobic = percentAerobic;
        return this;
    }

    public float getPercentAnaerobic() {
        return percentAnaerobic;
    }

    public PulseMainModel setPercentAnaerobic(float percentAnaerobic) {
        this.percentAnaerobic = percentAnaerobic;
        return this;
    }

    public float getPercentFat() {
        return percentFat;
    }

    public PulseMainModel setPercentFat(float percentFat) {
        this.percentFat = percentFat;
        return this;
    }

    public float getPercentMax() {
        return percentMax;
    }

    public PulseMainModel setPercentMax(float percentMax) {
        this.percentMax = percentMax;
        return this;
    }

    public float getPercentMild() {
        return percentMild;
    }

    public PulseMainModel setPercentMild(float percentMild) {
        this.percentMild = percentMild;
        return this;
    }

    public float getPercentPeace() {
        return percentPeace;
    }

    public PulseMainModel setPercentPeace(float percentPeace) {
        this.percentPeace = percentPeace;
        return this;
    }

    public int getPosMax() {
        return posMax;
    }

    public PulseMainModel setPosMax(int posMax) {
        this.posMax = posMax;
        return this;
    }

    public int getPosMin() {
        return posMin;
    }

    public PulseMainModel setPosMin(int posMin) {
        this.posMin = posMin;
        return this;
    }

    public int getSum() {
        return sum;
    }

    public PulseMainModel setSum(int sum) {
        this.sum = sum;
        return this;
    }

    public int getTimeAerobic() {
        return timeAerobic;
    }

    public PulseMainModel setTimeAerobic(int timeAerobic) {
        this.timeAerobic = timeAerobic;
        return this;
    }

    public int getTimeAnaerobic() {
        return timeAnaerobic;
    }

    public PulseMainModel setTimeAnaerobic(int timeAnaerobic) {
        this.timeAnaerobic = timeAnaerobic;
        return this;
    }

    public int getTimeFat() {
        return timeFat;
    }

    public PulseMainModel setTimeFat(int timeFat) {
        this.timeFat = timeFat;
        return this;
    }

    public int getTimeMax() {
        return timeMax;
    }

    public PulseMainModel setTimeMax(int timeMax) {
        this.timeMax = timeMax;
        return this;
    }

    public int getTimeMild() {
        return timeMild;
    }

    public PulseMainModel setTimeMild(int timeMild) {
        this.timeMild = timeMild;
        return this;
    }

    public int getTimePeace() {
        return timePeace;
    }

    public PulseMainModel setTimePeace(int timePeace) {
        this.timePeace = timePeace;
        return this;
    }
}

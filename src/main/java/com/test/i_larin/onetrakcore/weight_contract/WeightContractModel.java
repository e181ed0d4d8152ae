/*
 * Holds one weight reading as a mutable bean. It stores a float value, a start timestamp and a
 * change stamp, and toString prints all three raw.
 */
package com.test.i_larin.onetrakcore.weight_contract;

public class WeightContractModel {

    private float value;
    private long timestumpStart;
    private long change;

    /**
     * This two-argument form leaves change at 0.
     */
    public WeightContractModel(float value, long timestumpStart) {
        this.value = value;
        this.timestumpStart = timestumpStart;
    }

    /**
     * Leaves the value and both stamps at zero for the setters to fill.
     */
    public WeightContractModel() {

    }

    /**
     * Sets all three fields, storing the timestump argument as timestumpStart.
     */
    public WeightContractModel(float value, long timestump, long change) {
        this.value = value;
        this.timestumpStart = timestump;
        this.change = change;
    }

    public long getChange() {
        return change;
    }

    public void setChange(long change) {
        this.change = change;
    }

    public long getTimestumpStart() {
        return timestumpStart;
    }

    public void setTimestumpStart(long timestumpStart) {
        this.timestumpStart = timestumpStart;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The timestamps print as raw numbers, with no date formatting, unlike
        // TargetContractModel.
        return "WeightContractModel{" +
                "value=" + value +
                ", timestumpStart=" + timestumpStart +
                ", change=" + change +
                '}';
    }
}

/*
 * Plain mutable holder for one height record: a float value, a start timestamp and a change
 * timestamp, filled through the constructor or through setters.
 */
package com.quadaza.archClean.data.storage.height_contract;

public class HeightContractModel {
    private long timestumpStart;
    private float value;
    private long change;

    public HeightContractModel() {
    }

    /**
     * Arguments run value, start, change, which differs from the field order, so positional calls
     * must follow this list.
     */
    public HeightContractModel(float value, long timestumpStart, long change) {
        this.value = value;
        this.timestumpStart = timestumpStart;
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
}

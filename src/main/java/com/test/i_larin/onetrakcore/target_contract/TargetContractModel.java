/*
 * Holds one target as a mutable bean. It stores a TargetType, an integer value, a
 * ProgressCaloriesModel, a start timestamp and a change stamp, each with a getter and setter.
 * toString prints the start both as a raw number and as a formatted date.
 */
package com.test.i_larin.onetrakcore.target_contract;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TargetContractModel {
    private TargetType mType;
    private int value;
    private ProgressCaloriesModel valueProgressCalories;
    private long timestumpStart;
    private long change;

    /**
     * Leaves the type and the calories model null and the numeric fields at zero until setters
     * fill them.
     */
    public TargetContractModel() {

    }


    /**
     * The timestumpTarget argument is stored as timestumpStart.
     */
    public TargetContractModel(TargetType mType, int value, ProgressCaloriesModel valueProgressCalories, long timestumpTarget, long change) {
        this.mType = mType;
        this.value = value;
        this.valueProgressCalories = valueProgressCalories;
        this.timestumpStart = timestumpTarget;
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

    public void setTimestumpStart(long timestumpTarget) {
        this.timestumpStart = timestumpTarget;
    }

    public TargetType getType() {
        return mType;
    }

    public void setType(TargetType mType) {
        this.mType = mType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public ProgressCaloriesModel getValueProgressCalories() {
        return valueProgressCalories;
    }

    public void setValueProgressCalories(ProgressCaloriesModel valueProgressCalories) {
        this.valueProgressCalories = valueProgressCalories;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call. Passing the long to format treats it as
        // milliseconds since the epoch, rendered in the default time zone and locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        // The raw and formatted start both appear under the label timestumpStart, raw first.
        return "TargetContractModel{" +
                "mType=" + mType +
                ", value=" + value +
                ", valueProgressCalories=" + valueProgressCalories +
                ", timestumpStart=" + timestumpStart +
                ", timestumpStart=" + simpleDateformat.format(timestumpStart) +
                ", change=" + change +
                '}';
    }
}

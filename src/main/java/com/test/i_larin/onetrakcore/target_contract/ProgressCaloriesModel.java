/*
 * Holds a weight goal as a ProgressCaloriesType with separate lose and gain values, and
 * getCurrentValue picks the value that matches the goal.
 */
package com.test.i_larin.onetrakcore.target_contract;

import android.support.annotation.Keep;

@Keep
public class ProgressCaloriesModel {
    /**
     * The sole constructor always overwrites this SUPPORTWEIGHT default with its argument, which
     * may be null.
     */
    private ProgressCaloriesType goalsProgressWeight = ProgressCaloriesType.SUPPORTWEIGHT;
    //Похудение значение
    private int valueLuse;
    //Увеличение  значение
    private int valueGain;

    public ProgressCaloriesModel(ProgressCaloriesType goalsProgressWeight, int valueLuse, int valueGain) {
        this.goalsProgressWeight = goalsProgressWeight;
        this.valueLuse = valueLuse;
        this.valueGain = valueGain;
    }

    /**
     * LOSEWEIGHT returns valueLuse and GAINWEIGHT returns valueGain. SUPPORTWEIGHT or a null goal
     * falls through to 0. For example, with goal GAINWEIGHT, lose 300 and gain 500, the result is
     * 500.
     */
    public int getCurrentValue() {
        if (goalsProgressWeight == ProgressCaloriesType.LOSEWEIGHT)
            return valueLuse;
        else if (goalsProgressWeight == ProgressCaloriesType.GAINWEIGHT)
            return valueGain;
        return 0;
    }

    public ProgressCaloriesType getGoalsProgressWeight() {
        return goalsProgressWeight;
    }

    public void setGoalsProgressWeight(ProgressCaloriesType goalsProgressWeight) {
        this.goalsProgressWeight = goalsProgressWeight;
    }

    public int getValueGain() {
        return valueGain;
    }

    public void setValueGain(int valueGain) {
        this.valueGain = valueGain;
    }

    public int getValueLuse() {
        return valueLuse;
    }

    public void setValueLuse(int valueLuse) {
        this.valueLuse = valueLuse;
    }


}

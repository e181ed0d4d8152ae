/*
 * Holds a weight goal as plain text together with separate lose and gain values, each with a
 * getter and setter; ProgressCaloriesModel carries the same data with the goal as a
 * ProgressCaloriesType enum.
 */
package com.test.i_larin.onetrakcore.target_contract;

import android.support.annotation.Keep;

@Keep
public class ProgressCaloriesJsonModel {

    /**
     * The only constructor assigns this field, so the "loseweight" default never survives
     * construction.
     */
    String goalsProgressWeight = "loseweight";
    //Похудение значение
    int valueLuse;
    //Увеличение  значение
    int valueGain;

    public ProgressCaloriesJsonModel(String goalsProgressWeight, int valueLuse, int valueGain) {
        this.goalsProgressWeight = goalsProgressWeight;
        this.valueLuse = valueLuse;
        this.valueGain = valueGain;
    }

    public String getGoalsProgressWeight() {
        return goalsProgressWeight;
    }

    public void setGoalsProgressWeight(String goalsProgressWeight) {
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

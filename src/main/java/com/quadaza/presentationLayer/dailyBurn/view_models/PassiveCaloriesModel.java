/*
 * Holds calories and durations for waking and for sleep, and derives a passive total plus styled
 * labels. The total is the plain sum of the two calorie fields, offered both as an int and as text
 * without a unit.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class PassiveCaloriesModel {

    private int caloriesInWaking;
    private int caloriesInSleep;
    private int wakingTime;
    private int sleepTime;

    /**
     * Arguments give both calorie values first (waking, then sleep), then both times in the same
     * order.
     */
    public PassiveCaloriesModel(int caloriesInWaking, int caloriesInSleep, int wakingTime, int sleepTime) {

        this.caloriesInWaking = caloriesInWaking;
        this.caloriesInSleep = caloriesInSleep;
        this.wakingTime = wakingTime;
        this.sleepTime = sleepTime;
    }

    public int getCaloriesInSleep() {
        return caloriesInSleep;
    }

    public void setCaloriesInSleep(int caloriesInSleep) {
        this.caloriesInSleep = caloriesInSleep;
    }

    public int getCaloriesInWaking() {
        return caloriesInWaking;
    }

    public void setCaloriesInWaking(int caloriesInWaking) {
        this.caloriesInWaking = caloriesInWaking;
    }

    /**
     * Shrinks the last four characters, the unit, to 75% size, as the activity labels do. Sleep
     * 420 gives "420 ккал", and indices 4 to 8 are reduced.
     */
    public SpannableString getFormattedCaloriesInSleep(){
        String caloriesInSleepStr = String.valueOf(caloriesInSleep) + " ккал";
        SpannableString spanString = new SpannableString(caloriesInSleepStr);
        spanString.setSpan(new RelativeSizeSpan(0.75f), caloriesInSleepStr.length() - 4, caloriesInSleepStr.length(), 0);
        return spanString;
    }

    public SpannableString getFormattedCaloriesInWaking(){
        String caloriesInWakingStr = String.valueOf(caloriesInWaking) + " ккал";
        SpannableString spanString = new SpannableString(caloriesInWakingStr);
        spanString.setSpan(new RelativeSizeSpan(0.75f), caloriesInWakingStr.length() - 4, caloriesInWakingStr.length(), 0);
        return spanString;
    }

    /**
     * Returns the same sum as getTotalPassiveCalories as bare digits; waking 1100 and sleep 420
     * give "1520".
     */
    public String getFormattedTotalPassiveCalories(){
        return String.valueOf(caloriesInSleep + caloriesInWaking);
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getTotalPassiveCalories(){
        return caloriesInWaking+caloriesInSleep;
    }

    public int getWakingTime() {
        return wakingTime;
    }

    public void setWakingTime(int wakingTime) {
        this.wakingTime = wakingTime;
    }

}

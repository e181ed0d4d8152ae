package com.quadaza.archClean.presentation.calories.models_view;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

/**
 * Passive calories for one day, split into waking and sleep. totalCalories can only be set through
 * a constructor and is not checked against caloriesInWaking + caloriesInSleep.
 */
public class PassiveCaloriesModel {

    private int totalCalories;

    private int caloriesInWaking;
    private int caloriesInSleep;

    private int wakingTime;
    private int sleepTime;

    /**
     * Minutes from the start of the day, per the constructor docs. No range is enforced, and
     * nothing checks that the start comes before the end.
     */
    private int startDayTimeInMins;
    private int endDayTimeInMins;

    /**
     * @param caloriesInWaking Колличество калорий за бодрствование
     * @param caloriesInSleep Колличество калорий за время сна
     * @param totalCalories Общее колличество пассивных калорий за дней
     * @param wakingTime Колличество минут в дне, отведенное бодрствованию
     * @param sleepTime Колличество минут в дне, отведенное сну
     * @param startDayTimeInMins Время начала дня в минутах от начала дня
     * @param endDayTimeInMins Время конца дня в минутах от начала дня
     * */
    public PassiveCaloriesModel(int caloriesInWaking, int caloriesInSleep, int totalCalories, int wakingTime, int sleepTime, int startDayTimeInMins, int endDayTimeInMins) {
        this.caloriesInWaking = caloriesInWaking;
        this.caloriesInSleep = caloriesInSleep;
        this.totalCalories = totalCalories;
        this.wakingTime = wakingTime;
        this.sleepTime = sleepTime;
        this.startDayTimeInMins = startDayTimeInMins;
        this.endDayTimeInMins = endDayTimeInMins;
    }

    /**
     * @param caloriesInWaking Колличество калорий за бодрствование
     * @param caloriesInSleep Колличество калорий за время сна
     * @param totalCalories Общее колличество пассивных калорий за дней
     * @param wakingTime Колличество минут в дне, отведенное бодрствованию
     * @param sleepTime Колличество минут в дне, отведенное сну
     * */
    public PassiveCaloriesModel(int caloriesInWaking, int caloriesInSleep, int totalCalories, int wakingTime, int sleepTime) {
        // This constructor leaves startDayTimeInMins and endDayTimeInMins at 0.
        this.caloriesInWaking = caloriesInWaking;
        this.caloriesInSleep = caloriesInSleep;
        this.totalCalories = totalCalories;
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

    public int getEndDayTimeInMins() {
        return endDayTimeInMins;
    }

    public void setEndDayTimeInMins(int endDayTimeInMins) {
        this.endDayTimeInMins = endDayTimeInMins;
    }

    /**
     * Integer text with no unit, unlike the sleep and waking getters below.
     */
    public String getFormattedTotalPassiveCalories() {
        return String.valueOf(totalCalories);
    }

    /**
     * The unit "ккал" (the last four characters) is shrunk to 75%: 350 -> "350 ккал", length 8,
     * span 4..8. The unit must stay four characters long; the waking getter relies on the same
     * rule.
     */
    public SpannableString getFormattedCaloriesInSleep() {
        String str = String.valueOf(caloriesInSleep) + " ккал";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), str.length() - 4, str.length(), 0);
        return spannableString;
    }

    public SpannableString getFormattedCaloriesInWaking() {
        String str = String.valueOf(caloriesInWaking) + " ккал";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), str.length() - 4, str.length(), 0);
        return spannableString;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getStartDayTimeInMins() {
        return startDayTimeInMins;
    }

    public void setStartDayTimeInMins(int startDayTimeInMins) {
        this.startDayTimeInMins = startDayTimeInMins;
    }

    public int getTotalPassiveCalories() {
        return totalCalories;
    }

    public int getWakingTime() {
        return wakingTime;
    }

    public void setWakingTime(int wakingTime) {
        this.wakingTime = wakingTime;
    }
}

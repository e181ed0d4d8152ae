/*
 * Holds one day's calorie balance for display: a balance model, an optional nutrients breakdown
 * and three integer calorie counts (active, passive, burned from exercises). The presenter reads
 * its getters to fill the view. The three formatted getters turn a count into styled text whose
 * unit suffix is drawn smaller.
 */
package com.quadaza.archClean.presentation.caloriesBalance.models_views;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;

public class CaloriesBalanceModelView {
    /**
     * May be null; the presenter then hides the nutrients section instead of showing it.
     */
    private NutrientsBalanceModel nutrientsBalanceModel;
    private int activeCalories;
    private BalanceCaloriesModel balanceCaloriesModel;
    /**
     * Not set by the four-argument constructor, so it stays 0 unless setBurnedFromExercises is
     * called.
     */
    private int burnedFromExercises;
    private int passiveCalories;

    public CaloriesBalanceModelView() {
    }

    public CaloriesBalanceModelView(BalanceCaloriesModel balanceCaloriesModel, NutrientsBalanceModel nutrientsBalanceModel, int activeCalories, int passiveCalories) {
        this.balanceCaloriesModel = balanceCaloriesModel;
        this.nutrientsBalanceModel = nutrientsBalanceModel;
        this.activeCalories = activeCalories;
        this.passiveCalories = passiveCalories;
    }

    public int getActiveCalories() {
        return activeCalories;
    }

    public void setActiveCalories(int activeCalories) {
        this.activeCalories = activeCalories;
    }

    public BalanceCaloriesModel getBalanceCaloriesModel() {
        return balanceCaloriesModel;
    }

    public void setBalanceCaloriesModel(BalanceCaloriesModel balanceCaloriesModel) {
        this.balanceCaloriesModel = balanceCaloriesModel;
    }

    public int getBurnedFromExercises() {
        return burnedFromExercises;
    }

    public void setBurnedFromExercises(int burnedFromExercises) {
        this.burnedFromExercises = burnedFromExercises;
    }

    /**
     * Appends a space and the four-letter unit, then scales only the last four characters to 75%
     * size. For 1200 the text has nine characters, so the span covers indices 5 to 9. The offset
     * depends on the unit being exactly four characters long.
     */
    public SpannableString getFormattedActiveCalories() {
        String allCal = String.valueOf(getActiveCalories()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    /**
     * Same layout as the active-calorie text, built from burnedFromExercises, which is 0 unless
     * set explicitly.
     */
    public SpannableString getFormattedExercisesCalories() {
        String allCal = String.valueOf(getBurnedFromExercises()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    public SpannableString getFormattedPassiveCalories() {
        String allCal = String.valueOf(getPassiveCalories()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    public NutrientsBalanceModel getNutrientsBalanceModel() {
        return nutrientsBalanceModel;
    }

    public void setNutrientsBalanceModel(NutrientsBalanceModel nutrientsBalanceModel) {
        this.nutrientsBalanceModel = nutrientsBalanceModel;
    }

    public int getPassiveCalories() {
        return passiveCalories;
    }

    public void setPassiveCalories(int passiveCalories) {
        this.passiveCalories = passiveCalories;
    }
}

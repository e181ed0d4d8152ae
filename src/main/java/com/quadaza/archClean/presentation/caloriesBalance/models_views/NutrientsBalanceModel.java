/*
 * Carries per-macronutrient calorie amounts and their percentage shares, and turns them into
 * display text. Calorie values become styled text with a smaller unit suffix. Percentages become
 * plain strings ending in a space and a percent sign. Both go through one shared formatter that
 * keeps at most two decimals. Percentages are reachable only through their formatted getters.
 */
package com.quadaza.archClean.presentation.caloriesBalance.models_views;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;

public class NutrientsBalanceModel {
    /**
     * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros, so 12.5f
     * prints as 12.5 and 10.0f as 10. The decimal separator follows the default locale.
     */
    DecimalFormat myFormatter = new DecimalFormat("#.##");
    private float fatsCalories;
    private float carbohydratesCalories;
    private float proteinsCalories;
    private float proteinsPercentage;
    private float carbohydratesPercentage;
    private float fatsPercentage;

    public NutrientsBalanceModel(float fatsCalories, float carbohydratesCalories, float proteinsCalories, float proteinsPercentage, float carbohydratesPercentage, float fatsPercentage) {
        this.fatsCalories = fatsCalories;
        this.carbohydratesCalories = carbohydratesCalories;
        this.proteinsCalories = proteinsCalories;
        this.proteinsPercentage = proteinsPercentage;
        this.carbohydratesPercentage = carbohydratesPercentage;
        this.fatsPercentage = fatsPercentage;
    }

    public float getCarbohydratesCalories() {
        return carbohydratesCalories;
    }

    public float getFatsCalories() {
        return fatsCalories;
    }

    /**
     * Formats with at most two decimals, then shrinks the last four characters, the unit, to 75%.
     * For 45.678f the text reads 45.68, then a space and the unit.
     */
    public SpannableString getFormattedCarbohydratesCalories() {
        String allCal = myFormatter.format(getCarbohydratesCalories()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    /**
     * No span here: the result is a plain String, e.g. 33.33 % for 33.333f.
     */
    public String getFormattedCarbohydratesPercentage() {
        return myFormatter.format(getCarbohydratesPercentage()) + " " + "%";
    }

    public SpannableString getFormattedFatsCalories() {
        String allCal = myFormatter.format(getFatsCalories()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    public String getFormattedFatsPercentage() {
        return myFormatter.format(getFatsPercentage()) + " " + "%";
    }

    public SpannableString getFormattedProteinsCalories() {
        String allCal = myFormatter.format(getProteinsCalories()) + " " + "ккал";
        SpannableString spannableString = new SpannableString(allCal);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), allCal.length() - 4, allCal.length(), 0);
        return spannableString;
    }

    public String getFormattedProteinsPercentage() {
        return myFormatter.format(getProteinsPercentage()) + " " + "%";
    }

    public float getProteinsCalories() {
        return proteinsCalories;
    }

    /**
     * Private, so callers see only the formatted percentage text.
     */
    private float getCarbohydratesPercentage() {
        return carbohydratesPercentage;
    }

    private float getFatsPercentage() {
        return fatsPercentage;
    }

    private float getProteinsPercentage() {
        return proteinsPercentage;
    }
}

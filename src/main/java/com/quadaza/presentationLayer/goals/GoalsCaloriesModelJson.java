/*
 * Converts the goal screen model to and from the JSON string that is stored for the calorie goal.
 * mapJsonFromVisualData writes the goal type as one of GoalsCaloriesFrg's three strings, alongside
 * the lose and gain percents. mapVisualDataFromJson reads it back and falls back to a default
 * model for a null or empty string. Gson fills the three instance fields by name, so their names
 * are the JSON keys.
 */
package com.quadaza.presentationLayer.goals;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.GAINWEIGHT;
import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_GAIN;
import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_MAINTAIN;
import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_lOSE;
import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.LOSEWEIGHT;
import static com.quadaza.presentationLayer.goals.GoalsCaloriesFrg.SUPPORTWEIGHT;

@Keep
public class GoalsCaloriesModelJson {
    private final static String TAG = "ProgressCaloriesModel";

    String goalsProgressWeight = LOSEWEIGHT;
    /**
     * Holds the lose percent in the same negative form as the screen model, e.g. -20.
     */
    int valueLuse;
    int valueGain;

    public GoalsCaloriesModelJson(String goalsProgressWeight) {
        this.goalsProgressWeight = goalsProgressWeight;
    }

    public GoalsCaloriesModelJson(String goalsProgressWeight, int valueLuse, int valueGain) {
        this.goalsProgressWeight = goalsProgressWeight;
        this.valueLuse = valueLuse;
        this.valueGain = valueGain;
    }

    /**
     * Maintain, with lose -20 and gain 20; both sit inside the seek bar ranges set in
     * GoalsCaloriesFrg.
     */
    public static GoalsCaloriesDataVisual getDefaulGoalsCaloriesDataVisual() {
        return new GoalsCaloriesDataVisual(
                ITEM_TYPE_GOALS_CALORIES_MAINTAIN,
                -20,
                20
        );

    }

    /**
     * Gson skips the static TAG, so this yields goalsProgressWeight supportweight, valueLuse -20
     * and valueGain 20.
     */
    public static String getDefaultJson() {
        return mapJsonFromVisualData(getDefaulGoalsCaloriesDataVisual());
    }


    public static GoalsCaloriesDataVisual mapVisualDataFromJson(String val) {
        if (val != null && !val.equals("")) {

            Gson gson = new GsonBuilder().create();
            GoalsCaloriesModelJson goalsModelJson = gson.fromJson(val, GoalsCaloriesModelJson.class);

            GoalsCaloriesDataVisual v = new GoalsCaloriesDataVisual();
            int goalType = ITEM_TYPE_GOALS_CALORIES_MAINTAIN;

            // any unknown goal other than "support" is treated as losing weight
            if (!goalsModelJson.goalsProgressWeight.equals(SUPPORTWEIGHT)) {
                goalType = ITEM_TYPE_GOALS_CALORIES_lOSE;
            }

            // The explicit lose and gain checks come after the fallback and override it. E.g.
            // gainweight first becomes lose, then gain here.
            if (goalsModelJson.getGoalsProgressWeight().equals(LOSEWEIGHT)) {
                goalType = ITEM_TYPE_GOALS_CALORIES_lOSE;
            }

            if (goalsModelJson.getGoalsProgressWeight().equals(GAINWEIGHT)) {
                goalType = ITEM_TYPE_GOALS_CALORIES_GAIN;
            }

            v.setGoalsCaloriesType(goalType);
            // Both percents are copied whatever the type, so the value for the goal not chosen is
            // kept for when the user switches to it.
            v.setGoalsCaloriesCaloriesGainValue(goalsModelJson.getValueGain());
            v.setGoalsCaloriesCaloriesLoseValue(goalsModelJson.getValueLuse());


            return v;
        } else {
            return getDefaulGoalsCaloriesDataVisual();
        }
    }

    /**
     * Writes the screen model as JSON. A type outside the three constants writes an empty goal
     * string, which mapVisualDataFromJson reads back as lose.
     */
    public static String mapJsonFromVisualData(GoalsCaloriesDataVisual model) {
        String goalsCaloriesType = "";
        switch (model.getGoalsCaloriesType()) {
            case ITEM_TYPE_GOALS_CALORIES_lOSE:
                goalsCaloriesType = LOSEWEIGHT;
                break;
            case ITEM_TYPE_GOALS_CALORIES_MAINTAIN:
                goalsCaloriesType = SUPPORTWEIGHT;
                break;
            case ITEM_TYPE_GOALS_CALORIES_GAIN:
                goalsCaloriesType = GAINWEIGHT;
                break;
        }

        // The lose value is written as stored, negative, so a round trip keeps the sign.
        GoalsCaloriesModelJson caloriesModelJson = new GoalsCaloriesModelJson(
                goalsCaloriesType,
                model.getGoalsCaloriesCaloriesLoseValue(),
                model.getGoalsCaloriesCaloriesGainValue()

        );
        Gson gson = new GsonBuilder().create();
        // toJson already returns a String, so toString changes nothing.
        return gson.toJson(caloriesModelJson).toString();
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

/*
 * Describes one statistics category for display: its string key, icon and color resource ids,
 * name, units, and checked and enabled flags. Static helpers sort the keys into groups: the basic
 * and blood-pressure lists, a mapping to GoalTypes, and checks for which keys have a goal in a
 * table or are not calorie keys. Every helper takes a plain String, so any text can be passed,
 * even though @Categories limits the keys at lint time.
 */
package com.quadaza.domainLayer.statistics.models;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringDef;

import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class CategoryModel {

    /**
     * A lint-only limit on which strings may serve as a category. With SOURCE retention it has no
     * effect at run time, and each new key must be added both here and as a constant below.
     */
    @StringDef({
            NO_CATEGORY,
            STEPS,
            WALKING,
            JUMPS,
            RUN,
            TRAIN_COUNT,
            DISTANCE,
            SLEEP_DEEP,
            SLEEP_LIGHT,
            SLEEP_ACTIVE,
            STEPS_CALORIES,
            BURNED_CALORIES,
            CONSUMED_CALORIES,
            CALORIC_BALANCE,
            PULSE,
            PULSE_HRM,
            PRESSURE,
            WATER,
            WEIGHT,
            SLEEP,
            GLUCOSE,
            SYSTOLIC,
            DIASTOLIC
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Categories {}

    public static final String NO_CATEGORY = "NO_CATEGORY";
    public static final String STEPS = "STEPS";
    public static final String WALKING = "WALKING";
    public static final String JUMPS = "JUMPS";
    public static final String RUN = "RUN";
    public static final String TRAIN_COUNT = "TRAIN_COUNT";
    public static final String DISTANCE = "DISTANCE";
    public static final String SLEEP_DEEP = "SLEEP_DEEP";
    public static final String SLEEP_LIGHT = "SLEEP_LIGHT";
    public static final String SLEEP_ACTIVE = "SLEEP_ACTIVE";
    public static final String STEPS_CALORIES = "STEPS_CALORIES";
    public static final String BURNED_CALORIES = "BURNED_CALORIES";
    public static final String CONSUMED_CALORIES = "CONSUMED_CALORIES";
    public static final String CALORIC_BALANCE = "CALORIC_BALANCE";
    public static final String PULSE = "PULSE";
    public static final String SYSTOLIC = "SYSTOLIC";
    public static final String DIASTOLIC = "DIASTOLIC";
    public static final String PRESSURE = "PRESSURE";
    public static final String WATER = "WATER";
    public static final String WEIGHT = "WEIGHT";
    public static final String PULSE_HRM = "PULSE_HRM";
    public static final String GLUCOSE = "GLUCOSE";
    public static final String SLEEP = "SLEEP";

    /**
     * Holds one of the keys above. Note that setCategory takes a plain String without the
     * annotation.
     */
    @Categories
    private String category;
    @DrawableRes
    private int iconId;
    /**
     * The constructor does not fill this in, so it stays 0 unless setIconDisableId is called.
     */
    @DrawableRes
    private int iconDisableId;
    @ColorRes
    private int colorId;
    private String displayName;
    /**
     * Also not set by the constructor; only setIconTitle sets it.
     */
    private String iconTitle;
    private String units;

    private boolean isChecked;
    /**
     * Enabled by default, and neither constructor changes it.
     */
    private boolean isEnable = true;
    private int id;

    /**
     * Leaves every field at its default, so category, displayName, units and iconTitle are null.
     */
    public CategoryModel() {};

    public CategoryModel(int id, @Categories String category, @DrawableRes int iconId, @ColorRes int colorId, String displayName, String units, boolean isChecked) {
        this.id = id;
        this.category = category;
        this.iconId = iconId;
        this.colorId = colorId;
        this.displayName = displayName;
        this.units = units;
        this.isChecked = isChecked;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIconDisableId() {
        return iconDisableId;
    }

    public void setIconDisableId(int iconDisableId) {
        this.iconDisableId = iconDisableId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove keys. A new list is
     * built on each call.
     */
    public static List<String> getBasic(){

         return Arrays.asList(STEPS,
                 WALKING,
                 JUMPS,
                 RUN,
                 DISTANCE,
                 SLEEP,
                 STEPS_CALORIES,
                 CALORIC_BALANCE,
                 CONSUMED_CALORIES,
                 BURNED_CALORIES,
                 WEIGHT,
                 SLEEP_DEEP,
                 SLEEP_LIGHT,
                 SLEEP_ACTIVE);
    }

    /**
     * The three blood-pressure keys; isBP accepts exactly these.
     */
    public static List<String> getBP(){
        return Arrays.asList(PULSE,
                SYSTOLIC,
                DIASTOLIC);
    }

    /**
     * Returns true for every key, null included, because the argument is never read.
     */
    public static boolean shouldBeNormalized(String category) {
        return true;
    }

    /**
     * Switching on a null String throws NullPointerException. Keys with no goal type, such as
     * WALKING or SLEEP_DEEP, return null.
     */
    public static GoalTypes convertToGoalType(String categoryType) {
        switch (categoryType) {
            case STEPS: return GoalTypes.STEPS;
            case DISTANCE: return GoalTypes.DISTANCE;
            case SLEEP: return GoalTypes.SLEEP;
            case BURNED_CALORIES: return GoalTypes.BURNED_CAL;
            case CALORIC_BALANCE: return GoalTypes.BALANCE_CAL;
            case CONSUMED_CALORIES: return GoalTypes.EATEN_CAL;
            case PULSE: return GoalTypes.PULSE;
            case PRESSURE: return GoalTypes.PRESSURE;
            case WATER: return GoalTypes.WATER;
            case WEIGHT: return GoalTypes.WEIGHT;

            default: return null;
        }
    }

    /**
     * Counts a key as basic unless it is SYSTOLIC, DIASTOLIC, PULSE or WATER. So keys absent from
     * getBasic, such as GLUCOSE or PULSE_HRM, also pass. A null key throws NullPointerException.
     */
    public static boolean isBasic(String type) {
        return !type.equals(SYSTOLIC) && !type.equals(DIASTOLIC) && !type.equals(PULSE) && !type.equals(WATER);
    }

    public static boolean isBP(String type) {
        return type.equals(SYSTOLIC) || type.equals(DIASTOLIC) || type.equals(PULSE);
    }

    /**
     * Only STEPS, DISTANCE, WATER and SLEEP return true. A null key throws NullPointerException
     * from the String switch.
     */
    public static boolean hasGoalInTable(String type){
        switch (type) {
            case STEPS:
            case DISTANCE:
            case WATER:
            case SLEEP:
                return true;
        }
        return false;
    }

    /**
     * Returns false only for the three calorie keys. Any other string returns true, null included,
     * since contains on this list accepts null.
     */
    public static boolean checkIfExceptional(String category) {
        List<String> calories = Arrays.asList(CALORIC_BALANCE, CONSUMED_CALORIES, BURNED_CALORIES);
        return !calories.contains(category);
    }

    /**
     * Leaves out category, id, color and enabled state, so models for different keys can print
     * alike.
     */
    @Override
    public String toString() {
        return "CategoryModel{" +
                "iconId=" + iconId +
                ", name='" + displayName + '\'' +
                ", units='" + units + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}

/*
 * Groups the meal, weight and weight-picker enums with two static lookups that keep no state:
 * getMealTypeById turns an int id into a MealType, and getColorIdByMealType turns a MealType into
 * an Android color int.
 */
package com.test.i_larin.onetrakcore.food_contract;

import android.graphics.Color;

public class FatsecretFoodConstants {

    /**
     * Only the four eating meals get a color. ALL_DAY and WATER fall to the default and yield 0,
     * which Android reads as fully transparent. A null type throws NullPointerException from the
     * enum switch.
     */
    public static int getColorIdByMealType(MealType type){
        switch (type) {
            case BREAKFAST:
                return    Color.parseColor("#ed998e");
            case LUNCH:
                return   Color .parseColor("#df5f5d");
            case DINNER:
                return Color. parseColor("#9f3a3a");
            case SNACK:
                return Color. parseColor("#f4b688");
            default:
                return  0;
        }

    }

    public enum MealType {
        BREAKFAST("Завтрак"), LUNCH("Обед"), DINNER("Ужин"), SNACK("Перекусы"), ALL_DAY("Весь День"), WATER("Вода");

        String title = null;

        MealType(String title) {
            this.title = title;
        }

        public String title() {
            return title;
        }

    }


    public enum WeightType {
        PORTION("порции"), GRAM("граммы");

        String title = null;

        WeightType(String title) {
            this.title = title;
        }

        public String title() {
            return title;
        }

    }


    public enum WeightPikerType {
        GRAM, PORTION
    }

    /**
     * Ids 1 to 5 map to the listed types. Every other id, such as 0 or 6, yields ALL_DAY, which
     * has no id of its own.
     */
    public static MealType getMealTypeById(int mealTypeId) {
        switch (mealTypeId) {
            case 1:
                return MealType.BREAKFAST;
            case 2:
                return MealType.LUNCH;
            case 3:
                return MealType.DINNER;
            case 4:
                return MealType.SNACK;
            case 5:
                return MealType.WATER;
            default:
                return MealType.ALL_DAY;

        }
    }
}

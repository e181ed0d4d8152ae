/*
 * Mutable holder for one String value, set by the constructor and replaceable through the setter;
 * nothing here parses or checks it.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

public class ModelBlockInfoCalories {

    /**
     * Package-private, so classes in the same package can read it directly.
     */
    String caloriesBurningCalories;

    public ModelBlockInfoCalories(String caloriesBurningCalories) {
        this.caloriesBurningCalories = caloriesBurningCalories;
    }

    public String getCaloriesBurningCalories() {
        return caloriesBurningCalories;
    }

    public void setCaloriesBurningCalories(String caloriesBurningCalories) {
        this.caloriesBurningCalories = caloriesBurningCalories;
    }

}

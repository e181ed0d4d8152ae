package com.quadaza.archClean.presentation.food.utils;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models.FoodCaloryEatingModel;

import java.util.List;

/**
 * Static helpers for each entry's share of the calories in a list.
 */
public abstract class FoodCalculator {

  /**
   * Calculate percent of the value for the item position from the list
   */
  public static float calculatePercentage(List<FoodCaloryEatingModel> items,
                                          int position) {

    //  calculate percent for product
    float curValuePercentage = 0;
    // A zero total returns 0 instead of dividing. An empty list therefore returns 0 without
    // reading position.
    float totalCountCalories = calculateTotal(items);

    if (totalCountCalories != 0) {
      float caloryCount = (float) items.get(position).getCaloryCount();
      curValuePercentage = calculatePercentage(caloryCount, totalCountCalories);
    }
    return curValuePercentage;
  }

  /**
   * Calculate total sum of the value
   */
  public static float calculateTotal(List<FoodCaloryEatingModel> items) {
    // Summed in double and narrowed to float once at the end.
    double totalCountCalories = 0;
    for (FoodCaloryEatingModel foodCaloryEatingModel : items) {
      totalCountCalories += foodCaloryEatingModel.getCaloryCount();
    }
    return (float) totalCountCalories;
  }

  /**
   * Calculate percent of the value
   */
  public static float calculatePercentage(float caloryCount,
                                          float totalCountCalorie) {
    // Example: 150 of 600 gives 25.0. With a zero total, float division yields Infinity or NaN.
    return 100 * caloryCount / totalCountCalorie;
  }
}

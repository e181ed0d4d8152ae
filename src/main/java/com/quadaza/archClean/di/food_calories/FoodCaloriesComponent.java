/*
 * Dagger subcomponent under FoodScope that builds the FoodCaloriesModule bindings and injects them
 * into the injectable members of a FoodCaloriesFrg.
 */
package com.quadaza.archClean.di.food_calories;

import com.quadaza.archClean.di.food.FoodScope;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.FoodCaloriesFrg;

import dagger.Subcomponent;

@FoodScope
@Subcomponent(modules = {FoodCaloriesModule.class})
public interface FoodCaloriesComponent{
    void inject(FoodCaloriesFrg foodCaloriesFrg);
}

/*
 * Dagger subcomponent, scoped by ConsumedCaloriesScope and built from ConsumedCaloriesModule, that
 * injects dependencies into a FoodConsumedCaloriesFrg.
 */
package com.quadaza.archClean.di.consumed_calories;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;

import dagger.Subcomponent;

@ConsumedCaloriesScope
@Subcomponent(modules = ConsumedCaloriesModule.class)
public interface ConsumedCaloriesComponent {
    void inject(FoodConsumedCaloriesFrg consumedCaloriesFrg);
}

/*
 * Dagger subcomponent under FoodScope that builds the FoodNutrientsModule bindings and injects
 * them into the injectable members of a FoodNutrientsFrg.
 */
package com.quadaza.archClean.di.food_nutrients;

import com.quadaza.archClean.di.food.FoodScope;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.FoodNutrientsFrg;

import dagger.Subcomponent;

@FoodScope
@Subcomponent(modules = FoodNutrientsModule.class)
public interface IFoodNutrientsComponent {

    void inject(FoodNutrientsFrg foodNutrientsFrg);

}

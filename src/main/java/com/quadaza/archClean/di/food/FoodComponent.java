/*
 * A child component that carries FoodModule's FoodScope bindings. Its two inject methods fill the
 * injectable members of FoodMealFragment and FoodCatalogItemFrg.
 */
package com.quadaza.archClean.di.food;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.FoodMealFragment;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemFrg;

import dagger.Subcomponent;

@FoodScope
@Subcomponent(
    modules = FoodModule.class
)
public interface FoodComponent {

    void inject(FoodMealFragment frg);

    void inject(FoodCatalogItemFrg frg);

}

/*
 * Sets FoodNutrientsFrg's foodNutrientsPresenter field by asking the held Provider for a value on
 * every injection. The field is assigned directly, which works only because it is package-private
 * and this class is in the fragment's package.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.IFoodNutrientsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodNutrientsFrg_MembersInjector
        implements MembersInjector<FoodNutrientsFrg> {
  private final Provider<IFoodNutrientsPresenter> foodNutrientsPresenterProvider;

  public FoodNutrientsFrg_MembersInjector(
      Provider<IFoodNutrientsPresenter> foodNutrientsPresenterProvider) {
    this.foodNutrientsPresenterProvider = foodNutrientsPresenterProvider;
  }

  /**
   * A factory that matches the constructor and returns the interface type.
   */
  public static MembersInjector<FoodNutrientsFrg> create(
      Provider<IFoodNutrientsPresenter> foodNutrientsPresenterProvider) {
    return new FoodNutrientsFrg_MembersInjector(foodNutrientsPresenterProvider);
  }

  @Override
  public void injectMembers(FoodNutrientsFrg instance) {
    // A null target is rejected before the provider is asked, so the provider is never called for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.foodNutrientsPresenter = foodNutrientsPresenterProvider.get();
  }

  /**
   * A static single-field variant without the null check, so a null instance fails at the field
   * access.
   */
  public static void injectFoodNutrientsPresenter(
      FoodNutrientsFrg instance,
      Provider<IFoodNutrientsPresenter> foodNutrientsPresenterProvider) {
    instance.foodNutrientsPresenter = foodNutrientsPresenterProvider.get();
  }
}

/*
 * Fills the fragment's injected presenter field from a provider. The instance method rejects a
 * null fragment with NullPointerException; the static helper assigns the same field for a given
 * instance. Every call asks the provider again rather than reusing an earlier result.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.IFoodCaloriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodCaloriesFrg_MembersInjector implements MembersInjector<FoodCaloriesFrg> {
  private final Provider<IFoodCaloriesPresenter> foodCaloriesPresenterProvider;

  public FoodCaloriesFrg_MembersInjector(
      Provider<IFoodCaloriesPresenter> foodCaloriesPresenterProvider) {
    this.foodCaloriesPresenterProvider = foodCaloriesPresenterProvider;
  }

  public static MembersInjector<FoodCaloriesFrg> create(
      Provider<IFoodCaloriesPresenter> foodCaloriesPresenterProvider) {
    return new FoodCaloriesFrg_MembersInjector(foodCaloriesPresenterProvider);
  }

  @Override
  public void injectMembers(FoodCaloriesFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, which only works because this class sits in the
    // fragment's package.
    instance.foodCaloriesPresenter = foodCaloriesPresenterProvider.get();
  }

  public static void injectFoodCaloriesPresenter(
      FoodCaloriesFrg instance, Provider<IFoodCaloriesPresenter> foodCaloriesPresenterProvider) {
    instance.foodCaloriesPresenter = foodCaloriesPresenterProvider.get();
  }
}

/*
 * Dagger members injector for FoodMealFragment: it sets the presenter field to a value taken from
 * its provider. injectMembers rejects a null fragment, and the static injectPresenter does not
 * check for null.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.IFoodMealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodMealFragment_MembersInjector implements MembersInjector<FoodMealFragment> {
  private final Provider<IFoodMealPresenter> presenterProvider;

  public FoodMealFragment_MembersInjector(Provider<IFoodMealPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodMealFragment> create(
      Provider<IFoodMealPresenter> presenterProvider) {
    return new FoodMealFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodMealFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on each injection, so whether the same presenter is reused depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that takes a provider, with no null check on the instance.
   */
  public static void injectPresenter(
      FoodMealFragment instance, Provider<IFoodMealPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills the two injected fields of FoodConsumedCaloriesFrg, its presenter and its offset
 * repository, from Dagger providers. injectMembers sets both fields in one call, while the static
 * inject methods each set one field. Every injection calls Provider.get(), so whether the fragment
 * receives a shared or a fresh instance depends on how each provider is scoped.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.IFoodConsumedCaloriesPresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FoodConsumedCaloriesFrg_MembersInjector
    implements MembersInjector<FoodConsumedCaloriesFrg> {
  private final Provider<IFoodConsumedCaloriesPresenter> foodConsumedCaloriesPresenterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  public FoodConsumedCaloriesFrg_MembersInjector(
      Provider<IFoodConsumedCaloriesPresenter> foodConsumedCaloriesPresenterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    this.foodConsumedCaloriesPresenterProvider = foodConsumedCaloriesPresenterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
  }

  /**
   * Factory with the same effect as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<FoodConsumedCaloriesFrg> create(
      Provider<IFoodConsumedCaloriesPresenter> foodConsumedCaloriesPresenterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    return new FoodConsumedCaloriesFrg_MembersInjector(
        foodConsumedCaloriesPresenterProvider, iOfssetRepositoryProvider);
  }

  @Override
  public void injectMembers(FoodConsumedCaloriesFrg instance) {
    // A null fragment fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.foodConsumedCaloriesPresenter = foodConsumedCaloriesPresenterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectFoodConsumedCaloriesPresenter(
      FoodConsumedCaloriesFrg instance,
      Provider<IFoodConsumedCaloriesPresenter> foodConsumedCaloriesPresenterProvider) {
    instance.foodConsumedCaloriesPresenter = foodConsumedCaloriesPresenterProvider.get();
  }

  public static void injectIOfssetRepository(
      FoodConsumedCaloriesFrg instance,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }
}

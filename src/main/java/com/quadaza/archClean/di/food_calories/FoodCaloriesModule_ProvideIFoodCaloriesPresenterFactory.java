/*
 * Dagger factory that produces an IFoodCaloriesPresenter from FoodCaloriesModule. It holds the
 * module plus providers for the interactor and the Rx schedulers. On each get() it takes one value
 * from each provider and passes both to provideIFoodCaloriesPresenter. create() is the static way
 * to build the factory, and proxyProvideIFoodCaloriesPresenter calls the module directly with
 * ready-made arguments and skips the null check.
 */
package com.quadaza.archClean.di.food_calories;

import com.quadaza.archClean.business.interactor.food_calories.IFoodCaloriesInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.IFoodCaloriesPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodCaloriesModule_ProvideIFoodCaloriesPresenterFactory
    implements Factory<IFoodCaloriesPresenter> {
  private final FoodCaloriesModule module;

  /**
   * This provider is queried on every get(), not at construction, so the factory can exist before
   * any interactor has been built.
   */
  private final Provider<IFoodCaloriesInteractor> foodCaloriesInteractorProvider;

  private final Provider<RxSchedulersAbs> schedulersAbsProvider;

  public FoodCaloriesModule_ProvideIFoodCaloriesPresenterFactory(
      FoodCaloriesModule module,
      Provider<IFoodCaloriesInteractor> foodCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> schedulersAbsProvider) {
    this.module = module;
    this.foodCaloriesInteractorProvider = foodCaloriesInteractorProvider;
    this.schedulersAbsProvider = schedulersAbsProvider;
  }

  @Override
  public IFoodCaloriesPresenter get() {
    // Builds a new presenter on each call. If the module returns null, a NullPointerException with
    // the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideIFoodCaloriesPresenter(
            foodCaloriesInteractorProvider.get(), schedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodCaloriesPresenter> create(
      FoodCaloriesModule module,
      Provider<IFoodCaloriesInteractor> foodCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> schedulersAbsProvider) {
    return new FoodCaloriesModule_ProvideIFoodCaloriesPresenterFactory(
        module, foodCaloriesInteractorProvider, schedulersAbsProvider);
  }

  /** Proxies {@link FoodCaloriesModule#provideIFoodCaloriesPresenter(IFoodCaloriesInteractor, RxSchedulersAbs)}. */
  public static IFoodCaloriesPresenter proxyProvideIFoodCaloriesPresenter(
      FoodCaloriesModule instance,
      IFoodCaloriesInteractor foodCaloriesInteractor,
      RxSchedulersAbs schedulersAbs) {
    return instance.provideIFoodCaloriesPresenter(foodCaloriesInteractor, schedulersAbs);
  }
}

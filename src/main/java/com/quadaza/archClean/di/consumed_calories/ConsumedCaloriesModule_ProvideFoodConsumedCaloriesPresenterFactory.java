/*
 * Adapts ConsumedCaloriesModule's presenter provider method to Dagger's Factory interface. get()
 * takes the interactor and the Rx schedulers from their providers, lets the module build a new
 * FoodConsumedCaloriesPresenter and refuses a null result. create() builds the factory statically,
 * and the proxy calls the module directly.
 */
package com.quadaza.archClean.di.consumed_calories;

import com.quadaza.archClean.business.interactor.consumed_calories.IFoodConsumedCaloriesInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.IFoodConsumedCaloriesPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsumedCaloriesModule_ProvideFoodConsumedCaloriesPresenterFactory implements Factory<IFoodConsumedCaloriesPresenter> {
  private final ConsumedCaloriesModule module;

  /**
   * The interactor is held and resolved before the schedulers, mirroring the module's parameter
   * order of interactor, then schedulers.
   */
  private final Provider<IFoodConsumedCaloriesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> schedulersAbsProvider;

  public ConsumedCaloriesModule_ProvideFoodConsumedCaloriesPresenterFactory(
      ConsumedCaloriesModule module,
      Provider<IFoodConsumedCaloriesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> schedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulersAbsProvider = schedulersAbsProvider;
  }

  /**
   * Each call invokes the module again, so callers receive a fresh presenter unless they cache it.
   * A null from the module raises a NullPointerException with the message below.
   */
  @Override
  public IFoodConsumedCaloriesPresenter get() {
    return Preconditions.checkNotNull(
        module.provideFoodConsumedCaloriesPresenter(
            interactorProvider.get(), schedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodConsumedCaloriesPresenter> create(
          ConsumedCaloriesModule module,
          Provider<IFoodConsumedCaloriesInteractor> interactorProvider,
          Provider<RxSchedulersAbs> schedulersAbsProvider) {
    return new ConsumedCaloriesModule_ProvideFoodConsumedCaloriesPresenterFactory(module, interactorProvider, schedulersAbsProvider);
  }

  /** Proxies {@link ConsumedCaloriesModule#provideFoodConsumedCaloriesPresenter(IFoodConsumedCaloriesInteractor, RxSchedulersAbs)}. */
  public static IFoodConsumedCaloriesPresenter proxyProvideFoodConsumedCaloriesPresenter(
          ConsumedCaloriesModule instance,
      IFoodConsumedCaloriesInteractor interactor,
      RxSchedulersAbs schedulersAbs) {
    // This is a direct call to the module with no null check.
    return instance.provideFoodConsumedCaloriesPresenter(interactor, schedulersAbs);
  }
}

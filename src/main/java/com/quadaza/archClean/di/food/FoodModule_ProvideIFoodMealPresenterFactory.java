/*
 * Builds IFoodMealPresenter objects for the dependency graph. It draws an IFoodInteractor and an
 * RxSchedulersAbs from their providers and hands them to FoodModule.provideIFoodMealPresenter.
 * create() yields the factory the component calls, and the static proxy builds directly from
 * instances the caller supplies, bypassing the providers.
 */
package com.quadaza.archClean.di.food;

import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.IFoodMealPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideIFoodMealPresenterFactory implements Factory<IFoodMealPresenter> {
  private final FoodModule module;

  private final Provider<IFoodInteractor> iFoodInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public FoodModule_ProvideIFoodMealPresenterFactory(
      FoodModule module,
      Provider<IFoodInteractor> iFoodInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.iFoodInteractorProvider = iFoodInteractorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public IFoodMealPresenter get() {
    // Nothing is cached here, so each call re-reads both providers and reruns the module method. A
    // null result throws a NullPointerException with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideIFoodMealPresenter(iFoodInteractorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodMealPresenter> create(
      FoodModule module,
      Provider<IFoodInteractor> iFoodInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new FoodModule_ProvideIFoodMealPresenterFactory(
        module, iFoodInteractorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link FoodModule#provideIFoodMealPresenter(IFoodInteractor, RxSchedulersAbs)}. */
  public static IFoodMealPresenter proxyProvideIFoodMealPresenter(
      FoodModule instance,
      IFoodInteractor iFoodInteractor,
      RxSchedulersAbs rxSchedulers) {
    // This path skips the null check that get() applies.
    return instance.provideIFoodMealPresenter(iFoodInteractor, rxSchedulers);
  }
}

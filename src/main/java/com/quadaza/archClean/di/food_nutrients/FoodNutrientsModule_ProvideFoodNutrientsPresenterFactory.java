/*
 * Dagger factory that produces an IFoodNutrientsPresenter from FoodNutrientsModule. It holds the
 * module and providers for the nutrients interactor and the Rx schedulers. get() resolves both and
 * hands them to provideFoodNutrientsPresenter, while proxyProvideFoodNutrientsPresenter takes
 * resolved values and calls the module directly. create() mirrors the constructor.
 */
package com.quadaza.archClean.di.food_nutrients;

import com.quadaza.archClean.business.interactor.foof_nutrients.IFoodNutrientsInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.IFoodNutrientsPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodNutrientsModule_ProvideFoodNutrientsPresenterFactory
    implements Factory<IFoodNutrientsPresenter> {
  private final FoodNutrientsModule module;

  /**
   * Resolved on each get(). If the interactor binding is scoped, repeated calls receive the same
   * interactor even though each call makes a new presenter.
   */
  private final Provider<IFoodNutrientsInteractor> iFoodNutrientsInteractorProvider;

  private final Provider<RxSchedulersAbs> schedulersAbsProvider;

  public FoodNutrientsModule_ProvideFoodNutrientsPresenterFactory(
      FoodNutrientsModule module,
      Provider<IFoodNutrientsInteractor> iFoodNutrientsInteractorProvider,
      Provider<RxSchedulersAbs> schedulersAbsProvider) {
    this.module = module;
    this.iFoodNutrientsInteractorProvider = iFoodNutrientsInteractorProvider;
    this.schedulersAbsProvider = schedulersAbsProvider;
  }

  @Override
  public IFoodNutrientsPresenter get() {
    // The interactor is fetched before the schedulers, matching the module's parameter order. A
    // null presenter from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideFoodNutrientsPresenter(
            iFoodNutrientsInteractorProvider.get(), schedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodNutrientsPresenter> create(
      FoodNutrientsModule module,
      Provider<IFoodNutrientsInteractor> iFoodNutrientsInteractorProvider,
      Provider<RxSchedulersAbs> schedulersAbsProvider) {
    return new FoodNutrientsModule_ProvideFoodNutrientsPresenterFactory(
        module, iFoodNutrientsInteractorProvider, schedulersAbsProvider);
  }

  /**
   * Proxies {@link
   * FoodNutrientsModule#provideFoodNutrientsPresenter(IFoodNutrientsInteractor, RxSchedulersAbs)}.
   */
  public static IFoodNutrientsPresenter proxyProvideFoodNutrientsPresenter(
      FoodNutrientsModule instance,
      IFoodNutrientsInteractor iFoodNutrientsInteractor,
      RxSchedulersAbs schedulersAbs) {
    return instance.provideFoodNutrientsPresenter(iFoodNutrientsInteractor, schedulersAbs);
  }
}

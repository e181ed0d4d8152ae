/*
 * Builds IFoodCatalogItemPresenter objects for the dependency graph. It reads an IFoodInteractor
 * and an RxSchedulersAbs from their providers and passes them to
 * FoodModule.provideIFoodCatalogItemPresenter. The factory from create() is the path the component
 * uses, while the static proxy lets a caller that already holds both arguments call the module
 * method directly, without touching providers.
 */
package com.quadaza.archClean.di.food;

import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.presentation.food.food_info_product.presenter.IFoodCatalogItemPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideIFoodCatalogItemPresenterFactory implements Factory<IFoodCatalogItemPresenter> {
  private final FoodModule module;

  private final Provider<IFoodInteractor> iFoodInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public FoodModule_ProvideIFoodCatalogItemPresenterFactory(
      FoodModule module,
      Provider<IFoodInteractor> iFoodInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.iFoodInteractorProvider = iFoodInteractorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public IFoodCatalogItemPresenter get() {
    // Both providers are asked again on every call and the module method reruns, with no caching
    // here. A null result throws a NullPointerException with the message below rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideIFoodCatalogItemPresenter(iFoodInteractorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodCatalogItemPresenter> create(
      FoodModule module,
      Provider<IFoodInteractor> iFoodInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new FoodModule_ProvideIFoodCatalogItemPresenterFactory(
        module, iFoodInteractorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link FoodModule#provideIFoodCatalogItemPresenter(IFoodInteractor, RxSchedulersAbs)}. */
  public static IFoodCatalogItemPresenter proxyProvideIFoodCatalogItemPresenter(
      FoodModule instance,
      IFoodInteractor iFoodInteractor,
      RxSchedulersAbs rxSchedulers) {
    // Unlike get(), this path does not check the module's result for null.
    return instance.provideIFoodCatalogItemPresenter(iFoodInteractor, rxSchedulers);
  }
}

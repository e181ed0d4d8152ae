/*
 * Wraps CaloriesModule's main presenter method as a Dagger Factory. It keeps the module, an
 * interactor provider and a scheduler provider. Each get() fetches one value from each provider
 * and asks the module for a new presenter.
 */
package com.quadaza.archClean.di.calories;

import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaloriesModule_ProvideICaloriesPresenterFactory implements Factory<ICaloriesPresenter> {
  private final CaloriesModule module;

  /**
   * Provider for the interactor passed as the module method's first argument.
   */
  private final Provider<ICaloriesInteractor> iCaloriesInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public CaloriesModule_ProvideICaloriesPresenterFactory(CaloriesModule module,
      Provider<ICaloriesInteractor> iCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.iCaloriesInteractorProvider = iCaloriesInteractorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public ICaloriesPresenter get() {
    // The interactor is fetched before the scheduler holder, in argument order. A null presenter
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICaloriesPresenter(iCaloriesInteractorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, returning the factory through its Factory interface.
   */
  public static Factory<ICaloriesPresenter> create(CaloriesModule module,
      Provider<ICaloriesInteractor> iCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new CaloriesModule_ProvideICaloriesPresenterFactory(module, iCaloriesInteractorProvider, rxSchedulersAbsProvider);
  }

  /**
   * Direct module call with caller-supplied objects, without providers and without a null check.
   */
  public static ICaloriesPresenter proxyProvideICaloriesPresenter(CaloriesModule instance,
      ICaloriesInteractor caloriesInteractor, RxSchedulersAbs rxSchedulersAbs) {
    return instance.provideICaloriesPresenter(caloriesInteractor, rxSchedulersAbs);
  }
}

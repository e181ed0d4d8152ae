/*
 * Wraps CaloriesModule's hour presenter method as a Dagger Factory. It stores the module with an
 * interactor provider and a scheduler provider. On each get() it fetches both and passes them,
 * interactor first, to the module. The factory holds no built presenter, so repeated get() calls
 * rebuild unless the caller caches.
 */
package com.quadaza.archClean.di.calories;

import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesHourPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaloriesModule_ProvideICaloriesHourPresenterFactory implements Factory<ICaloriesHourPresenter> {
  private final CaloriesModule module;

  /**
   * Provider for the interactor, the first argument of the module method.
   */
  private final Provider<ICaloriesInteractor> iCaloriesInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public CaloriesModule_ProvideICaloriesHourPresenterFactory(CaloriesModule module,
      Provider<ICaloriesInteractor> iCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.iCaloriesInteractorProvider = iCaloriesInteractorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public ICaloriesHourPresenter get() {
    // The interactor provider is asked before the scheduler provider, following left-to-right
    // argument evaluation. A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICaloriesHourPresenter(iCaloriesInteractorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the factory as its Factory interface.
   */
  public static Factory<ICaloriesHourPresenter> create(CaloriesModule module,
      Provider<ICaloriesInteractor> iCaloriesInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new CaloriesModule_ProvideICaloriesHourPresenterFactory(module, iCaloriesInteractorProvider, rxSchedulersAbsProvider);
  }

  /**
   * Calls the module method with objects the caller already holds. There is no provider lookup and
   * no null check on what comes back.
   */
  public static ICaloriesHourPresenter proxyProvideICaloriesHourPresenter(CaloriesModule instance,
      ICaloriesInteractor caloriesInteractor, RxSchedulersAbs rxSchedulersAbs) {
    return instance.provideICaloriesHourPresenter(caloriesInteractor, rxSchedulersAbs);
  }
}

/*
 * Adapts CaloriesBalanceModule's presenter provider method to Dagger's Factory interface. get()
 * draws the Rx schedulers and the interactor from their providers, builds a new presenter through
 * the module and rejects a null result. create() and the proxy method offer a static constructor
 * and a direct, unchecked call to the module.
 */
package com.quadaza.archClean.di.calories_balance;

import com.quadaza.archClean.business.interactor.calories_balance.ICaloriesBalanceInteractor;
import com.quadaza.archClean.presentation.caloriesBalance.presenter.ICaloriesBalancePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaloriesBalanceModule_ProvideICaloriesPresenterFactory implements Factory<ICaloriesBalancePresenter> {
  private final CaloriesBalanceModule module;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  private final Provider<ICaloriesBalanceInteractor> iCaloriesBalanceInteractorProvider;

  public CaloriesBalanceModule_ProvideICaloriesPresenterFactory(CaloriesBalanceModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<ICaloriesBalanceInteractor> iCaloriesBalanceInteractorProvider) {
    this.module = module;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    this.iCaloriesBalanceInteractorProvider = iCaloriesBalanceInteractorProvider;
  }

  /**
   * The schedulers provider is resolved before the interactor provider, matching the module's
   * parameter order. Nothing is cached, so each call yields a new CaloriesBalancePresenter, and
   * the interactor it receives is whatever its provider returns at that moment.
   */
  @Override
  public ICaloriesBalancePresenter get() {
    return Preconditions.checkNotNull(
        module.provideICaloriesPresenter(
                rxSchedulersAbsProvider.get(),
                iCaloriesBalanceInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICaloriesBalancePresenter> create(CaloriesBalanceModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<ICaloriesBalanceInteractor> iCaloriesBalanceInteractorProvider) {
    return new CaloriesBalanceModule_ProvideICaloriesPresenterFactory(module, rxSchedulersAbsProvider, iCaloriesBalanceInteractorProvider);
  }

  /** Proxies {@link CaloriesBalanceModule#provideICaloriesPresenter(RxSchedulersAbs, ICaloriesBalanceInteractor)}. */
  public static ICaloriesBalancePresenter proxyProvideICaloriesPresenter(CaloriesBalanceModule instance,
                                                                         RxSchedulersAbs rxSchedulersAbs,
                                                                         ICaloriesBalanceInteractor iCaloriesBalanceInteractor) {
    // Skips the null check that get() performs and returns the module's result as is.
    return instance.provideICaloriesPresenter(rxSchedulersAbs, iCaloriesBalanceInteractor);
  }
}

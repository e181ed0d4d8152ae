/*
 * Dagger factory for the daily-statistics presenter binding. get() fetches the scheduler holder
 * and the daily interactor from their providers and passes them, schedulers first, to
 * DailyStatisticsModule.provideICaloriesPresenter, rejecting a null result. The factory caches
 * nothing. create() only wraps its inputs, and the static proxy calls the module without
 * providers.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.IDailyStatisticsInteractor;
import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.IDailyStatisticsPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyStatisticsModule_ProvideICaloriesPresenterFactory implements Factory<IDailyStatisticsPresenter> {
  /**
   * Module whose provide method builds the presenter.
   */
  private final DailyStatisticsModule module;

  /**
   * Supplies the RxSchedulersAbs, the module's first argument.
   */
  private final javax.inject.Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  /**
   * Supplies the IDailyStatisticsInteractor that the presenter is built on, passed second.
   */
  private final javax.inject.Provider<IDailyStatisticsInteractor> iCaloriesBalanceInteractorProvider;

  public DailyStatisticsModule_ProvideICaloriesPresenterFactory(
      DailyStatisticsModule module,
      javax.inject.Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      javax.inject.Provider<IDailyStatisticsInteractor> iCaloriesBalanceInteractorProvider) {  
    // Stores references only; no provider is read until get().
    this.module = module;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    this.iCaloriesBalanceInteractorProvider = iCaloriesBalanceInteractorProvider;
  }

  @Override
  public IDailyStatisticsPresenter get() {  
    // Argument order mirrors the module signature, schedulers then interactor. A null return
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideICaloriesPresenter(rxSchedulersAbsProvider.get(), iCaloriesBalanceInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDailyStatisticsPresenter> create(
      DailyStatisticsModule module,
      javax.inject.Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      javax.inject.Provider<IDailyStatisticsInteractor> iCaloriesBalanceInteractorProvider) {  
    return new DailyStatisticsModule_ProvideICaloriesPresenterFactory(
        module, rxSchedulersAbsProvider, iCaloriesBalanceInteractorProvider);
  }

  /** Proxies {@link DailyStatisticsModule#provideICaloriesPresenter(RxSchedulersAbs, IDailyStatisticsInteractor)}. */
  public static IDailyStatisticsPresenter proxyProvideICaloriesPresenter(
      DailyStatisticsModule instance,
      RxSchedulersAbs rxSchedulersAbs,
      IDailyStatisticsInteractor iCaloriesBalanceInteractor) {
    // No provider lookups and no null check on this path, unlike get().
    return instance.provideICaloriesPresenter(rxSchedulersAbs, iCaloriesBalanceInteractor);
  }
}

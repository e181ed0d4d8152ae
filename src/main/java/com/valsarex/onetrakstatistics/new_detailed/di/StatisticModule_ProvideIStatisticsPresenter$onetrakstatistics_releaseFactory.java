/*
 * Produces an IStatisticsPresenter by taking an IStatisticsInteractor from its provider and
 * handing it to StatisticModule's presenter method. The module and provider are held from
 * construction, and each get() call repeats both the provider query and the module call.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsInteractor;
import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIStatisticsPresenter$onetrakstatistics_releaseFactory implements Factory<IStatisticsPresenter> {
  private final StatisticModule module;

  private final Provider<IStatisticsInteractor> iStatisticsInteractorProvider;

  public StatisticModule_ProvideIStatisticsPresenter$onetrakstatistics_releaseFactory(
      StatisticModule module, Provider<IStatisticsInteractor> iStatisticsInteractorProvider) {
    this.module = module;
    this.iStatisticsInteractorProvider = iStatisticsInteractorProvider;
  }

  @Override 
  public IStatisticsPresenter get() {
    // The interactor is obtained before the module is called, so an exception from its provider
    // means the module method never runs.
    IStatisticsPresenter provided = module.provideIStatisticsPresenter$onetrakstatistics_release(iStatisticsInteractorProvider.get());
    // A null result is rejected with a NullPointerException rather than passed on to the caller.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStatisticsPresenter> create(StatisticModule module, Provider<IStatisticsInteractor> iStatisticsInteractorProvider) {
    return new StatisticModule_ProvideIStatisticsPresenter$onetrakstatistics_releaseFactory(module, iStatisticsInteractorProvider);
  }
}

/*
 * Builds DetailedStatisticsWaterPresenter instances by passing an interactor from
 * iDetailedStatisticsWaterInteractorProvider into StatisticModule's water presenter provide
 * method. Both references are stored at construction, and nothing else is kept between calls. Each
 * get call fetches an interactor and calls the module method again, so every call goes through the
 * module. A null presenter from the module makes get throw.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.IDetailedStatisticsWaterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsWaterPresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsWaterPresenter> {
  /**
   * Module whose provide method creates the presenter; the same instance serves every get call.
   */
  private final StatisticModule module;

  /**
   * Queried on every get call, so whether presenters share one interactor is decided by this
   * provider's scoping.
   */
  private final Provider<IDetailedStatisticsWaterInteractor>
      iDetailedStatisticsWaterInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsWaterPresenter$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IDetailedStatisticsWaterInteractor> iDetailedStatisticsWaterInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsWaterInteractorProvider = iDetailedStatisticsWaterInteractorProvider;
  }

  @Override
  public DetailedStatisticsWaterPresenter get() {
    // checkNotNull throws a NullPointerException with the message below when the module returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsWaterPresenter$onetrakstatistics_release(
            iDetailedStatisticsWaterInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor without adding checks or behaviour.
   */
  public static Factory<DetailedStatisticsWaterPresenter>
      create(
          StatisticModule module,
          Provider<IDetailedStatisticsWaterInteractor> iDetailedStatisticsWaterInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsWaterPresenter$onetrakstatistics_releaseFactory(
        module, iDetailedStatisticsWaterInteractorProvider);
  }
}

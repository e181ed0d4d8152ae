/*
 * Builds a DetailedStatisticsDistancePresenter for the dependency graph by passing one
 * IDetailedStatisticsDistanceInteractor, taken from a stored Provider, to StatisticModule's
 * matching provide method. The constructor and the static create method only capture the module
 * and the provider, so nothing is built until get is called. Each get call fetches a fresh value
 * from the provider and calls the module method again, because this class keeps no cached result.
 * A null presenter from the module is rejected rather than passed on.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistancePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.IDetailedStatisticsDistanceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsDistancePresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsDistancePresenter> {
  /**
   * Module whose provide method does the actual construction; the same instance serves every get
   * call.
   */
  private final StatisticModule module;

  /**
   * Source of the interactor argument, read once per get call, so its own scoping decides whether
   * interactors are shared.
   */
  private final Provider<IDetailedStatisticsDistanceInteractor>
      iDetailedStatisticsDistanceInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsDistancePresenter$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IDetailedStatisticsDistanceInteractor> iDetailedStatisticsDistanceInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsDistanceInteractorProvider =
        iDetailedStatisticsDistanceInteractorProvider;
  }

  @Override
  public DetailedStatisticsDistancePresenter get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsDistancePresenter$onetrakstatistics_release(
            iDetailedStatisticsDistanceInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is equivalent to the constructor and does no work beyond wrapping both
   * arguments.
   */
  public static Factory<DetailedStatisticsDistancePresenter>
      create(
          StatisticModule module,
          Provider<IDetailedStatisticsDistanceInteractor>
              iDetailedStatisticsDistanceInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsDistancePresenter$onetrakstatistics_releaseFactory(
        module, iDetailedStatisticsDistanceInteractorProvider);
  }
}

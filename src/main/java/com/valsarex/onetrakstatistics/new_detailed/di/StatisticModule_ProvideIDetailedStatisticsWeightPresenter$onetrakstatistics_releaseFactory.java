/*
 * Produces DetailedStatisticsWeightPresenter objects by calling StatisticModule's weight presenter
 * provide method with an interactor taken from iDetailedStatisticsWeightInteractorProvider. The
 * module and the provider are captured once, and all of the work happens in get. Each get call
 * pulls a fresh value from the provider and invokes the module method again, with no caching in
 * this class. If the module returns null, get throws rather than returning it.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.IDetailedStatisticsWeightInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsWeightPresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsWeightPresenter> {
  /**
   * Module that performs the construction; it is shared by every get call on this factory.
   */
  private final StatisticModule module;

  /**
   * Read once per get call, so any sharing of interactors between presenters depends on this
   * provider's own scoping.
   */
  private final Provider<IDetailedStatisticsWeightInteractor>
      iDetailedStatisticsWeightInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsWeightPresenter$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IDetailedStatisticsWeightInteractor> iDetailedStatisticsWeightInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsWeightInteractorProvider = iDetailedStatisticsWeightInteractorProvider;
  }

  @Override
  public DetailedStatisticsWeightPresenter get() {
    // checkNotNull throws a NullPointerException with the message below if the module yields null,
    // so callers never receive null from get.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsWeightPresenter$onetrakstatistics_release(
            iDetailedStatisticsWeightInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that simply passes both arguments through.
   */
  public static Factory<DetailedStatisticsWeightPresenter>
      create(
          StatisticModule module,
          Provider<IDetailedStatisticsWeightInteractor> iDetailedStatisticsWeightInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsWeightPresenter$onetrakstatistics_releaseFactory(
        module, iDetailedStatisticsWeightInteractorProvider);
  }
}

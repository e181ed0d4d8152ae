/*
 * Produces DetailedStatisticsGlucosePresenter objects by passing an
 * IDetailedStatisticsGlucoseInteractor, taken from interactorProvider, into StatisticModule's
 * glucose presenter provide method. Construction only stores the two references, and all of the
 * work happens in get. Each get call requests an interactor from the provider and calls the module
 * method again, so this class never reuses an earlier presenter. A null return from the module
 * triggers an exception.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucosePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.IDetailedStatisticsGlucoseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsGlucosePresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsGlucosePresenter> {
  private final StatisticModule module;

  /**
   * Interactor source, queried once for every presenter built; any sharing of interactors depends
   * on how this provider is scoped.
   */
  private final Provider<IDetailedStatisticsGlucoseInteractor> interactorProvider;

  public StatisticModule_ProvideIDetailedStatisticsGlucosePresenter$onetrakstatistics_releaseFactory(
      StatisticModule module, Provider<IDetailedStatisticsGlucoseInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DetailedStatisticsGlucosePresenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // below instead of returning the null.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsGlucosePresenter$onetrakstatistics_release(
            interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly and kept for callers that wire factories
   * through a static method.
   */
  public static Factory<DetailedStatisticsGlucosePresenter>
      create(
          StatisticModule module, Provider<IDetailedStatisticsGlucoseInteractor> interactorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsGlucosePresenter$onetrakstatistics_releaseFactory(
        module, interactorProvider);
  }
}

/*
 * Produces DetailedStatisticsStepsPresenter objects by calling StatisticModule's steps presenter
 * provide method with an interactor taken from iDetailedStatisticsStepsInteractorProvider. The
 * constructor and create only store the module and the provider. Each get call requests a new
 * value from the provider and invokes the module method again, because this factory caches
 * nothing. If the module returns null, get throws rather than passing the null on.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.IDetailedStatisticsStepsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsStepsPresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsStepsPresenter> {
  /**
   * Module holding the provide method that performs the actual construction, shared by all get
   * calls.
   */
  private final StatisticModule module;

  /**
   * Read once per get call; reuse of an interactor across presenters depends on this provider's
   * own scoping.
   */
  private final Provider<IDetailedStatisticsStepsInteractor>
      iDetailedStatisticsStepsInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsStepsPresenter$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IDetailedStatisticsStepsInteractor> iDetailedStatisticsStepsInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsStepsInteractorProvider = iDetailedStatisticsStepsInteractorProvider;
  }

  @Override
  public DetailedStatisticsStepsPresenter get() {
    // A null module result makes checkNotNull throw a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsStepsPresenter$onetrakstatistics_release(
            iDetailedStatisticsStepsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, offered as a static method for callers that wire factories
   * that way.
   */
  public static Factory<DetailedStatisticsStepsPresenter>
      create(
          StatisticModule module,
          Provider<IDetailedStatisticsStepsInteractor> iDetailedStatisticsStepsInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsStepsPresenter$onetrakstatistics_releaseFactory(
        module, iDetailedStatisticsStepsInteractorProvider);
  }
}

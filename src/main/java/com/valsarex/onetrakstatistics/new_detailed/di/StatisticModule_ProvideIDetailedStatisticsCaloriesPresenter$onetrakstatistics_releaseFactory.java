/*
 * Supplies DetailedStatisticsCaloriesPresenter to Dagger, building it from an
 * IDetailedStatisticsCaloriesInteractor obtained through a Provider. The factory stores the
 * StatisticModule and that Provider and does all of its work inside get().
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.IDetailedStatisticsCaloriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsCaloriesPresenter$onetrakstatistics_releaseFactory implements Factory<DetailedStatisticsCaloriesPresenter> {
  private final StatisticModule module;

  /**
   * Deferred source of the interactor. Each get() asks it once, so a new presenter receives
   * whatever instance the Provider returns at that moment.
   */
  private final Provider<IDetailedStatisticsCaloriesInteractor> iDetailedStatisticsCaloriesInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsCaloriesPresenter$onetrakstatistics_releaseFactory(StatisticModule module, Provider<IDetailedStatisticsCaloriesInteractor> iDetailedStatisticsCaloriesInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsCaloriesInteractorProvider = iDetailedStatisticsCaloriesInteractorProvider;
  }

  @Override
  public DetailedStatisticsCaloriesPresenter get() {
    // The provided type is the concrete presenter class. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideIDetailedStatisticsCaloriesPresenter$onetrakstatistics_release(iDetailedStatisticsCaloriesInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with these arguments.
   */
  public static Factory<DetailedStatisticsCaloriesPresenter> create(StatisticModule module, Provider<IDetailedStatisticsCaloriesInteractor> iDetailedStatisticsCaloriesInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsCaloriesPresenter$onetrakstatistics_releaseFactory(module, iDetailedStatisticsCaloriesInteractorProvider);
  }
}

/*
 * Builds DetailedStatisticsSleepPresenter instances by giving StatisticModule's sleep presenter
 * provide method an interactor obtained from iDetailedStatisticsSleepInteractorProvider. The
 * module and the provider are fixed at construction, and nothing runs until get is called. Each
 * get call pulls an interactor and calls the module method again, because no result is cached
 * here. If the module produces null, get throws instead of returning.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.IDetailedStatisticsSleepInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsSleepPresenter$onetrakstatistics_releaseFactory
    implements Factory<DetailedStatisticsSleepPresenter> {
  /**
   * Module that actually creates the presenter; the same instance is used for every call.
   */
  private final StatisticModule module;

  /**
   * Queried once on every get call; whether the interactor is shared between presenters is decided
   * by this provider, not by this class.
   */
  private final Provider<IDetailedStatisticsSleepInteractor> iDetailedStatisticsSleepInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsSleepPresenter$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IDetailedStatisticsSleepInteractor> iDetailedStatisticsSleepInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsSleepInteractorProvider = iDetailedStatisticsSleepInteractorProvider;
  }

  @Override
  public DetailedStatisticsSleepPresenter get() {
    // checkNotNull turns a null module result into a NullPointerException with the message below,
    // so get never returns null.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsSleepPresenter$onetrakstatistics_release(
            iDetailedStatisticsSleepInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory exactly as the constructor does and performs no extra checks.
   */
  public static Factory<DetailedStatisticsSleepPresenter>
      create(
          StatisticModule module,
          Provider<IDetailedStatisticsSleepInteractor> iDetailedStatisticsSleepInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsSleepPresenter$onetrakstatistics_releaseFactory(
        module, iDetailedStatisticsSleepInteractorProvider);
  }
}

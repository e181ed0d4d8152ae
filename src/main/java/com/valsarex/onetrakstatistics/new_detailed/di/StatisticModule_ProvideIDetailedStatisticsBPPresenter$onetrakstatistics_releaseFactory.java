/*
 * Produces DetailedStatisticsBPPresenter for Dagger. It fetches an IDetailedStatisticsBPInteractor
 * from its Provider and hands it to StatisticModule. The Provider links to whatever builds the
 * interactor, so this factory never constructs the interactor itself.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.IDetailedStatisticsBPInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsBPPresenter$onetrakstatistics_releaseFactory implements Factory<DetailedStatisticsBPPresenter> {
  private final StatisticModule module;

  /**
   * Queried once per get(). No interactor is created or cached when the factory is built.
   */
  private final Provider<IDetailedStatisticsBPInteractor> iDetailedStatisticsBPInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsBPPresenter$onetrakstatistics_releaseFactory(StatisticModule module, Provider<IDetailedStatisticsBPInteractor> iDetailedStatisticsBPInteractorProvider) {
    this.module = module;
    this.iDetailedStatisticsBPInteractorProvider = iDetailedStatisticsBPInteractorProvider;
  }

  @Override
  public DetailedStatisticsBPPresenter get() {
    // The provided type is the concrete DetailedStatisticsBPPresenter, not an interface, even
    // though the module method name starts with I. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(module.provideIDetailedStatisticsBPPresenter$onetrakstatistics_release(iDetailedStatisticsBPInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailedStatisticsBPPresenter> create(StatisticModule module, Provider<IDetailedStatisticsBPInteractor> iDetailedStatisticsBPInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsBPPresenter$onetrakstatistics_releaseFactory(module, iDetailedStatisticsBPInteractorProvider);
  }
}

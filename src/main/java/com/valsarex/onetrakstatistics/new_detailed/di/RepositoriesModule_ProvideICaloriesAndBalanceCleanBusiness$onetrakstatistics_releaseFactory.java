/*
 * Hands ICaloriesAndBalanceCleanBusiness to Dagger by asking the wrapped RepositoriesModule for it
 * on each get() call.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideICaloriesAndBalanceCleanBusiness$onetrakstatistics_releaseFactory implements Factory<ICaloriesAndBalanceCleanBusiness> {
  /**
   * Held for the factory's whole lifetime, so every get() reuses this same module instance.
   */
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideICaloriesAndBalanceCleanBusiness$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ICaloriesAndBalanceCleanBusiness get() {
    // This call runs fresh each time, so any reuse or singleton behaviour must come from the
    // module or a scoping wrapper. A null result fails with NullPointerException.
    return Preconditions.checkNotNull(module.provideICaloriesAndBalanceCleanBusiness$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICaloriesAndBalanceCleanBusiness> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideICaloriesAndBalanceCleanBusiness$onetrakstatistics_releaseFactory(module);
  }
}

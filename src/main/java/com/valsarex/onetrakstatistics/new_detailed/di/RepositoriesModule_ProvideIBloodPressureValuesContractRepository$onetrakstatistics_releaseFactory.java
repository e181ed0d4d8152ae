/*
 * Supplies IBloodPressureValuesContractRepository to Dagger. Each get() call is passed on to the
 * stored RepositoriesModule's provide method, and a null result is rejected.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIBloodPressureValuesContractRepository$onetrakstatistics_releaseFactory implements Factory<IBloodPressureValuesContractRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIBloodPressureValuesContractRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IBloodPressureValuesContractRepository get() {
    // Calls the module on every get(), with no caching in this class. If the module returns null,
    // checkNotNull throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideIBloodPressureValuesContractRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBloodPressureValuesContractRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIBloodPressureValuesContractRepository$onetrakstatistics_releaseFactory(module);
  }
}

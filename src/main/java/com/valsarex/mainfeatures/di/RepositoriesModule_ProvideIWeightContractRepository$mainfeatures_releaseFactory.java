/*
 * Hands out an IGlucoseRepository taken from the module's
 * provideIWeightContractRepository$mainfeatures_release method, calling that method again on every
 * get; create wraps the module given to it.
 */
package com.valsarex.mainfeatures.di;

import com.evvirel.irepository.glucose.IGlucoseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIWeightContractRepository$mainfeatures_releaseFactory implements Factory<IGlucoseRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIWeightContractRepository$mainfeatures_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IGlucoseRepository get() {
    // A null from the module stops injection here with a NullPointerException rather than reaching
    // a consumer of the repository.
    return Preconditions.checkNotNull(
        module.provideIWeightContractRepository$mainfeatures_release(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGlucoseRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIWeightContractRepository$mainfeatures_releaseFactory(module);
  }
}

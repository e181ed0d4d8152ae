/*
 * Supplies IWeightContractValidate to Dagger. Despite the Repository wording in the names, the
 * provided type is IWeightContractValidate.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIWeightContractRepository$onetrakstatistics_releaseFactory implements Factory<IWeightContractValidate> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIWeightContractRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IWeightContractValidate get() {
    // Fetches from the module on every call, with no caching in this class. A null result makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideIWeightContractRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method, equivalent to the constructor.
   */
  public static Factory<IWeightContractValidate> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIWeightContractRepository$onetrakstatistics_releaseFactory(module);
  }
}

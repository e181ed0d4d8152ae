/*
 * Feeds IFoodContractRepository to Dagger by delegating to RepositoriesModule and refusing null.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.food_contract.IFoodContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIFoodContractRepository$onetrakstatistics_releaseFactory implements Factory<IFoodContractRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIFoodContractRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IFoodContractRepository get() {
    // Returns exactly what the module method yields. If that is null, checkNotNull throws
    // NullPointerException instead of passing null on to dependents.
    return Preconditions.checkNotNull(module.provideIFoodContractRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut, equal to calling the constructor with the same module.
   */
  public static Factory<IFoodContractRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIFoodContractRepository$onetrakstatistics_releaseFactory(module);
  }
}

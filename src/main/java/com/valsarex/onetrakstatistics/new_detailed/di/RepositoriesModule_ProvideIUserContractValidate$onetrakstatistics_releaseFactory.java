/*
 * Hands IUserContractValidate to Dagger by delegating to RepositoriesModule.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIUserContractValidate$onetrakstatistics_releaseFactory implements Factory<IUserContractValidate> {
  /**
   * Source of every instance this factory returns. Because it is final, get() always consults the
   * same module.
   */
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIUserContractValidate$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IUserContractValidate get() {
    // Invoked anew on each get(). A null from the module becomes a NullPointerException here
    // rather than a null dependency.
    return Preconditions.checkNotNull(module.provideIUserContractValidate$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserContractValidate> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIUserContractValidate$onetrakstatistics_releaseFactory(module);
  }
}

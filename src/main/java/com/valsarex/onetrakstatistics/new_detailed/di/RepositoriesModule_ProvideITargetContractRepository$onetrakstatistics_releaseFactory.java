/*
 * Provides ITargetContractValidate to Dagger. The class and module method names say Repository,
 * but the type handed out is ITargetContractValidate.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideITargetContractRepository$onetrakstatistics_releaseFactory implements Factory<ITargetContractValidate> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideITargetContractRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ITargetContractValidate get() {
    // Delegates to the module on each call so that dependents never receive null. If the module
    // returns null, it throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideITargetContractRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITargetContractValidate> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideITargetContractRepository$onetrakstatistics_releaseFactory(module);
  }
}

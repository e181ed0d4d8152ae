/*
 * Hands out IUserContractValidate by calling the module's provide method on each get; the factory
 * keeps only the module reference and adds no scoping or caching of its own.
 */
package com.valsarex.mainfeatures.di;

import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIUserContractValidate$mainfeatures_releaseFactory implements Factory<IUserContractValidate> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIUserContractValidate$mainfeatures_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IUserContractValidate get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so no injection site ever receives null from here.
    return Preconditions.checkNotNull(
        module.provideIUserContractValidate$mainfeatures_release(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserContractValidate> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIUserContractValidate$mainfeatures_releaseFactory(module);
  }
}

/*
 * Adapts the repositories module's contract-validation method to Factory<IUserContractValidate>.
 * The module is the only dependency, and get() returns the module's result once it is confirmed
 * non-null.
 */
package com.valsarex.competitions.di;

import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Runs the module method on every get, with no caching in the component. A null result throws
 * NullPointerException with the message below rather than reaching an interactor.
 */
public final class RepositoriesModule_ProvideIUserContractValidate$competitionsfeature_releaseFactory
    implements Factory<IUserContractValidate> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIUserContractValidate$competitionsfeature_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IUserContractValidate get() {
    return Preconditions.checkNotNull(
        module.provideIUserContractValidate$competitionsfeature_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the module argument is stored without checks, so a null
   * module fails only when get() runs.
   */
  public static Factory<IUserContractValidate> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIUserContractValidate$competitionsfeature_releaseFactory(
        module);
  }
}

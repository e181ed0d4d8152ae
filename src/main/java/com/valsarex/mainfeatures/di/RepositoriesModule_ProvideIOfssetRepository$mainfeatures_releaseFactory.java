/*
 * Supplies the IOfssetRepository binding by calling the module's provide method on every get. It
 * rejects a null result instead of handing it to injection sites, and create wraps one module.
 */
package com.valsarex.mainfeatures.di;

import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIOfssetRepository$mainfeatures_releaseFactory implements Factory<IOfssetRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIOfssetRepository$mainfeatures_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IOfssetRepository get() {
    // No caching happens here, so whether callers share one repository depends on what the module
    // method returns.
    return Preconditions.checkNotNull(
        module.provideIOfssetRepository$mainfeatures_release(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOfssetRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIOfssetRepository$mainfeatures_releaseFactory(module);
  }
}

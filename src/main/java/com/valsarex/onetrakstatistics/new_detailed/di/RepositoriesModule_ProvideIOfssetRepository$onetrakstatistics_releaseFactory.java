/*
 * Provides IOfssetRepository to Dagger by delegating to the held RepositoriesModule.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIOfssetRepository$onetrakstatistics_releaseFactory implements Factory<IOfssetRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIOfssetRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IOfssetRepository get() {
    // Delegation happens at get() time, not at construction, so any failure inside the module
    // surfaces here. A null result yields NullPointerException.
    return Preconditions.checkNotNull(module.provideIOfssetRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that returns a new factory bound to the given module.
   */
  public static Factory<IOfssetRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIOfssetRepository$onetrakstatistics_releaseFactory(module);
  }
}

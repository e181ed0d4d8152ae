/*
 * Exposes IGlucoseRepository to Dagger through a thin Factory over RepositoriesModule.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.glucose.IGlucoseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIGlucoseRepository$onetrakstatistics_releaseFactory implements Factory<IGlucoseRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIGlucoseRepository$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IGlucoseRepository get() {
    // The module method takes no arguments, so this factory depends on nothing but the module. A
    // null result triggers NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideIGlucoseRepository$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling new on this class with the module.
   */
  public static Factory<IGlucoseRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIGlucoseRepository$onetrakstatistics_releaseFactory(module);
  }
}

/*
 * Supplies IRouter to Dagger from RepositoriesModule and guards against null.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.test.i_larin.onetrakrouter.IRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIRouter$onetrakstatistics_releaseFactory implements Factory<IRouter> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIRouter$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IRouter get() {
    // The router comes straight from the module on every call. If it is null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIRouter$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory, the same as invoking the constructor directly.
   */
  public static Factory<IRouter> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIRouter$onetrakstatistics_releaseFactory(module);
  }
}

/*
 * Supplies IRouter by passing each get to the module's provide method, and create wraps a given
 * module; a null return fails at once with a NullPointerException carrying the message below.
 */
package com.valsarex.mainfeatures.di;

import com.test.i_larin.onetrakrouter.IRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIRouter$mainfeatures_releaseFactory implements Factory<IRouter> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIRouter$mainfeatures_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IRouter get() {
    return Preconditions.checkNotNull(
        module.provideIRouter$mainfeatures_release(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRouter> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIRouter$mainfeatures_releaseFactory(module);
  }
}

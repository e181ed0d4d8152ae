/*
 * Provides IWeightGlobalInteractor to Dagger by wrapping the RepositoriesModule method in a
 * null-checked Factory.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.weight.IWeightGlobalInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIWeightGlobalInteractor$onetrakstatistics_releaseFactory implements Factory<IWeightGlobalInteractor> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIWeightGlobalInteractor$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IWeightGlobalInteractor get() {
    // The module method takes no inputs, so the result depends only on the module's state. A null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIWeightGlobalInteractor$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory tied to the given module.
   */
  public static Factory<IWeightGlobalInteractor> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIWeightGlobalInteractor$onetrakstatistics_releaseFactory(module);
  }
}

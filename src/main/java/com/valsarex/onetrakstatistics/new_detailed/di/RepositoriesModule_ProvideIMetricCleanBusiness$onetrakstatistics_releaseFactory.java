/*
 * Wraps RepositoriesModule's IMetricCleanBusiness provide method as a Dagger Factory that never
 * returns null.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIMetricCleanBusiness$onetrakstatistics_releaseFactory implements Factory<IMetricCleanBusiness> {
  /**
   * This must be the module instance the rest of the graph uses, because get() delegates to it
   * directly.
   */
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIMetricCleanBusiness$onetrakstatistics_releaseFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IMetricCleanBusiness get() {
    // Each call invokes the module method again. A null outcome throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(module.provideIMetricCleanBusiness$onetrakstatistics_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMetricCleanBusiness> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIMetricCleanBusiness$onetrakstatistics_releaseFactory(module);
  }
}

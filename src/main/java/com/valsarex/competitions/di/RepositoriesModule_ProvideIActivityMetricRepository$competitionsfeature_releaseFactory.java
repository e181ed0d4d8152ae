/*
 * Wraps the repositories module's activity-metric method as Factory<IActivityMetricRepository>. It
 * takes no other providers, because the module method has no parameters; get() calls the module
 * and returns the result after the null check.
 */
package com.valsarex.competitions.di;

import com.evvirel.irepository.IActivityMetricRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Runs the module method on every get, with no caching, because the component does not wrap this
 * provider in DoubleCheck. A null result throws NullPointerException with the message below.
 */
public final class RepositoriesModule_ProvideIActivityMetricRepository$competitionsfeature_releaseFactory
    implements Factory<IActivityMetricRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIActivityMetricRepository$competitionsfeature_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IActivityMetricRepository get() {
    return Preconditions.checkNotNull(
        module.provideIActivityMetricRepository$competitionsfeature_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module is stored unchecked, so a null module fails only at
   * the first get().
   */
  public static Factory<IActivityMetricRepository>
      create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIActivityMetricRepository$competitionsfeature_releaseFactory(module);
  }
}

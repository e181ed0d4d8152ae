/*
 * Supplies an ILoadingMetricRepository from RepositoriesModule.provideILoadingMetricRepository,
 * which takes no arguments, so the factory holds only the module. get() calls it on each use and
 * rejects null; the static proxy makes the same call without the check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideILoadingMetricRepositoryFactory implements Factory<ILoadingMetricRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideILoadingMetricRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ILoadingMetricRepository get() {
    // A null return throws NullPointerException here rather than reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideILoadingMetricRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoadingMetricRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideILoadingMetricRepositoryFactory(module);
  }

  /** Proxies {@link RepositoriesModule#provideILoadingMetricRepository()}. */
  public static ILoadingMetricRepository proxyProvideILoadingMetricRepository(
      RepositoriesModule instance) {
    return instance.provideILoadingMetricRepository();
  }
}

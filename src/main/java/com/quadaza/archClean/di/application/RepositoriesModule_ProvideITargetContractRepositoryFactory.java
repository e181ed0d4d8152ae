/*
 * Supplies an ITargetContractRepository, which RepositoriesModule.provideITargetContractRepository
 * builds from an ITargetContractPersistence and an ILoadingMetricRepository. Both dependencies
 * arrive as providers stored at construction. get() resolves them, calls the module and rejects
 * null. Because the target repository depends on the loading-metric repository, whoever builds
 * this factory has to supply a provider for both.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.quadaza.archClean.data.storage.target_contract.ITargetContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideITargetContractRepositoryFactory implements Factory<ITargetContractRepository> {
  private final RepositoriesModule module;

  private final Provider<ITargetContractPersistence> iTargetContractPersistenceProvider;

  /**
   * Resolved only inside get(), after the persistence provider.
   */
  private final Provider<ILoadingMetricRepository> loadingMetricRepositoryProvider;

  public RepositoriesModule_ProvideITargetContractRepositoryFactory(
      RepositoriesModule module,
      Provider<ITargetContractPersistence> iTargetContractPersistenceProvider,
      Provider<ILoadingMetricRepository> loadingMetricRepositoryProvider) {
    this.module = module;
    this.iTargetContractPersistenceProvider = iTargetContractPersistenceProvider;
    this.loadingMetricRepositoryProvider = loadingMetricRepositoryProvider;
  }

  @Override
  public ITargetContractRepository get() {
    // Argument order matters: the module method takes the persistence first and the loading-metric
    // repository second, and Java evaluates the two provider calls in that order.
    return Preconditions.checkNotNull(
        module.provideITargetContractRepository(iTargetContractPersistenceProvider.get(), loadingMetricRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITargetContractRepository> create(
      RepositoriesModule module,
      Provider<ITargetContractPersistence> iTargetContractPersistenceProvider,
      Provider<ILoadingMetricRepository> loadingMetricRepositoryProvider) {
    return new RepositoriesModule_ProvideITargetContractRepositoryFactory(module, iTargetContractPersistenceProvider, loadingMetricRepositoryProvider);
  }

  /** Proxies {@link RepositoriesModule#provideITargetContractRepository(ITargetContractPersistence, ILoadingMetricRepository)}. */
  public static ITargetContractRepository proxyProvideITargetContractRepository(
      RepositoriesModule instance,
      ITargetContractPersistence iTargetContractPersistence,
      ILoadingMetricRepository loadingMetricRepository) {
    // Skips both providers and the null check, so the caller passes the two dependencies in the
    // module's order.
    return instance.provideITargetContractRepository(iTargetContractPersistence, loadingMetricRepository);
  }
}

/*
 * Supplies an IPulseTrainingRepository by handing an IPulseTrainingContractPersistence to
 * RepositoriesModule.provideIPulseTrainingRepository. The constructor and create() only store the
 * module and the persistence provider. get() does the work, fetching the persistence and
 * validating the module's result. proxyProvideIPulseTrainingRepository offers the same module call
 * to callers that already hold a persistence.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIPulseTrainingRepositoryFactory implements Factory<IPulseTrainingRepository> {
  private final RepositoriesModule module;

  private final Provider<IPulseTrainingContractPersistence> iPulseTrainingContractPersistenceProvider;

  public RepositoriesModule_ProvideIPulseTrainingRepositoryFactory(
      RepositoriesModule module,
      Provider<IPulseTrainingContractPersistence> iPulseTrainingContractPersistenceProvider) {
    this.module = module;
    this.iPulseTrainingContractPersistenceProvider = iPulseTrainingContractPersistenceProvider;
  }

  @Override
  public IPulseTrainingRepository get() {
    // If the persistence provider throws, the exception leaves get() before the module is called.
    // A null repository throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIPulseTrainingRepository(iPulseTrainingContractPersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the result typed as Factory.
   */
  public static Factory<IPulseTrainingRepository> create(
      RepositoriesModule module,
      Provider<IPulseTrainingContractPersistence> iPulseTrainingContractPersistenceProvider) {
    return new RepositoriesModule_ProvideIPulseTrainingRepositoryFactory(module, iPulseTrainingContractPersistenceProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIPulseTrainingRepository(IPulseTrainingContractPersistence)}. */
  public static IPulseTrainingRepository proxyProvideIPulseTrainingRepository(
      RepositoriesModule instance,
      IPulseTrainingContractPersistence iPulseTrainingContractPersistence) {
    return instance.provideIPulseTrainingRepository(iPulseTrainingContractPersistence);
  }
}

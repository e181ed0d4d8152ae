/*
 * Supplies an IHeightContractRepository by passing one IHeightContractPersistence to
 * RepositoriesModule.provideIHeightContractRepository. get() asks the stored provider for the
 * persistence each time it runs, so whether callers share one persistence object depends on that
 * provider, not on this class. create() is a plain alternative to the constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;
import com.quadaza.archClean.data.storage.height_contract.IHeightContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIHeightContractRepositoryFactory implements Factory<IHeightContractRepository> {
  private final RepositoriesModule module;

  private final Provider<IHeightContractPersistence> iHeightContractPersistencProvider;

  public RepositoriesModule_ProvideIHeightContractRepositoryFactory(
      RepositoriesModule module,
      Provider<IHeightContractPersistence> iHeightContractPersistencProvider) {
    this.module = module;
    this.iHeightContractPersistencProvider = iHeightContractPersistencProvider;
  }

  @Override
  public IHeightContractRepository get() {
    // Nothing is cached: each call runs the module method again. A null return makes checkNotNull
    // throw NullPointerException instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideIHeightContractRepository(iHeightContractPersistencProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHeightContractRepository> create(
      RepositoriesModule module,
      Provider<IHeightContractPersistence> iHeightContractPersistencProvider) {
    return new RepositoriesModule_ProvideIHeightContractRepositoryFactory(module, iHeightContractPersistencProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIHeightContractRepository(IHeightContractPersistence)}. */
  public static IHeightContractRepository proxyProvideIHeightContractRepository(
      RepositoriesModule instance,
      IHeightContractPersistence iHeightContractPersistenc) {
    // Bypasses the provider and the null check, so the caller must supply the persistence.
    return instance.provideIHeightContractRepository(iHeightContractPersistenc);
  }
}

/*
 * Supplies IDeviceContractRepository instances from a single IDeviceContractPersistence
 * dependency, resolved through a provider and passed to
 * RepositoriesModule.provideIDeviceContractRepository.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;
import com.quadaza.archClean.data.storage.device_contract.IDeviceContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIDeviceContractRepositoryFactory  implements Factory<IDeviceContractRepository> {
    private final RepositoriesModule module;
    private final Provider<IDeviceContractPersistence> iDeviceContractPersistenceProvider;

    /**
     * Only stores references; the persistence is not requested here, so building the factory has
     * no effect on the persistence layer.
     */
    public RepositoriesModule_ProvideIDeviceContractRepositoryFactory(
            RepositoriesModule module,
            Provider<IDeviceContractPersistence> iDeviceContractPersistenceProvider) {
        this.module = module;
        this.iDeviceContractPersistenceProvider = iDeviceContractPersistenceProvider;
    }


    @Override
    public IDeviceContractRepository get() {
        // Every call reads the provider and calls the module again, so whether instances are
        // shared depends on those bindings, not on this class. Null output becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIDeviceContractRepository(iDeviceContractPersistenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IDeviceContractRepository> create(
            RepositoriesModule module,
            Provider<IDeviceContractPersistence> iDeviceContractPersistenceProvider) {
        return new RepositoriesModule_ProvideIDeviceContractRepositoryFactory(module, iDeviceContractPersistenceProvider);
    }

    /**
     * Direct variant without providers or a null check.
     */
    public static IDeviceContractRepository proxyProvideIDeviceContractRepository(
            RepositoriesModule instance,
            IDeviceContractPersistence iDeviceContractPersistence) {
        return instance.provideIDeviceContractRepository(iDeviceContractPersistence);
    }
}

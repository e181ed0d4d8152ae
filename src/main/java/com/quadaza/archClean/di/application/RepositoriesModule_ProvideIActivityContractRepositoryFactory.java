/*
 * Supplies IActivityContractRepository instances to Dagger: get() pulls a persistence object and a
 * loading-metric repository from the two stored providers, hands them to
 * RepositoriesModule.provideIActivityContractRepository, and rejects a null result. create() wires
 * the factory into a graph with the same arguments as the constructor. The static proxy method
 * calls the same module method with ready-made arguments, skipping the providers and the null
 * check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.activiry_contract.IActivityContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIActivityContractRepositoryFactory implements Factory<IActivityContractRepository> {
    private final RepositoriesModule module;
    private final Provider<IActivityContractPersistence> iActivityContractPersistenceProvider;
    private final Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider;

    public RepositoriesModule_ProvideIActivityContractRepositoryFactory(
            RepositoriesModule module,
            Provider<IActivityContractPersistence> iActivityContractPersistenceProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        this.module = module;
        this.iActivityContractPersistenceProvider = iActivityContractPersistenceProvider;
        this.iLoadingMetricRepositoryProvider = iLoadingMetricRepositoryProvider;
    }

    @Override
    public IActivityContractRepository get() {
        // Each call asks both providers again and calls the module again, so this factory keeps no
        // instance of its own. Persistence is fetched before the loading-metric repository because
        // Java evaluates arguments left to right. A null from the module becomes a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideIActivityContractRepository(iActivityContractPersistenceProvider.get(),iLoadingMetricRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IActivityContractRepository> create(
            RepositoriesModule module,
            Provider<IActivityContractPersistence> iActivityContractPersistenceProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        return new RepositoriesModule_ProvideIActivityContractRepositoryFactory(module, iActivityContractPersistenceProvider,iLoadingMetricRepositoryProvider);
    }

    /**
     * Returns the module's result unchanged, null included, because no check is applied here.
     */
    public static IActivityContractRepository proxyProvideIActivityContractRepository(
            RepositoriesModule instance,
            IActivityContractPersistence iActivityContractPersistence,
            ILoadingMetricRepository iLoadingMetricRepository) {
        return instance.provideIActivityContractRepository(iActivityContractPersistence,iLoadingMetricRepository);
    }
}

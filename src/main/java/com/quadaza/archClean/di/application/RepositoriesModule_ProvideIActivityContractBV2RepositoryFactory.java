/*
 * Produces the BV2 activity repository for the dependency graph. It holds the module and two
 * providers, one for the BV2 activity persistence and one for the load-metric repository. Each
 * get() asks both providers for a value and hands them to provideIActivityContractBV2Repository;
 * no result is stored between calls, so each get() repeats the whole resolution.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.IActivityContractBV2Persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIActivityContractBV2RepositoryFactory implements Factory<IActivityContractBV2Repository> {
    private final RepositoriesModule module;
    /**
     * Stored as providers so that neither dependency is created until get() is called.
     */
    private final Provider<IActivityContractBV2Persistence> iActivityContractBV2PersistenceProvider;
    private final Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider;

    public RepositoriesModule_ProvideIActivityContractBV2RepositoryFactory(RepositoriesModule module, Provider<IActivityContractBV2Persistence> iActivityContractBV2PersistenceProvider, Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        this.module = module;
        this.iActivityContractBV2PersistenceProvider = iActivityContractBV2PersistenceProvider;
        this.iLoadingMetricRepositoryProvider = iLoadingMetricRepositoryProvider;
    }

    @Override
    public IActivityContractBV2Repository get() {
        // The persistence is resolved before the load-metric repository; if the module returns
        // null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(this.module.provideIActivityContractBV2Repository(this.iActivityContractBV2PersistenceProvider.get(), this.iLoadingMetricRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that keeps the same argument order.
     */
    public static Factory<IActivityContractBV2Repository> create(RepositoriesModule module, Provider<IActivityContractBV2Persistence> iActivityContractBV2PersistenceProvider, Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        return new RepositoriesModule_ProvideIActivityContractBV2RepositoryFactory(module, iActivityContractBV2PersistenceProvider, iLoadingMetricRepositoryProvider);
    }

    /**
     * Calls the module with values that are already resolved and returns its result without the
     * null check done in get().
     */
    public static IActivityContractBV2Repository proxyProvideIActivityContractBV2Repository(RepositoriesModule instance, IActivityContractBV2Persistence persistence, ILoadingMetricRepository metricRepository) {
        return instance.provideIActivityContractBV2Repository(persistence, metricRepository);
    }
}

/*
 * Supplies IFoodContractRepository instances from an IFoodContractPersistense and an
 * ILoadingMetricRepository. Both come from providers that are read only when get() runs. Their
 * objects go to RepositoriesModule.provideIFoodContractRepository in that order, and a null result
 * is rejected.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.food_contract.IFoodContractPersistense;
import com.evvirel.irepository.food_contract.IFoodContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIFoodContractRepositoryFactory implements Factory<IFoodContractRepository> {
    private final RepositoriesModule module;
    private final Provider<IFoodContractPersistense> iFoodContractPersistenseProvider;
    /**
     * The same dependency type is also taken by the activity-contract and blood-pressure-values
     * factories in this package.
     */
    private final Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider;

    public RepositoriesModule_ProvideIFoodContractRepositoryFactory(
            RepositoriesModule module,
            Provider<IFoodContractPersistense> iFoodContractPersistenseProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        this.module = module;
        this.iFoodContractPersistenseProvider = iFoodContractPersistenseProvider;
        this.iLoadingMetricRepositoryProvider = iLoadingMetricRepositoryProvider;
    }

    @Override
    public IFoodContractRepository get() {
        // Persistence is resolved first, then the loading-metric repository, so a failure in the
        // first skips the second. A null from the module becomes a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideIFoodContractRepository(iFoodContractPersistenseProvider.get(),iLoadingMetricRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IFoodContractRepository> create(
            RepositoriesModule module,
            Provider<IFoodContractPersistense> iFoodContractPersistenseProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        return new RepositoriesModule_ProvideIFoodContractRepositoryFactory(module, iFoodContractPersistenseProvider,iLoadingMetricRepositoryProvider);
    }

    /**
     * Pass-through with caller-supplied dependencies and no null check.
     */
    public static IFoodContractRepository proxyProvideIFoodContractRepository(
            RepositoriesModule instance,
            IFoodContractPersistense iFoodContractPersistense, ILoadingMetricRepository iLoadingMetricRepository) {
        return instance.provideIFoodContractRepository(iFoodContractPersistense,iLoadingMetricRepository);
    }
}

/*
 * Supplies IBloodPressureValuesContractRepository instances that combine a values-contract
 * persistence with an ILoadingMetricRepository. get() resolves both dependencies from the
 * providers handed to create() or the constructor, calls
 * RepositoriesModule.provideIBloodPressureValuesContractRepository, and throws rather than return
 * null. The same loading-metric provider type also feeds the activity-contract and food-contract
 * factories in this package.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.blood_pressure_values_contract.IBloodPressureValuesContractPersistence;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIBloodPressureValuesContractRepositoryFactory implements Factory<IBloodPressureValuesContractRepository> {
    private final RepositoriesModule module;
    private final Provider<IBloodPressureValuesContractPersistence> iBloodPressureValuesContractPersistenceProvider;
    /**
     * Provider for the loading-metric repository, read on every get() call and never in the
     * constructor.
     */
    private final Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider;

    public RepositoriesModule_ProvideIBloodPressureValuesContractRepositoryFactory(
            RepositoriesModule module,
            Provider<IBloodPressureValuesContractPersistence> iBloodPressureValuesContractPersistenceProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        this.module = module;
        this.iBloodPressureValuesContractPersistenceProvider = iBloodPressureValuesContractPersistenceProvider;
        this.iLoadingMetricRepositoryProvider = iLoadingMetricRepositoryProvider;
    }

    @Override
    public IBloodPressureValuesContractRepository get() {
        // Persistence comes first and the loading-metric repository second, matching the module
        // method's parameter order; since the two types differ, swapping them would not compile.
        // The null check throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIBloodPressureValuesContractRepository(iBloodPressureValuesContractPersistenceProvider.get(),iLoadingMetricRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IBloodPressureValuesContractRepository> create(
            RepositoriesModule module,
            Provider<IBloodPressureValuesContractPersistence> iBloodPressureValuesContractPersistenceProvider,
            Provider<ILoadingMetricRepository> iLoadingMetricRepositoryProvider) {
        return new RepositoriesModule_ProvideIBloodPressureValuesContractRepositoryFactory(module, iBloodPressureValuesContractPersistenceProvider,iLoadingMetricRepositoryProvider);
    }

    /**
     * Takes both dependencies ready-made and returns the module's result as is, even if it is
     * null.
     */
    public static IBloodPressureValuesContractRepository proxyProvideIBloodPressureValuesContractRepository(
            RepositoriesModule instance,
            IBloodPressureValuesContractPersistence iBloodPressureValuesContractPersistence,
            ILoadingMetricRepository iLoadingMetricRepository) {
        return instance.provideIBloodPressureValuesContractRepository(iBloodPressureValuesContractPersistence,iLoadingMetricRepository);
    }
}

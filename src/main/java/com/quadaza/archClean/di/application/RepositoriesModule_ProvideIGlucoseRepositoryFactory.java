/*
 * Supplies IGlucoseRepository instances by passing the object from an IGlucosePersistence provider
 * to RepositoriesModule.provideIGlucoseRepository; the module and that provider are its only
 * state.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence;
import com.evvirel.irepository.glucose.IGlucoseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIGlucoseRepositoryFactory implements Factory<IGlucoseRepository> {
    private final RepositoriesModule module;
    private final Provider<IGlucosePersistence> iGlucosePersistenceProvider;

    public RepositoriesModule_ProvideIGlucoseRepositoryFactory(
            RepositoriesModule module,
            Provider<IGlucosePersistence> iGlucosePersistenceProvider) {
        this.module = module;
        this.iGlucosePersistenceProvider = iGlucosePersistenceProvider;
    }


    @Override
    public IGlucoseRepository get() {
        // The provider is read and the module called on every invocation, so the factory caches
        // nothing. A null result throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIGlucoseRepository(iGlucosePersistenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IGlucoseRepository> create(
            RepositoriesModule module,
            Provider<IGlucosePersistence> iGlucosePersistenceProvider) {
        return new RepositoriesModule_ProvideIGlucoseRepositoryFactory(module, iGlucosePersistenceProvider);
    }

    /**
     * Calls the module with a ready persistence object and returns the result as is, null
     * included.
     */
    public static IGlucoseRepository proxyProvideIGlucoseRepository(
            RepositoriesModule instance,
            IGlucosePersistence iGlucosePersistence) {
        return instance.provideIGlucoseRepository(iGlucosePersistence);
    }
}

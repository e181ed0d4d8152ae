/*
 * Supplies IActivityMetricRepository instances by calling
 * RepositoriesModule.provideIActivityMetricRepository, which takes no arguments, so the only state
 * held is the module instance.
 */
package com.quadaza.archClean.di.application;

import com.evvirel.irepository.IActivityMetricRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIActivityMetricRepositoryFactory  implements Factory<IActivityMetricRepository> {
    private final RepositoriesModule module;

    public RepositoriesModule_ProvideIActivityMetricRepositoryFactory(RepositoriesModule module) {
        this.module = module;
    }

    @Override
    public IActivityMetricRepository get() {
        // Every get() calls the module again; a null result is turned into a NullPointerException
        // with the message below instead of being returned.
        return Preconditions.checkNotNull(
                module.provideIActivityMetricRepository(),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IActivityMetricRepository> create(
            RepositoriesModule module) {
        return new RepositoriesModule_ProvideIActivityMetricRepositoryFactory(module);
    }

    /**
     * No null check here: the module's return value passes straight through.
     */
    public static IActivityMetricRepository proxyProvideIActivityMetricRepository(
            RepositoriesModule instance) {
        return instance.provideIActivityMetricRepository();
    }
}

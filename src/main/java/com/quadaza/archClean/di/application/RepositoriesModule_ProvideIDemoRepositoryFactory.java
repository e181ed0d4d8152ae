/*
 * Supplies IDemoRepository instances by handing the object from an IDemoPersisrence provider to
 * RepositoriesModule.provideIDemoRepository and refusing a null result.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.demo.IDemoRepository;
import com.quadaza.archClean.data.storage.demo.IDemoPersisrence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIDemoRepositoryFactory  implements Factory<IDemoRepository> {
    private final RepositoriesModule module;
    /**
     * Read lazily in get(), never in the constructor.
     */
    private final Provider<IDemoPersisrence> iDemoPersisrenceProvider;

    public RepositoriesModule_ProvideIDemoRepositoryFactory(
            RepositoriesModule module,
            Provider<IDemoPersisrence> iDemoPersisrenceProvider) {
        this.module = module;
        this.iDemoPersisrenceProvider = iDemoPersisrenceProvider;
    }


    @Override
    public IDemoRepository get() {
        // The persistence provider is consulted each time, so the factory keeps no persistence or
        // repository between calls. A null from the module throws a NullPointerException carrying
        // the message below.
        return Preconditions.checkNotNull(
                module.provideIDemoRepository(iDemoPersisrenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IDemoRepository> create(
            RepositoriesModule module,
            Provider<IDemoPersisrence> iDemoPersisrenceProvider) {
        return new RepositoriesModule_ProvideIDemoRepositoryFactory(module, iDemoPersisrenceProvider);
    }

    /**
     * Takes the persistence directly and returns the module's result unchecked.
     */
    public static IDemoRepository proxyProvideIDemoRepository(
            RepositoriesModule instance,
            IDemoPersisrence iDemoPersisrence) {
        return instance.provideIDemoRepository(iDemoPersisrence);
    }
}

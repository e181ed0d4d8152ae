/*
 * Supplies the restrictions persistence binding by calling PersistenseModule's provider method.
 * The factory keeps only the module, so every get() asks the module anew and stores no result.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.restrictions_contract.IRestrictionsContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIRestrictionsContractPersistenceFactory implements Factory<IRestrictionsContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideIRestrictionsContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public IRestrictionsContractPersistence get() {
        // A null result is turned into a NullPointerException with this message instead of being
        // handed to consumers.
        return Preconditions.checkNotNull(this.module.provideIRestrictionsContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IRestrictionsContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideIRestrictionsContractPersistenceFactory(module);
    }

    /**
     * Takes the module as an argument and returns its value as is, with no null check.
     */
    public static IRestrictionsContractPersistence proxyProvideIRestrictionsContractPersistence(PersistenseModule instance) {
        return instance.provideIRestrictionsContractPersistence();
    }
}

/*
 * Supplies the user persistence binding through PersistenseModule's provider method. Only the
 * module is held, so every get() calls that method again and keeps nothing.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.user_contract.IUserContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIUserContractPersistenceFactory implements Factory<IUserContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideIUserContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public IUserContractPersistence get() {
        // A null from the module raises NullPointerException with this message rather than being
        // injected.
        return Preconditions.checkNotNull(this.module.provideIUserContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUserContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideIUserContractPersistenceFactory(module);
    }

    /**
     * Returns whatever the passed module yields, without the null check applied in get().
     */
    public static IUserContractPersistence proxyProvideIUserContractPersistence(PersistenseModule instance) {
        return instance.provideIUserContractPersistence();
    }
}

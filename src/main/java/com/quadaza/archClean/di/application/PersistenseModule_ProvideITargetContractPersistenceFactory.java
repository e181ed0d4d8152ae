/*
 * Supplies the target persistence binding by delegating to PersistenseModule. The module is the
 * only state, and each get() calls its provider method again, with no caching.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.target_contract.ITargetContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideITargetContractPersistenceFactory implements Factory<ITargetContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideITargetContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public ITargetContractPersistence get() {
        // Rejects a null from the module with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideITargetContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ITargetContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideITargetContractPersistenceFactory(module);
    }

    /**
     * Static path that calls the given module directly and skips the null check done in get().
     */
    public static ITargetContractPersistence proxyProvideITargetContractPersistence(PersistenseModule instance) {
        return instance.provideITargetContractPersistence();
    }
}

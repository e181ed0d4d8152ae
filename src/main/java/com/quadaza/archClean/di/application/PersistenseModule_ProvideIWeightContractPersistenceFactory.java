/*
 * Supplies the weight persistence binding by calling PersistenseModule's provider method. The
 * module reference is the only field, so each get() runs the method anew and caches nothing.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.weightContract.IWeightContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIWeightContractPersistenceFactory implements Factory<IWeightContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideIWeightContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public IWeightContractPersistence get() {
        // Null from the module is rejected here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideIWeightContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IWeightContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideIWeightContractPersistenceFactory(module);
    }

    /**
     * Calls the module instance directly, so a null result passes through unchecked.
     */
    public static IWeightContractPersistence proxyProvideIWeightContractPersistence(PersistenseModule instance) {
        return instance.provideIWeightContractPersistence();
    }
}

/*
 * Supplies the pulse-training persistence binding by delegating to PersistenseModule's provider
 * method. Only the module reference is stored, so each get() runs that method again and nothing is
 * cached here.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIPulseTrainingContractPersistenceFactory implements Factory<IPulseTrainingContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideIPulseTrainingContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public IPulseTrainingContractPersistence get() {
        // If the module returns null, a NullPointerException carrying this message is thrown, so
        // null never reaches an injection point through get().
        return Preconditions.checkNotNull(this.module.provideIPulseTrainingContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPulseTrainingContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideIPulseTrainingContractPersistenceFactory(module);
    }

    /**
     * Calls the module directly and returns its result without the null check that get() applies.
     */
    public static IPulseTrainingContractPersistence proxyProvideIPulseTrainingContractPersistence(PersistenseModule instance) {
        return instance.provideIPulseTrainingContractPersistence();
    }
}

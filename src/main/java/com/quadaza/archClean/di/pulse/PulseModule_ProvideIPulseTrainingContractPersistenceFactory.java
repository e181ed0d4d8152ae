/*
 * Supplies IPulseTrainingContractPersistence from
 * PulseModule.provideIPulseTrainingContractPersistence, a method that takes no arguments, so this
 * factory holds only the module.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseModule_ProvideIPulseTrainingContractPersistenceFactory implements Factory<IPulseTrainingContractPersistence> {
    private final PulseModule module;

    public PulseModule_ProvideIPulseTrainingContractPersistenceFactory(PulseModule module) {
        this.module = module;
    }

    @Override
    public IPulseTrainingContractPersistence get() {
        // Each call asks the module again; whether that yields a shared instance or a new one
        // depends on the module method and any scoping wrapped around this factory, and a null
        // result throws with this message.
        return Preconditions.checkNotNull(module.provideIPulseTrainingContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPulseTrainingContractPersistence> create(PulseModule module) {
        return new PulseModule_ProvideIPulseTrainingContractPersistenceFactory(module);
    }

    /** Proxies {@link PulseModule#provideIPulseTrainingContractPersistence()} . */
    public static IPulseTrainingContractPersistence proxyProvideIPulseTrainingContractPersistence(PulseModule instance) {
        // Returns the module's result directly, without the null check that get() applies.
        return instance.provideIPulseTrainingContractPersistence();
    }
}

/*
 * Supplies the workout persistence binding by delegating to PersistenseModule. Only the module is
 * stored, so every get() calls the provider method again and keeps no result between calls.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.workouts_contract.IWorkoutContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIWorkoutContractPersistenceFactory implements Factory<IWorkoutContractPersistence> {
    private final PersistenseModule module;

    public PersistenseModule_ProvideIWorkoutContractPersistenceFactory(PersistenseModule module) {
        this.module = module;
    }

    @Override
    public IWorkoutContractPersistence get() {
        // Throws NullPointerException with this message if the module returns null, so consumers
        // of the workout persistence never get null from get().
        return Preconditions.checkNotNull(this.module.provideIWorkoutContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IWorkoutContractPersistence> create(PersistenseModule module) {
        return new PersistenseModule_ProvideIWorkoutContractPersistenceFactory(module);
    }

    /**
     * Static shortcut that calls the module with no null check.
     */
    public static IWorkoutContractPersistence proxyProvideIWorkoutContractPersistence(PersistenseModule instance) {
        return instance.provideIWorkoutContractPersistence();
    }
}

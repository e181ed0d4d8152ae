/*
 * Supplies IExerciseContractPersistence by sending each get() to
 * PersistenseModule.provideIExerciseContractPersistence(), which builds a new
 * ExerciseContractPersistence every time.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.exercises_contract.IExerciseContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIExerciseContractPersistenceFactory implements Factory<IExerciseContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIExerciseContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IExerciseContractPersistence get() {
    // If the module method returned null, this throws NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(
        module.provideIExerciseContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IExerciseContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIExerciseContractPersistenceFactory(module);
  }

  /**
   * Static variant of get() that needs no factory instance and has no null check.
   */
  public static IExerciseContractPersistence proxyProvideIExerciseContractPersistence(PersistenseModule instance) {
    return instance.provideIExerciseContractPersistence();
  }
}

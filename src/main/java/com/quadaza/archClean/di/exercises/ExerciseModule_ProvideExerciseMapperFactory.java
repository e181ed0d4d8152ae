/*
 * Supplies IExerciseMapper by calling ExerciseModule.provideExerciseMapper, which needs no other
 * dependencies, so the factory holds only the module.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExerciseMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExerciseModule_ProvideExerciseMapperFactory implements Factory<IExerciseMapper> {
  private final ExerciseModule module;

  public ExerciseModule_ProvideExerciseMapperFactory(ExerciseModule module) {
    this.module = module;
  }

  /**
   * Each call returns a new mapper; a null from the module raises NullPointerException.
   */
  @Override
  public IExerciseMapper get() {
    return Preconditions.checkNotNull(
        module.provideExerciseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IExerciseMapper> create(ExerciseModule module) {
    return new ExerciseModule_ProvideExerciseMapperFactory(module);
  }

  /** Proxies {@link ExerciseModule#provideExerciseMapper()}. */
  public static IExerciseMapper proxyProvideExerciseMapper(ExerciseModule instance) {
    // Returns the module's result without a null check.
    return instance.provideExerciseMapper();
  }
}

/*
 * Supplies IExerciseContractRepository instances that depend on two stores, an exercise-contract
 * persistence and a workout-contract persistence. get() resolves both through their providers and
 * passes them to RepositoriesModule.provideIExerciseRepository, rejecting null. The static proxy
 * method makes the same module call with objects the caller already has.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.IExerciseContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.IWorkoutContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIExerciseRepositoryFactory implements Factory<IExerciseContractRepository> {
    private final RepositoriesModule module;
    private final Provider<IExerciseContractPersistence> exerciseContractPersistenceProvider;
    /**
     * Second dependency; it is resolved after the exercise persistence on each get() call.
     */
    private final Provider<IWorkoutContractPersistence> workoutContractPersistenceProvider;

    public RepositoriesModule_ProvideIExerciseRepositoryFactory(
            RepositoriesModule module,
            Provider<IExerciseContractPersistence> exerciseContractPersistenceProvider,
            Provider<IWorkoutContractPersistence> workoutContractPersistenceProvider) {
        this.module = module;
        this.exerciseContractPersistenceProvider = exerciseContractPersistenceProvider;
        this.workoutContractPersistenceProvider = workoutContractPersistenceProvider;
    }


    @Override
    public IExerciseContractRepository get() {
        // Arguments are evaluated left to right, so the exercise provider runs first, and if it
        // throws, the workout provider is never called. A null repository from the module throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIExerciseRepository(exerciseContractPersistenceProvider.get(),workoutContractPersistenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IExerciseContractRepository> create(
            RepositoriesModule module,
            Provider<IExerciseContractPersistence> exerciseContractPersistenceProvider,
            Provider<IWorkoutContractPersistence> workoutContractPersistenceProvider) {
        return new RepositoriesModule_ProvideIExerciseRepositoryFactory(module, exerciseContractPersistenceProvider,workoutContractPersistenceProvider);
    }

    /**
     * Returns the module's result without the null check applied in get().
     */
    public static IExerciseContractRepository proxyProvideIExerciseRepository(
            RepositoriesModule instance,
            IExerciseContractPersistence exerciseContractPersistence, IWorkoutContractPersistence workoutContractPersistence) {
        return instance.provideIExerciseRepository(exerciseContractPersistence,workoutContractPersistence);
    }
}

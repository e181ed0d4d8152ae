/*
 * Supplies IExercisesInteractor by resolving a weight validator, an exercise repository and a
 * mapper from three Providers and passing them, in that order, to
 * ExerciseModule.provideExercisesInteractor. The presenter bindings in ExerciseModule that take
 * IExercisesInteractor depend on this binding. Since nothing here caches, each presenter built
 * gets a new interactor and, through the mapper provider, a new mapper.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExerciseMapper;
import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideExercisesInteractorFactory
    implements Factory<IExercisesInteractor> {
  private final ExerciseModule module;

  private final Provider<IWeightContractValidate> weightContractValidateProvider;

  private final Provider<IExerciseContractRepository> exerciseContractRepositoryProvider;

  /**
   * Resolved on every get(); because provideExerciseMapper is unscoped, each interactor receives
   * its own mapper.
   */
  private final Provider<IExerciseMapper> iExerciseMapperProvider;

  public ExerciseModule_ProvideExercisesInteractorFactory(
      ExerciseModule module,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IExerciseContractRepository> exerciseContractRepositoryProvider,
      Provider<IExerciseMapper> iExerciseMapperProvider) {
    this.module = module;
    this.weightContractValidateProvider = weightContractValidateProvider;
    this.exerciseContractRepositoryProvider = exerciseContractRepositoryProvider;
    this.iExerciseMapperProvider = iExerciseMapperProvider;
  }

  /**
   * Arguments are resolved left to right (validator, repository, mapper), so an exception from an
   * earlier provider stops the later ones from running; a null from the module becomes a
   * NullPointerException.
   */
  @Override
  public IExercisesInteractor get() {
    return Preconditions.checkNotNull(
        module.provideExercisesInteractor(
            weightContractValidateProvider.get(),
            exerciseContractRepositoryProvider.get(),
            iExerciseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; the provider order must match the constructor's parameters.
   */
  public static Factory<IExercisesInteractor> create(
      ExerciseModule module,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IExerciseContractRepository> exerciseContractRepositoryProvider,
      Provider<IExerciseMapper> iExerciseMapperProvider) {
    return new ExerciseModule_ProvideExercisesInteractorFactory(
        module,
        weightContractValidateProvider,
        exerciseContractRepositoryProvider,
        iExerciseMapperProvider);
  }

  /**
   * Proxies {@link ExerciseModule#provideExercisesInteractor(IWeightContractValidate,
   * IExerciseContractRepository, IExerciseMapper)}.
   */
  public static IExercisesInteractor proxyProvideExercisesInteractor(
      ExerciseModule instance,
      IWeightContractValidate weightContractValidate,
      IExerciseContractRepository exerciseContractRepository,
      IExerciseMapper exerciseMapper) {
    // Calls the module with dependencies the caller supplies; no Provider lookup and no null check
    // take place.
    return instance.provideExercisesInteractor(
        weightContractValidate, exerciseContractRepository, exerciseMapper);
  }
}

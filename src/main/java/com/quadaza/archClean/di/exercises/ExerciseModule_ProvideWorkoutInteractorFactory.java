/*
 * Supplies an IWorkoutInteractor by gathering four collaborators from their providers: a
 * weight-contract validator, the exercise-contract repository, the offset repository and an
 * exercise mapper. It passes them to ExerciseModule.provideWorkoutInteractor. create() wraps the
 * providers for the component and get() does the build, while the static proxy builds directly
 * from instances the caller supplies.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExerciseMapper;
import com.quadaza.archClean.business.interactor.exercises.IWorkoutInteractor;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its only state is the module and four providers, all fixed at construction, so one factory can
 * serve any number of get() calls.
 */
public final class ExerciseModule_ProvideWorkoutInteractorFactory implements Factory<IWorkoutInteractor> {
  private final ExerciseModule module;

  private final Provider<IWeightContractValidate> weightContractValidateProvider;

  private final Provider<IExerciseContractRepository> exerciseContractRepositoryProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<IExerciseMapper> iExerciseMapperProvider;

  public ExerciseModule_ProvideWorkoutInteractorFactory(
      ExerciseModule module,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IExerciseContractRepository> exerciseContractRepositoryProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IExerciseMapper> iExerciseMapperProvider) {
    this.module = module;
    this.weightContractValidateProvider = weightContractValidateProvider;
    this.exerciseContractRepositoryProvider = exerciseContractRepositoryProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.iExerciseMapperProvider = iExerciseMapperProvider;
  }

  @Override
  public IWorkoutInteractor get() {
    // The providers are read in the module method's parameter order: validator, repository, offset
    // repository, mapper. Every call fetches all four again and rebuilds, since nothing is cached
    // here. A null result ends in a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideWorkoutInteractor(
            weightContractValidateProvider.get(),
            exerciseContractRepositoryProvider.get(),
            iOfssetRepositoryProvider.get(),
            iExerciseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only forwards its arguments to the constructor, in the same order.
   */
  public static Factory<IWorkoutInteractor> create(
      ExerciseModule module,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IExerciseContractRepository> exerciseContractRepositoryProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IExerciseMapper> iExerciseMapperProvider) {
    return new ExerciseModule_ProvideWorkoutInteractorFactory(
        module,
        weightContractValidateProvider,
        exerciseContractRepositoryProvider,
        iOfssetRepositoryProvider,
        iExerciseMapperProvider);
  }

  /** Proxies {@link ExerciseModule#provideWorkoutInteractor(IWeightContractValidate, IExerciseContractRepository, IOfssetRepository, IExerciseMapper)}. */
  public static IWorkoutInteractor proxyProvideWorkoutInteractor(
      ExerciseModule instance,
      IWeightContractValidate iWeightContractValidate,
      IExerciseContractRepository iExerciseContractRepository,
      IOfssetRepository iOfssetRepository,
      IExerciseMapper iExerciseMapper) {
    // This path has no null check, so a null from the module reaches the caller unchanged.
    return instance.provideWorkoutInteractor(
        iWeightContractValidate, iExerciseContractRepository, iOfssetRepository, iExerciseMapper);
  }
}

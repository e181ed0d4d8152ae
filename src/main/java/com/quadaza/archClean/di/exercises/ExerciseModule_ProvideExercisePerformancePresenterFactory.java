/*
 * Supplies WorkoutPresenter, bound by ExerciseModule.provideExercisePerformancePresenter, from an
 * IWorkoutInteractor provider and an RxSchedulersAbs provider. Every other presenter binding in
 * ExerciseModule takes IExercisesInteractor; this one takes the workout interactor, whose own
 * binding also draws on the offset repository.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IWorkoutInteractor;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideExercisePerformancePresenterFactory
    implements Factory<WorkoutPresenter> {
  private final ExerciseModule module;

  private final Provider<IWorkoutInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvideExercisePerformancePresenterFactory(
      ExerciseModule module,
      Provider<IWorkoutInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * Per call, resolves a new workout interactor and then the schedulers; a null presenter from the
   * module throws NullPointerException instead of being returned.
   */
  @Override
  public WorkoutPresenter get() {
    return Preconditions.checkNotNull(
        module.provideExercisePerformancePresenter(
            interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; the providers are stored, not resolved.
   */
  public static Factory<WorkoutPresenter> create(
      ExerciseModule module,
      Provider<IWorkoutInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvideExercisePerformancePresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /**
   * Proxies {@link ExerciseModule#provideExercisePerformancePresenter(IWorkoutInteractor,
   * RxSchedulersAbs)}.
   */
  public static WorkoutPresenter proxyProvideExercisePerformancePresenter(
      ExerciseModule instance,
      IWorkoutInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Direct module call with caller-supplied dependencies; it skips the null check done in get().
    return instance.provideExercisePerformancePresenter(interactor, rxSchedulersAbs);
  }
}

/*
 * Supplies PowerExerciseEditorPresenter by resolving an IExercisesInteractor and an
 * RxSchedulersAbs from the Providers given at construction and passing them to
 * ExerciseModule.providePowerExerciseEditorPresenter. Its inputs are the same as the cardio
 * editor's. Because the binding is unscoped, a new presenter and a new interactor come out of
 * every get().
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvidePowerExerciseEditorPresenterFactory
    implements Factory<PowerExerciseEditorPresenter> {
  private final ExerciseModule module;

  private final Provider<IExercisesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvidePowerExerciseEditorPresenterFactory(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * The interactor is resolved first, then the schedulers; checkNotNull turns a null presenter
   * into a NullPointerException with the message below.
   */
  @Override
  public PowerExerciseEditorPresenter get() {
    return Preconditions.checkNotNull(
        module.providePowerExerciseEditorPresenter(
            interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory over the same three inputs, the same as using the constructor.
   */
  public static Factory<PowerExerciseEditorPresenter> create(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvidePowerExerciseEditorPresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /**
   * Proxies {@link ExerciseModule#providePowerExerciseEditorPresenter(IExercisesInteractor,
   * RxSchedulersAbs)}.
   */
  public static PowerExerciseEditorPresenter proxyProvidePowerExerciseEditorPresenter(
      ExerciseModule instance,
      IExercisesInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Returns the module's presenter for the given dependencies without the null check that get()
    // performs.
    return instance.providePowerExerciseEditorPresenter(interactor, rxSchedulersAbs);
  }
}

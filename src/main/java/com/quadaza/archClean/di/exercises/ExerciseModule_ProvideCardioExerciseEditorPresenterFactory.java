/*
 * Supplies CardioExerciseEditorPresenter to ExComponent. It resolves an IExercisesInteractor and
 * an RxSchedulersAbs from the Providers captured at construction and passes them to
 * ExerciseModule.provideCardioExerciseEditorPresenter. Because that binding is unscoped, each
 * get() yields a new presenter on a newly resolved interactor.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideCardioExerciseEditorPresenterFactory
    implements Factory<CardioExerciseEditorPresenter> {
  private final ExerciseModule module;

  private final Provider<IExercisesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvideCardioExerciseEditorPresenterFactory(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * The interactor provider runs before the schedulers provider; if the module returns null,
   * checkNotNull throws a NullPointerException with the message below rather than letting null
   * reach the caller.
   */
  @Override
  public CardioExerciseEditorPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCardioExerciseEditorPresenter(
            interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it does not check its arguments.
   */
  public static Factory<CardioExerciseEditorPresenter> create(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvideCardioExerciseEditorPresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /**
   * Proxies {@link ExerciseModule#provideCardioExerciseEditorPresenter(IExercisesInteractor,
   * RxSchedulersAbs)}.
   */
  public static CardioExerciseEditorPresenter proxyProvideCardioExerciseEditorPresenter(
      ExerciseModule instance,
      IExercisesInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Calls the module directly with arguments the caller has already resolved and, unlike get(),
    // returns the result without a null check.
    return instance.provideCardioExerciseEditorPresenter(interactor, rxSchedulersAbs);
  }
}

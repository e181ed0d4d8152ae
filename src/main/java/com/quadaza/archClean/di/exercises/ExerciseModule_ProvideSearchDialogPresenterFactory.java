/*
 * Builds SearchDialogPresenter objects for the dependency graph. It takes an IExercisesInteractor
 * and an RxSchedulersAbs from their providers and passes them to
 * ExerciseModule.provideSearchDialogPresenter. create() wraps the providers so the component can
 * call get() on demand, and the static proxy builds straight from instances the caller already
 * has, without touching any provider.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialogPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideSearchDialogPresenterFactory implements Factory<SearchDialogPresenter> {
  private final ExerciseModule module;

  private final Provider<IExercisesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvideSearchDialogPresenterFactory(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public SearchDialogPresenter get() {
    // There is no caching at this level, so each call asks both providers again and builds anew. A
    // null from the module stops here with a NullPointerException that carries the message below.
    return Preconditions.checkNotNull(
        module.provideSearchDialogPresenter(interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchDialogPresenter> create(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvideSearchDialogPresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link ExerciseModule#provideSearchDialogPresenter(IExercisesInteractor, RxSchedulersAbs)}. */
  public static SearchDialogPresenter proxyProvideSearchDialogPresenter(
      ExerciseModule instance,
      IExercisesInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Skips the null check that get() performs, so a null from the module is returned as is.
    return instance.provideSearchDialogPresenter(interactor, rxSchedulersAbs);
  }
}

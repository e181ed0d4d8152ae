/*
 * Builds RecentExPresenter objects for the dependency graph. It pulls an IExercisesInteractor and
 * an RxSchedulersAbs from their providers and hands both to
 * ExerciseModule.provideRecentExPresenter. The factory returned by create() is the path the
 * component uses, while the static proxy lets a caller that already holds both arguments skip the
 * providers.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideRecentExPresenterFactory implements Factory<RecentExPresenter> {
  private final ExerciseModule module;

  private final Provider<IExercisesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvideRecentExPresenterFactory(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public RecentExPresenter get() {
    // Each call fetches fresh values from both providers and runs the module method again, since
    // nothing is cached here. A null result throws a NullPointerException with the message below
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideRecentExPresenter(interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentExPresenter> create(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvideRecentExPresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link ExerciseModule#provideRecentExPresenter(IExercisesInteractor, RxSchedulersAbs)}. */
  public static RecentExPresenter proxyProvideRecentExPresenter(
      ExerciseModule instance,
      IExercisesInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Unlike get(), this path makes no null check on what the module returns.
    return instance.provideRecentExPresenter(interactor, rxSchedulersAbs);
  }
}

/*
 * Supplies CustomExPresenter by resolving an IExercisesInteractor and an RxSchedulersAbs from
 * stored Providers and handing them to ExerciseModule.provideCustomExPresenter. The inputs match
 * those of the default and cardio presenter bindings; only the module method called differs.
 * Nothing is cached here, so every get() returns a new presenter.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseModule_ProvideCustomExPresenterFactory
    implements Factory<CustomExPresenter> {
  private final ExerciseModule module;

  private final Provider<IExercisesInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public ExerciseModule_ProvideCustomExPresenterFactory(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * Resolves the interactor, then the schedulers, then builds the presenter; a null from the
   * module raises NullPointerException with the message below.
   */
  @Override
  public CustomExPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCustomExPresenter(interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory around the same providers; it behaves the same as calling the
   * constructor.
   */
  public static Factory<CustomExPresenter> create(
      ExerciseModule module,
      Provider<IExercisesInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new ExerciseModule_ProvideCustomExPresenterFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link ExerciseModule#provideCustomExPresenter(IExercisesInteractor, RxSchedulersAbs)}. */
  public static CustomExPresenter proxyProvideCustomExPresenter(
      ExerciseModule instance,
      IExercisesInteractor interactor,
      RxSchedulersAbs rxSchedulersAbs) {
    // Bypasses the providers and the null check; the caller supplies both dependencies.
    return instance.provideCustomExPresenter(interactor, rxSchedulersAbs);
  }
}

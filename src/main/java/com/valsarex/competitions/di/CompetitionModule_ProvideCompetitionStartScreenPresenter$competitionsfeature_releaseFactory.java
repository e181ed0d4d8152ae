/*
 * Connects CompetitionModule's start-screen presenter function to Dagger's Factory interface. The
 * constructor or create() stores the module and a Provider of the start-screen interactor. Each
 * get() draws one interactor and hands it to the module function under its @JvmName-fixed name.
 * Renaming that JvmName in the module without changing the call in get() breaks this class.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionStartScreenInteractor;
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionStartScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CompetitionStartScreenPresenter, built by the module from an
 * ICompetitionStartScreenInteractor.
 */
public final class CompetitionModule_ProvideCompetitionStartScreenPresenter$competitionsfeature_releaseFactory
    implements Factory<CompetitionStartScreenPresenter> {
  /**
   * The one module instance whose function every get() calls.
   */
  private final CompetitionModule module;

  /**
   * Supplies the ICompetitionStartScreenInteractor that is passed to the module method on each
   * get().
   */
  private final Provider<ICompetitionStartScreenInteractor> competitionCreateInteractorProvider;

  /**
   * Despite the word create in its name, the parameter must be a start-screen interactor provider,
   * as its type enforces; nothing is resolved here.
   */
  public CompetitionModule_ProvideCompetitionStartScreenPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionStartScreenInteractor> competitionCreateInteractorProvider) {
    this.module = module;
    this.competitionCreateInteractorProvider = competitionCreateInteractorProvider;
  }

  @Override
  public CompetitionStartScreenPresenter get() {
    // Each call builds a new presenter. If the module returns null, NullPointerException is thrown
    // here.
    return Preconditions.checkNotNull(
        module.provideCompetitionStartScreenPresenter$competitionsfeature_release(
            competitionCreateInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the constructor, typed as Factory.
   */
  public static Factory<CompetitionStartScreenPresenter>
      create(
          CompetitionModule module,
          Provider<ICompetitionStartScreenInteractor> competitionCreateInteractorProvider) {
    return new CompetitionModule_ProvideCompetitionStartScreenPresenter$competitionsfeature_releaseFactory(
        module, competitionCreateInteractorProvider);
  }
}

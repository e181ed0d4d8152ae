/*
 * Wraps the module's search-user presenter method as a Factory for
 * CompetitionsSearchUserPresenter. The interactor provider is stored at construction and queried
 * only inside get(). The cost and any failure of building the interactor therefore show up when a
 * presenter is requested, not when the factory is made.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionSearchUserInteractor;
import com.valsarex.competitions.presentation.search.search_main.CompetitionsSearchUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CompetitionsSearchUserPresenter, built from the ICompetitionSearchUserInteractor
 * supplied by the provider passed in.
 */
public final class CompetitionModule_ProvideICompetitionSearchUserPresenter$competitionsfeature_releaseFactory
    implements Factory<CompetitionsSearchUserPresenter> {
  private final CompetitionModule module;

  /**
   * Queried once per get(); whether repeated calls share an interactor depends on this provider,
   * not on this class.
   */
  private final Provider<ICompetitionSearchUserInteractor> competitionInteractorProvider;

  public CompetitionModule_ProvideICompetitionSearchUserPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionSearchUserInteractor> competitionInteractorProvider) {
    this.module = module;
    this.competitionInteractorProvider = competitionInteractorProvider;
  }

  @Override
  public CompetitionsSearchUserPresenter get() {
    // Each get() fetches an interactor and builds a new presenter through the module. A null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideICompetitionSearchUserPresenter$competitionsfeature_release(
            competitionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor with the same argument order; no argument is checked or resolved here.
   */
  public static Factory<CompetitionsSearchUserPresenter>
      create(
          CompetitionModule module,
          Provider<ICompetitionSearchUserInteractor> competitionInteractorProvider) {
    return new CompetitionModule_ProvideICompetitionSearchUserPresenter$competitionsfeature_releaseFactory(
        module, competitionInteractorProvider);
  }
}

/*
 * Adapts CompetitionModule's detailed-presenter function to Dagger's Factory interface. The
 * factory stores the module and an interactor provider, and each get() passes one interactor from
 * that provider into provideCompetitionDetailedPresenter$competitionsfeature_release. That call
 * uses the JVM name fixed by @JvmName in the module, so the two names must stay identical.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionDetailedInteractor;
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SingleCompetitionDetailedPresenter. Nothing is cached, so each get() returns
 * whatever the module method builds at that moment.
 */
public final class CompetitionModule_ProvideCompetitionDetailedPresenter$competitionsfeature_releaseFactory implements
    Factory<SingleCompetitionDetailedPresenter> {
  /**
   * Held for the factory's whole life; every presenter is built by this one module instance.
   */
  private final CompetitionModule module;

  /**
   * Queried only inside get(), never in the constructor, so building the factory creates no
   * interactor.
   */
  private final Provider<ICompetitionDetailedInteractor> competitionDetailedInteractorProvider;

  public CompetitionModule_ProvideCompetitionDetailedPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionDetailedInteractor> competitionDetailedInteractorProvider) {
    this.module = module;
    this.competitionDetailedInteractorProvider = competitionDetailedInteractorProvider;
  }

  @Override
  public SingleCompetitionDetailedPresenter get() {
    // The interactor is requested from its provider on every call. If the module returns null,
    // NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideCompetitionDetailedPresenter$competitionsfeature_release(
            competitionDetailedInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; it lets callers obtain the factory typed as the Factory interface.
   */
  public static Factory<SingleCompetitionDetailedPresenter>
      create(
          CompetitionModule module,
          Provider<ICompetitionDetailedInteractor> competitionDetailedInteractorProvider) {
    return new CompetitionModule_ProvideCompetitionDetailedPresenter$competitionsfeature_releaseFactory(
        module, competitionDetailedInteractorProvider);
  }
}

/*
 * Serves IMyCompetitionsInteractor through the Factory interface, built by CompetitionModule from
 * one ICompetitionRepository. get() resolves the repository provider and passes the result
 * straight to the module method. Each call may therefore yield a distinct interactor around a
 * distinct repository, depending on what the provider returns. The factory stores only the module
 * and the provider.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IMyCompetitionsInteractor;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IMyCompetitionsInteractor. Nothing is cached, so each get() returns whatever the module
 * builds on that call.
 */
public final class CompetitionModule_ProvidesIMyCompetitionsInteractor$competitionsfeature_releaseFactory
    implements Factory<IMyCompetitionsInteractor> {
  private final CompetitionModule module;

  /**
   * Resolved afresh on each get(); the factory does not hold on to the repository it receives.
   */
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  public CompetitionModule_ProvidesIMyCompetitionsInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module, Provider<ICompetitionRepository> competitionRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  @Override
  public IMyCompetitionsInteractor get() {
    // If the module returns null, this throws NullPointerException rather than handing null to the
    // caller.
    return Preconditions.checkNotNull(
        module.providesIMyCompetitionsInteractor$competitionsfeature_release(competitionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; providers are stored, not resolved.
   */
  public static Factory<IMyCompetitionsInteractor> create(CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    return new CompetitionModule_ProvidesIMyCompetitionsInteractor$competitionsfeature_releaseFactory(module, competitionRepositoryProvider);
  }
}

/*
 * Supplies IMyInvitationsInteractor by combining two repositories through CompetitionModule. The
 * competition repository and the public competition repository come from separate providers, both
 * kept as fields. The module method receives them positionally, so the constructor, create and the
 * call inside get() all share one argument order. The factory itself stores no results.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IMyInvitationsInteractor;
import com.evvirel.irepository.ICompetitionPublicRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IMyInvitationsInteractor, which needs both the competition repository and the public
 * competition repository.
 */
public final class CompetitionModule_ProvidesIMyInvitationsInteractor$competitionsfeature_releaseFactory
    implements Factory<IMyInvitationsInteractor> {
  private final CompetitionModule module;

  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  /**
   * Resolved second in get(), and only after the competition repository provider has returned
   * without throwing.
   */
  private final Provider<ICompetitionPublicRepository> competitionPublicRepositoryProvider;

  /**
   * Only assigns the module and both providers without calling them, so building the factory does
   * no dependency work and cannot fail on a dependency.
   */
  public CompetitionModule_ProvidesIMyInvitationsInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider,
      Provider<ICompetitionPublicRepository> competitionPublicRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.competitionPublicRepositoryProvider = competitionPublicRepositoryProvider;
  }

  @Override
  public IMyInvitationsInteractor get() {
    // Both providers are resolved on each call, competitionRepositoryProvider first. If the module
    // returns null, NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.providesIMyInvitationsInteractor$competitionsfeature_release(competitionRepositoryProvider.get(), competitionPublicRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyInvitationsInteractor> create(CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider,
      Provider<ICompetitionPublicRepository> competitionPublicRepositoryProvider) {
    // Providers are kept as passed and are not resolved until get() runs.
    return new CompetitionModule_ProvidesIMyInvitationsInteractor$competitionsfeature_releaseFactory(module, competitionRepositoryProvider, competitionPublicRepositoryProvider);
  }
}

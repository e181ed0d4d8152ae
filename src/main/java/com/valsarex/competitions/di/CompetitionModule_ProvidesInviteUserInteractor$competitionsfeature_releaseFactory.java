/*
 * Makes the module's invite-user interactor method available as Factory<IInviteUserInteractor>. A
 * single ICompetitionRepository provider is stored at construction. get() resolves it, passes the
 * repository to the module, and rejects a null result before returning. The module and the
 * provider are the only state.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IInviteUserInteractor;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IInviteUserInteractor from a single competition repository provider. No instance is
 * kept between get() calls.
 */
public final class CompetitionModule_ProvidesInviteUserInteractor$competitionsfeature_releaseFactory
    implements Factory<IInviteUserInteractor> {
  private final CompetitionModule module;

  /**
   * Queried on each get() directly before the module call.
   */
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  public CompetitionModule_ProvidesInviteUserInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module, Provider<ICompetitionRepository> competitionRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  @Override
  public IInviteUserInteractor get() {
    // If the module returns null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesInviteUserInteractor$competitionsfeature_release(competitionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; bad arguments surface only indirectly, when get() uses them.
   */
  public static Factory<IInviteUserInteractor> create(CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    return new CompetitionModule_ProvidesInviteUserInteractor$competitionsfeature_releaseFactory(module, competitionRepositoryProvider);
  }
}

/*
 * Exposes the module's detailed-competition interactor method as a
 * Factory<ICompetitionDetailedInteractor>. The only input is an ICompetitionRepository provider,
 * stored at construction and resolved inside get() immediately before the module call. The factory
 * holds the module and that provider and nothing else, so get() calls share no mutable state in
 * this class.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionDetailedInteractor;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ICompetitionDetailedInteractor, which the module builds from ICompetitionRepository
 * alone.
 */
public final class CompetitionModule_ProvidesCompetitionDetailedInteractor$competitionsfeature_releaseFactory
    implements Factory<ICompetitionDetailedInteractor> {
  private final CompetitionModule module;

  /**
   * The sole dependency of the interactor; any caching of the repository belongs to this provider,
   * not to the factory.
   */
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  public CompetitionModule_ProvidesCompetitionDetailedInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  @Override
  public ICompetitionDetailedInteractor get() {
    // The repository provider is queried on every call and the result is not kept. If the module
    // returns null, NullPointerException is thrown here.
    return Preconditions.checkNotNull(
        module.providesCompetitionDetailedInteractor$competitionsfeature_release(
            competitionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, equivalent to invoking the constructor directly.
   */
  public static Factory<ICompetitionDetailedInteractor>
      create(
          CompetitionModule module,
          Provider<ICompetitionRepository> competitionRepositoryProvider) {
    return new CompetitionModule_ProvidesCompetitionDetailedInteractor$competitionsfeature_releaseFactory(
        module, competitionRepositoryProvider);
  }
}

/*
 * Adapts the module's search-user interactor method to the Factory interface, so a component can
 * request an ICompetitionSearchUserInteractor through get(). The constructor or the static create
 * only stores the module and the two providers. get() then pulls a competition repository and a
 * cache repository from them and passes both to the module, which does the actual construction.
 * This class adds no caching or locking of its own.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionSearchUserInteractor;
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ICompetitionSearchUserInteractor, which the module builds from
 * ICompetitionRepository and ICompetitionCacheRepository.
 */
public final class CompetitionModule_ProvideICompetitionSearchUserInteractor$competitionsfeature_releaseFactory
    implements Factory<ICompetitionSearchUserInteractor> {
  /**
   * The module whose method performs the construction; it is called on every get(), so any state
   * it holds is shared across calls.
   */
  private final CompetitionModule module;

  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  private final Provider<ICompetitionCacheRepository> cacheRepositoryProvider;

  public CompetitionModule_ProvideICompetitionSearchUserInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider,
      Provider<ICompetitionCacheRepository> cacheRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public ICompetitionSearchUserInteractor get() {
    // Both providers are resolved on every call, the repository first and then the cache, because
    // Java evaluates arguments left to right. The result is not kept, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideICompetitionSearchUserInteractor$competitionsfeature_release(
            competitionRepositoryProvider.get(), cacheRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, and neither checks its arguments for null, so a null provider
   * fails only when get() dereferences it.
   */
  public static Factory<ICompetitionSearchUserInteractor>
      create(
          CompetitionModule module,
          Provider<ICompetitionRepository> competitionRepositoryProvider,
          Provider<ICompetitionCacheRepository> cacheRepositoryProvider) {
    return new CompetitionModule_ProvideICompetitionSearchUserInteractor$competitionsfeature_releaseFactory(
        module, competitionRepositoryProvider, cacheRepositoryProvider);
  }
}

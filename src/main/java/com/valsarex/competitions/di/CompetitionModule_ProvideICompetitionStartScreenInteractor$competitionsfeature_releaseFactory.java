/*
 * Builds the start-screen interactor by pulling four dependencies from their providers and passing
 * them to CompetitionModule. Construction stores the providers only. get() resolves them in a
 * fixed order (competition repository, cache repository, contract validator, metric repository)
 * and hands all four to the module method. The constructor and create share that parameter order,
 * and each provider has a distinct type, so a mix-up fails type checking. Nothing produced here is
 * retained by the factory.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionStartScreenInteractor;
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository;
import com.evvirel.irepository.IActivityMetricRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ICompetitionStartScreenInteractor. It needs four dependencies: the competition
 * repository, the cache repository, the user contract validator and the activity metric
 * repository.
 */
public final class CompetitionModule_ProvideICompetitionStartScreenInteractor$competitionsfeature_releaseFactory
    implements Factory<ICompetitionStartScreenInteractor> {
  private final CompetitionModule module;

  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  private final Provider<ICompetitionCacheRepository> cacheRepositoryProvider;

  /**
   * Supplies the IUserContractValidate passed third to the module; it is resolved after both
   * repositories on each get().
   */
  private final Provider<IUserContractValidate> userContractValidateProvider;

  /**
   * Resolved last in get(), so an exception from it comes only after the other three providers
   * have already been queried.
   */
  private final Provider<IActivityMetricRepository> metricRepositoryProvider;

  /**
   * All four providers are stored as given and none is queried here, so their cost and any failure
   * arrive only at get().
   */
  public CompetitionModule_ProvideICompetitionStartScreenInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider,
      Provider<ICompetitionCacheRepository> cacheRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<IActivityMetricRepository> metricRepositoryProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.userContractValidateProvider = userContractValidateProvider;
    this.metricRepositoryProvider = metricRepositoryProvider;
  }

  @Override
  public ICompetitionStartScreenInteractor get() {
    // The providers are queried in argument order on every call, and the module builds a new
    // interactor from them; nothing is cached. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideICompetitionStartScreenInteractor$competitionsfeature_release(
            competitionRepositoryProvider.get(),
            cacheRepositoryProvider.get(),
            userContractValidateProvider.get(),
            metricRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static Factory<ICompetitionStartScreenInteractor>
      create(
          CompetitionModule module,
          Provider<ICompetitionRepository> competitionRepositoryProvider,
          Provider<ICompetitionCacheRepository> cacheRepositoryProvider,
          Provider<IUserContractValidate> userContractValidateProvider,
          Provider<IActivityMetricRepository> metricRepositoryProvider) {
    // Forwards the arguments position by position; create and the constructor take identical
    // parameter lists, so callers can use either.
    return new CompetitionModule_ProvideICompetitionStartScreenInteractor$competitionsfeature_releaseFactory(
        module,
        competitionRepositoryProvider,
        cacheRepositoryProvider,
        userContractValidateProvider,
        metricRepositoryProvider);
  }
}

/*
 * Produces the competition-creation interactor by feeding three providers into CompetitionModule.
 * The constructor records them in the order cache repository, contract validator, competition
 * repository. This differs from the start-screen factory, where the competition repository comes
 * first. get() resolves them in exactly this stored order and passes the results positionally to
 * the module method. Anyone wiring it by hand must follow this order, though distinct provider
 * types make a mix-up fail type checking.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionCreateInteractor;
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ICompetitionCreateInteractor from CompetitionModule. It keeps no instance, so every
 * get() call asks the module again.
 */
public final class CompetitionModule_ProvidesICompetitionCreateInteractor$competitionsfeature_releaseFactory
    implements Factory<ICompetitionCreateInteractor> {
  private final CompetitionModule module;

  /**
   * Resolved first in get(); if it throws, the validator and competition repository providers are
   * never queried.
   */
  private final Provider<ICompetitionCacheRepository> cacheRepositoryProvider;

  private final Provider<IUserContractValidate> userContractValidateProvider;

  /**
   * Resolved last, after the cache repository and the validator.
   */
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  /**
   * Stores its arguments unchanged; none of the providers is called here, so creating the factory
   * triggers no dependency work.
   */
  public CompetitionModule_ProvidesICompetitionCreateInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionCacheRepository> cacheRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    this.module = module;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.userContractValidateProvider = userContractValidateProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  @Override
  public ICompetitionCreateInteractor get() {
    // The three providers are read in argument order on every call. If the module returns null,
    // NullPointerException with this message is thrown rather than passing null on.
    return Preconditions.checkNotNull(
        module.providesICompetitionCreateInteractor$competitionsfeature_release(cacheRepositoryProvider.get(), userContractValidateProvider.get(), competitionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor. Arguments are stored as given and are not checked for null
   * here.
   */
  public static Factory<ICompetitionCreateInteractor> create(CompetitionModule module,
      Provider<ICompetitionCacheRepository> cacheRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    return new CompetitionModule_ProvidesICompetitionCreateInteractor$competitionsfeature_releaseFactory(module, cacheRepositoryProvider, userContractValidateProvider, competitionRepositoryProvider);
  }
}

/*
 * Produces the IFullRatingInteractor that both the full-rating main presenter and the settings
 * presenter depend on. get() resolves a competition repository and a user contract validator from
 * the two stored providers. It passes them to CompetitionModule's provideICompetitionInteractor
 * under its @JvmName-fixed JVM name.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory yields an IFullRatingInteractor. The module builds it from a competition repository
 * and a user contract validator.
 */
public final class CompetitionModule_ProvideICompetitionInteractor$competitionsfeature_releaseFactory
    implements Factory<IFullRatingInteractor> {
  /**
   * The module instance that builds every interactor this factory returns.
   */
  private final CompetitionModule module;

  /**
   * Resolved first in get(); whether repositories are shared depends on how this provider's
   * binding is scoped.
   */
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  /**
   * Resolved second; CompetitionModule does not bind this type itself.
   */
  private final Provider<IUserContractValidate> userContractValidateProvider;

  /**
   * Only stores the three references; no provider is called until get().
   */
  public CompetitionModule_ProvideICompetitionInteractor$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionRepository> competitionRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider) {
    this.module = module;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.userContractValidateProvider = userContractValidateProvider;
  }

  @Override
  public IFullRatingInteractor get() {
    // Java evaluates arguments left to right, so the repository is obtained before the validator.
    // Every call resolves both again and builds a new interactor, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideICompetitionInteractor$competitionsfeature_release(
            competitionRepositoryProvider.get(), userContractValidateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the constructor, with the same argument order.
   */
  public static Factory<IFullRatingInteractor>
      create(
          CompetitionModule module,
          Provider<ICompetitionRepository> competitionRepositoryProvider,
          Provider<IUserContractValidate> userContractValidateProvider) {
    return new CompetitionModule_ProvideICompetitionInteractor$competitionsfeature_releaseFactory(
        module, competitionRepositoryProvider, userContractValidateProvider);
  }
}

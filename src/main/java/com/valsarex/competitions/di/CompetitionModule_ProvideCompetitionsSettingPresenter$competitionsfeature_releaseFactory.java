/*
 * Supplies CompetitionsSettingPresenter: get() takes an IFullRatingInteractor from the stored
 * provider and passes it to CompetitionModule's settings-presenter function, called by its
 * @JvmName-fixed name. The main-presenter factory consumes the same interactor type, so a change
 * to the IFullRatingInteractor binding reaches both screens.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor;
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CompetitionsSettingPresenter, which the module builds from an IFullRatingInteractor.
 */
public final class CompetitionModule_ProvideCompetitionsSettingPresenter$competitionsfeature_releaseFactory
    implements Factory<CompetitionsSettingPresenter> {
  /**
   * The module whose settings-presenter function builds each result.
   */
  private final CompetitionModule module;

  /**
   * Held unresolved until get(); the module's binding for this type is unscoped, so this factory
   * and the main-presenter factory receive distinct interactors.
   */
  private final Provider<IFullRatingInteractor> fullRatingInteractorProvider;

  public CompetitionModule_ProvideCompetitionsSettingPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<IFullRatingInteractor> fullRatingInteractorProvider) {
    this.module = module;
    this.fullRatingInteractorProvider = fullRatingInteractorProvider;
  }

  @Override
  public CompetitionsSettingPresenter get() {
    // Nothing is cached: each get() asks the provider for an interactor and calls the module
    // again. A null presenter raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCompetitionsSettingPresenter$competitionsfeature_release(
            fullRatingInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<CompetitionsSettingPresenter>
      create(
          CompetitionModule module,
          Provider<IFullRatingInteractor> fullRatingInteractorProvider) {
    return new CompetitionModule_ProvideCompetitionsSettingPresenter$competitionsfeature_releaseFactory(
        module, fullRatingInteractorProvider);
  }
}

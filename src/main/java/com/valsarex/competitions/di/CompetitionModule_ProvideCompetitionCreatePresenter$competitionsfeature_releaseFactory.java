/*
 * Supplies CompetitionCreatePresenter to Dagger by calling CompetitionModule's create-presenter
 * function with an interactor drawn from the stored provider. The constructor and create() only
 * store the module and the provider. All the work happens in get(), which calls the module
 * function by the name its @JvmName fixes.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionCreateInteractor;
import com.valsarex.competitions.presentation.competitions_create.CompetitionCreatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CompetitionCreatePresenter. It keeps no presenter between calls, so every get()
 * builds a new one through the module.
 */
public final class CompetitionModule_ProvideCompetitionCreatePresenter$competitionsfeature_releaseFactory
    implements Factory<CompetitionCreatePresenter> {
  /**
   * The module whose function builds every presenter this factory returns.
   */
  private final CompetitionModule module;

  /**
   * Stored unresolved; the constructor never calls it, so creating the factory builds no
   * interactor.
   */
  private final Provider<ICompetitionCreateInteractor> competitionCreateInteractorProvider;

  public CompetitionModule_ProvideCompetitionCreatePresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<ICompetitionCreateInteractor> competitionCreateInteractorProvider) {
    this.module = module;
    this.competitionCreateInteractorProvider = competitionCreateInteractorProvider;
  }

  @Override
  public CompetitionCreatePresenter get() {
    // The interactor provider is queried on each call. If the module method returns null,
    // NullPointerException is thrown here, so null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideCompetitionCreatePresenter$competitionsfeature_release(
            competitionCreateInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the result as the Factory interface.
   */
  public static Factory<CompetitionCreatePresenter>
      create(
          CompetitionModule module,
          Provider<ICompetitionCreateInteractor> competitionCreateInteractorProvider) {
    return new CompetitionModule_ProvideCompetitionCreatePresenter$competitionsfeature_releaseFactory(
        module, competitionCreateInteractorProvider);
  }
}

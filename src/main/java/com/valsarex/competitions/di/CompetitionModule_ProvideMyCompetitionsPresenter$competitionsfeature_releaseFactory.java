/*
 * Lets a component obtain MyCompetitionsPresenter through the Factory interface. Construction only
 * records the module and the IMyCompetitionsInteractor provider. The work happens in get(), which
 * fetches an interactor and asks the module to wrap it. Whether two presenters share one
 * interactor is decided by the provider passed in.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IMyCompetitionsInteractor;
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MyCompetitionsPresenter. It holds only the module and the interactor provider, so it
 * keeps no presenter between calls.
 */
public final class CompetitionModule_ProvideMyCompetitionsPresenter$competitionsfeature_releaseFactory
    implements Factory<MyCompetitionsPresenter> {
  private final CompetitionModule module;

  /**
   * Not queried until get(), so a failure while building the interactor surfaces when a presenter
   * is requested.
   */
  private final Provider<IMyCompetitionsInteractor> myCompetitionsInteractorProvider;

  public CompetitionModule_ProvideMyCompetitionsPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<IMyCompetitionsInteractor> myCompetitionsInteractorProvider) {
    this.module = module;
    this.myCompetitionsInteractorProvider = myCompetitionsInteractorProvider;
  }

  @Override
  public MyCompetitionsPresenter get() {
    // Every call requests an IMyCompetitionsInteractor and builds a presenter through the module.
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMyCompetitionsPresenter$competitionsfeature_release(
            myCompetitionsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same parameter order; nothing is validated here.
   */
  public static Factory<MyCompetitionsPresenter>
      create(
          CompetitionModule module,
          Provider<IMyCompetitionsInteractor> myCompetitionsInteractorProvider) {
    return new CompetitionModule_ProvideMyCompetitionsPresenter$competitionsfeature_releaseFactory(
        module, myCompetitionsInteractorProvider);
  }
}

/*
 * Supplies CompetitionMainPresenter by calling CompetitionModule's
 * provideICompetitionMainPresenter, under its @JvmName-fixed name, with one interactor from the
 * stored provider. The constructor and create() only store the module and the provider, so all
 * resolution happens in get().
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor;
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CompetitionMainPresenter. It takes the same IFullRatingInteractor type as the
 * settings presenter factory and calls its provider anew on each get().
 */
public final class CompetitionModule_ProvideICompetitionMainPresenter$competitionsfeature_releaseFactory
    implements Factory<CompetitionMainPresenter> {
  private final CompetitionModule module;

  /**
   * Not called in the constructor, so making the factory builds no interactor.
   */
  private final Provider<IFullRatingInteractor> fullRatingInteractorProvider;

  public CompetitionModule_ProvideICompetitionMainPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<IFullRatingInteractor> fullRatingInteractorProvider) {
    this.module = module;
    this.fullRatingInteractorProvider = fullRatingInteractorProvider;
  }

  @Override
  public CompetitionMainPresenter get() {
    // A null from the module method throws NullPointerException here rather than being returned to
    // the caller.
    return Preconditions.checkNotNull(
        module.provideICompetitionMainPresenter$competitionsfeature_release(
            fullRatingInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<CompetitionMainPresenter>
      create(
          CompetitionModule module,
          Provider<IFullRatingInteractor> fullRatingInteractorProvider) {
    return new CompetitionModule_ProvideICompetitionMainPresenter$competitionsfeature_releaseFactory(
        module, fullRatingInteractorProvider);
  }
}

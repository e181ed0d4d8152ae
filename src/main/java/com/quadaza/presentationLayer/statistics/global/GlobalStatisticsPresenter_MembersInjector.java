/*
 * Fills a statistics presenter's interactor field from a Dagger Provider, either through the
 * MembersInjector instance built by create or through the static helper.
 */
package com.quadaza.presentationLayer.statistics.global;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalStatisticsPresenter_MembersInjector implements MembersInjector<GlobalStatisticsPresenter> {
  private final Provider<IGlobalStatisticsInteractor> mIGlobalStatisticsInteractorProvider;

  public GlobalStatisticsPresenter_MembersInjector(Provider<IGlobalStatisticsInteractor> mIGlobalStatisticsInteractorProvider) {
    this.mIGlobalStatisticsInteractorProvider = mIGlobalStatisticsInteractorProvider;
  }

  public static MembersInjector<GlobalStatisticsPresenter> create(Provider<IGlobalStatisticsInteractor> mIGlobalStatisticsInteractorProvider) {
    return new GlobalStatisticsPresenter_MembersInjector(mIGlobalStatisticsInteractorProvider);
  }

  @Override
  public void injectMembers(GlobalStatisticsPresenter instance) {
    // A null target fails fast with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether presenters share one interactor depends on the
    // provider's binding.
    instance.mIGlobalStatisticsInteractor = mIGlobalStatisticsInteractorProvider.get();
  }

  /**
   * This static path has no null check, so a null instance fails on the field write instead.
   */
  public static void injectMIGlobalStatisticsInteractor(GlobalStatisticsPresenter instance, Provider<IGlobalStatisticsInteractor> mIGlobalStatisticsInteractorProvider) {
    instance.mIGlobalStatisticsInteractor = mIGlobalStatisticsInteractorProvider.get();
  }
}

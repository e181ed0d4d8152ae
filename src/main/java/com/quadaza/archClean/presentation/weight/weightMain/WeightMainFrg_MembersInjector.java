/*
 * Injects WeightMainFrg's presenter and offset-repository fields from two Dagger providers. The
 * constructor and create only store the providers, and each injectMembers call asks both for an
 * instance, so whether the fragment gets a fresh or a shared object depends on how each provider
 * is scoped.
 */
package com.quadaza.archClean.presentation.weight.weightMain;

import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightMainFrg_MembersInjector implements MembersInjector<WeightMainFrg> {
  private final Provider<WeightMainPresenter> weightMainPresenterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  public WeightMainFrg_MembersInjector(
      Provider<WeightMainPresenter> weightMainPresenterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    this.weightMainPresenterProvider = weightMainPresenterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
  }

  /**
   * Static factory the component calls; it does the same as the public constructor.
   */
  public static MembersInjector<WeightMainFrg> create(
      Provider<WeightMainPresenter> weightMainPresenterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    return new WeightMainFrg_MembersInjector(
        weightMainPresenterProvider, iOfssetRepositoryProvider);
  }

  @Override
  public void injectMembers(WeightMainFrg instance) {
    // A null target fails at once with a NullPointerException instead of being silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so they must stay non-private in WeightMainFrg; the
    // presenter is fetched before the repository.
    instance.weightMainPresenter = weightMainPresenterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }
}

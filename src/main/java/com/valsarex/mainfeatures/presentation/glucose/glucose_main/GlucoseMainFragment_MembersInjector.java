/*
 * Fills the presenter, offset repository and router fields of a GlucoseMainFragment from three
 * providers held since construction. injectMembers must be given a non-null fragment, and each
 * call asks every provider once, so whether repeated injections share objects depends on how those
 * providers are bound.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlucoseMainFragment_MembersInjector implements MembersInjector<GlucoseMainFragment> {
  private final Provider<GlucoseMainPresenter> presenterProvider;

  private final Provider<IOfssetRepository> ofssetRepositoryProvider;

  private final Provider<IRouter> mRouterProvider;

  public GlucoseMainFragment_MembersInjector(Provider<GlucoseMainPresenter> presenterProvider,
      Provider<IOfssetRepository> ofssetRepositoryProvider, Provider<IRouter> mRouterProvider) {
    this.presenterProvider = presenterProvider;
    this.ofssetRepositoryProvider = ofssetRepositoryProvider;
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<GlucoseMainFragment> create(
      Provider<GlucoseMainPresenter> presenterProvider,
      Provider<IOfssetRepository> ofssetRepositoryProvider, Provider<IRouter> mRouterProvider) {
    return new GlucoseMainFragment_MembersInjector(
        presenterProvider, ofssetRepositoryProvider, mRouterProvider);
  }

  @Override
  public void injectMembers(GlucoseMainFragment instance) {
    // Null is rejected up front, so no provider is asked for an object that could not be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must be reachable from this package; the order is
    // presenter, repository, router.
    instance.presenter = presenterProvider.get();
    instance.ofssetRepository = ofssetRepositoryProvider.get();
    instance.mRouter = mRouterProvider.get();
  }
}

/*
 * Fills SleepFrg's three injected fields from Dagger providers, either all at once through
 * injectMembers or one at a time through the static inject methods. Each call asks its provider
 * for a value afresh, so whether a field gets a shared or a new object depends on how that
 * provider is bound.
 */
package com.quadaza.archClean.presentation.sleep.view;

import com.quadaza.archClean.presentation.sleep.presenter.ISleepFrgPresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepFrg_MembersInjector implements MembersInjector<SleepFrg> {
  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<IRouter> mRouterProvider;

  private final Provider<ISleepFrgPresenter> sleepFrgPresenterProvider;

  /**
   * The providers are only stored here; nothing is fetched until injection.
   */
  public SleepFrg_MembersInjector(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<ISleepFrgPresenter> sleepFrgPresenterProvider) {
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.sleepFrgPresenterProvider = sleepFrgPresenterProvider;
  }

  public static MembersInjector<SleepFrg> create(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<ISleepFrgPresenter> sleepFrgPresenterProvider) {
    return new SleepFrg_MembersInjector(
        iOfssetRepositoryProvider, mRouterProvider, sleepFrgPresenterProvider);
  }

  @Override
  public void injectMembers(SleepFrg instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which is why SleepFrg keeps them package-visible rather than
    // private.
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.sleepFrgPresenter = sleepFrgPresenterProvider.get();
  }

  public static void injectIOfssetRepository(
      SleepFrg instance, Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectMRouter(SleepFrg instance, Provider<IRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectSleepFrgPresenter(
      SleepFrg instance, Provider<ISleepFrgPresenter> sleepFrgPresenterProvider) {
    instance.sleepFrgPresenter = sleepFrgPresenterProvider.get();
  }
}

/*
 * Dagger members injector for the water screen. It fills the fragment's three package-visible
 * @Inject fields (offset-date repository, presenter and router) from providers given at creation.
 * injectMembers sets all three at once; the static helpers each set a single field.
 */
package com.quadaza.archClean.presentation.water.water_main;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewWaterMainFrg_MembersInjector implements MembersInjector<NewWaterMainFrg> {
  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<IWaterMainPresenter> mPresenterProvider;

  private final Provider<IRouter> mRouterProvider;

  public NewWaterMainFrg_MembersInjector(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IWaterMainPresenter> mPresenterProvider,
      Provider<IRouter> mRouterProvider) {
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<NewWaterMainFrg> create(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IWaterMainPresenter> mPresenterProvider,
      Provider<IRouter> mRouterProvider) {
    return new NewWaterMainFrg_MembersInjector(
        iOfssetRepositoryProvider, mPresenterProvider, mRouterProvider);
  }

  @Override
  public void injectMembers(NewWaterMainFrg instance) {
    // A null target fails at once with an explicit message instead of failing later on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so the instance received depends on that
    // provider's scoping.
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mRouter = mRouterProvider.get();
  }

  /**
   * Sets only the repository field, leaving the presenter and router untouched.
   */
  public static void injectIOfssetRepository(
      NewWaterMainFrg instance, Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectMPresenter(
      NewWaterMainFrg instance, Provider<IWaterMainPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMRouter(NewWaterMainFrg instance, Provider<IRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }
}

/*
 * Dagger members injector that fills a CaloriesFragment's offset repository, router and presenter
 * fields from three providers. injectMembers sets all three fields in one call. The static inject
 * methods each set a single field from the provider passed in.
 */
package com.quadaza.archClean.presentation.calories.views;

import com.quadaza.archClean.presentation.calories.presenter.ICaloriesPresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesFragment_MembersInjector implements MembersInjector<CaloriesFragment> {
  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;
  private final Provider<IRouter> mRouterProvider;
  private final Provider<ICaloriesPresenter> presenterProvider;

  public CaloriesFragment_MembersInjector(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<ICaloriesPresenter> presenterProvider) {
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CaloriesFragment> create(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<ICaloriesPresenter> presenterProvider) {
    return new CaloriesFragment_MembersInjector(
        iOfssetRepositoryProvider, mRouterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CaloriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the repository field, leaving the other injected fields untouched.
   */
  public static void injectIOfssetRepository(
      CaloriesFragment instance, Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectMRouter(CaloriesFragment instance, Provider<IRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectPresenter(
      CaloriesFragment instance, Provider<ICaloriesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

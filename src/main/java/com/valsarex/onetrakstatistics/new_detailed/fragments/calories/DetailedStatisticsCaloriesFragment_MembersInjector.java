/*
 * Completes a DetailedStatisticsCaloriesFragment after construction by assigning its router,
 * offset repository and presenter fields from three providers kept since this injector was built.
 * Each injectMembers call queries all three providers again for the given fragment.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsCaloriesFragment_MembersInjector implements MembersInjector<DetailedStatisticsCaloriesFragment> {
  private final Provider<IRouter> iRouterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<DetailedStatisticsCaloriesPresenter> presenterProvider;

  public DetailedStatisticsCaloriesFragment_MembersInjector(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsCaloriesPresenter> presenterProvider) {
    this.iRouterProvider = iRouterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Adds no checks of its own, so a null provider passed here only fails later, when injectMembers
   * calls get() on it.
   */
  public static MembersInjector<DetailedStatisticsCaloriesFragment> create(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsCaloriesPresenter> presenterProvider) {
    return new DetailedStatisticsCaloriesFragment_MembersInjector(iRouterProvider, iOfssetRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsCaloriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in a fixed order of router, offset repository, then presenter, so an
    // exception partway through leaves the earlier fields already set.
    instance.iRouter = iRouterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }
}

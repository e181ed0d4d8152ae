/*
 * Assigns the router, offset repository and presenter fields of a
 * DetailedStatisticsGlucoseFragment after it has been created, using three providers fixed when
 * this injector is built. The create method only forwards to the constructor, and each
 * injectMembers call queries all three providers again.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsGlucoseFragment_MembersInjector implements MembersInjector<DetailedStatisticsGlucoseFragment> {
  private final Provider<IRouter> iRouterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<DetailedStatisticsGlucosePresenter> presenterProvider;

  public DetailedStatisticsGlucoseFragment_MembersInjector(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsGlucosePresenter> presenterProvider) {
    this.iRouterProvider = iRouterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedStatisticsGlucoseFragment> create(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsGlucosePresenter> presenterProvider) {
    return new DetailedStatisticsGlucoseFragment_MembersInjector(iRouterProvider, iOfssetRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsGlucoseFragment instance) {
    // Checking for null first means no provider is queried when there is no fragment to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need these fields to be visible from this package, and they hold nothing
    // until injectMembers runs.
    instance.iRouter = iRouterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }
}

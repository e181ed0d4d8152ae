/*
 * Injects the router, offset repository and presenter into a DetailedStatisticsDistanceFragment
 * that already exists, each taken from a provider stored at construction. The fragment fields are
 * written directly and in sequence, and injectMembers queries every provider again on each call.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsDistanceFragment_MembersInjector implements MembersInjector<DetailedStatisticsDistanceFragment> {
  private final Provider<IRouter> iRouterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  /**
   * Source of the distance presenter, read only inside injectMembers.
   */
  private final Provider<DetailedStatisticsDistancePresenter> presenterProvider;

  public DetailedStatisticsDistanceFragment_MembersInjector(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsDistancePresenter> presenterProvider) {
    this.iRouterProvider = iRouterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedStatisticsDistanceFragment> create(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsDistancePresenter> presenterProvider) {
    return new DetailedStatisticsDistanceFragment_MembersInjector(iRouterProvider, iOfssetRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsDistanceFragment instance) {
    // A null fragment causes a NullPointerException with this message before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iRouter = iRouterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    // Written last, so a failure in the presenter provider leaves the router and offset repository
    // already assigned.
    instance.presenter = presenterProvider.get();
  }
}

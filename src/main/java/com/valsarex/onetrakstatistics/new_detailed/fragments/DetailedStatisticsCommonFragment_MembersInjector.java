/*
 * Fills the router and offset-repository fields of an already created
 * DetailedStatisticsCommonFragment, taking each value from a provider held since construction. The
 * MvpView type parameter is only carried through to the fragment type, and the injection steps do
 * not depend on it.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments;

import com.arellomobile.mvp.MvpView;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsCommonFragment_MembersInjector<T extends MvpView> implements MembersInjector<DetailedStatisticsCommonFragment<T>> {
  private final Provider<IRouter> iRouterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  public DetailedStatisticsCommonFragment_MembersInjector(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    this.iRouterProvider = iRouterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
  }

  public static <T extends MvpView> MembersInjector<DetailedStatisticsCommonFragment<T>> create(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    return new DetailedStatisticsCommonFragment_MembersInjector<T>(iRouterProvider, iOfssetRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsCommonFragment<T> instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they cannot be private in the fragment, and they stay
    // unset until injectMembers is called.
    instance.iRouter = iRouterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }
}

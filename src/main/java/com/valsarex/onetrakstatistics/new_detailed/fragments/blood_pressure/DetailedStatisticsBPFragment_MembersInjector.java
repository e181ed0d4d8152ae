/*
 * Sets the router, offset repository and presenter fields of an existing
 * DetailedStatisticsBPFragment, drawing each value from a provider supplied at construction. The
 * static create method only wraps the constructor, and injectMembers does the work each time it is
 * called on a fragment.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsBPFragment_MembersInjector implements MembersInjector<DetailedStatisticsBPFragment> {
  private final Provider<IRouter> iRouterProvider;

  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<DetailedStatisticsBPPresenter> presenterProvider;

  public DetailedStatisticsBPFragment_MembersInjector(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsBPPresenter> presenterProvider) {
    this.iRouterProvider = iRouterProvider;
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedStatisticsBPFragment> create(
      Provider<IRouter> iRouterProvider,
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<DetailedStatisticsBPPresenter> presenterProvider) {
    return new DetailedStatisticsBPFragment_MembersInjector(iRouterProvider, iOfssetRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsBPFragment instance) {
    // Rejecting null here keeps the providers from being queried for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iRouter = iRouterProvider.get();
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    // The presenter is assigned last, so if its provider throws, the router and offset repository
    // have already been set on the fragment.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills the router, offset repository and presenter fields of a DetailedStatisticsWeightFragment
 * from three Dagger providers. Building the injector only keeps the providers; each injectMembers
 * call resolves every provider and writes the result into the fragment.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsWeightFragment_MembersInjector
        implements MembersInjector<DetailedStatisticsWeightFragment> {
    /**
     * Providers are not resolved at construction; get runs only inside injectMembers, once for
     * each field on each call.
     */
    private final Provider<IRouter> iRouterProvider;

    private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

    private final Provider<DetailedStatisticsWeightPresenter> presenterProvider;

    public DetailedStatisticsWeightFragment_MembersInjector(
            Provider<IRouter> iRouterProvider,
            Provider<IOfssetRepository> iOfssetRepositoryProvider,
            Provider<DetailedStatisticsWeightPresenter> presenterProvider) {
        this.iRouterProvider = iRouterProvider;
        this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equal to calling the constructor, returning the injector typed as
     * MembersInjector.
     */
    public static MembersInjector<DetailedStatisticsWeightFragment> create(
            Provider<IRouter> iRouterProvider,
            Provider<IOfssetRepository> iOfssetRepositoryProvider,
            Provider<DetailedStatisticsWeightPresenter> presenterProvider
    ) {
        return new DetailedStatisticsWeightFragment_MembersInjector(
                iRouterProvider,
                iOfssetRepositoryProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(DetailedStatisticsWeightFragment instance) {
        // A null fragment fails fast with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order is router, offset repository, presenter; whether repeated injections share
        // objects depends on each provider.
        instance.iRouter = iRouterProvider.get();
        instance.iOfssetRepository = iOfssetRepositoryProvider.get();
        instance.presenter = presenterProvider.get();
    }
}

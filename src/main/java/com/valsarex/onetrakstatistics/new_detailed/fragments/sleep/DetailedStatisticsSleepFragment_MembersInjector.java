/*
 * Fills the router, offset repository and presenter fields of a DetailedStatisticsSleepFragment
 * from three Dagger providers. The constructor or create stores the providers, and nothing is
 * resolved until injectMembers runs and assigns each field.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep;

import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsSleepFragment_MembersInjector
        implements MembersInjector<DetailedStatisticsSleepFragment> {
    /**
     * Providers are kept unresolved; get is called only inside injectMembers, once per field on
     * every call.
     */
    private final Provider<IRouter> iRouterProvider;

    private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

    private final Provider<DetailedStatisticsSleepPresenter> presenterProvider;

    public DetailedStatisticsSleepFragment_MembersInjector(
            Provider<IRouter> iRouterProvider,
            Provider<IOfssetRepository> iOfssetRepositoryProvider,
            Provider<DetailedStatisticsSleepPresenter> presenterProvider) {
        this.iRouterProvider = iRouterProvider;
        this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that matches the constructor and returns the injector under its
     * MembersInjector interface.
     */
    public static MembersInjector<DetailedStatisticsSleepFragment> create(
            Provider<IRouter> iRouterProvider,
            Provider<IOfssetRepository> iOfssetRepositoryProvider,
            Provider<DetailedStatisticsSleepPresenter> presenterProvider
    ) {
        return new DetailedStatisticsSleepFragment_MembersInjector(
                iRouterProvider,
                iOfssetRepositoryProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(DetailedStatisticsSleepFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in the order router, offset repository, presenter; whether each get
        // returns a new or shared instance depends on the provider.
        instance.iRouter = iRouterProvider.get();
        instance.iOfssetRepository = iOfssetRepositoryProvider.get();
        instance.presenter = presenterProvider.get();
    }
}

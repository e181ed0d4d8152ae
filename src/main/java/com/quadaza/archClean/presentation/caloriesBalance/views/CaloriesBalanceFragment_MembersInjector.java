/*
 * Fills the fragment's three injected fields from Dagger providers. injectMembers calls get() on
 * each provider once per call, in order router, offset repository, presenter, and rejects a null
 * fragment with a NullPointerException. The static inject methods each set a single field from its
 * provider.
 */
package com.quadaza.archClean.presentation.caloriesBalance.views;

import com.quadaza.archClean.presentation.caloriesBalance.presenter.ICaloriesBalancePresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesBalanceFragment_MembersInjector implements MembersInjector<CaloriesBalanceFragment> {
    private final Provider<IRouter> mRouterProvider;

    private final Provider<IOfssetRepository> offsetRepositoryProvider;

    private final Provider<ICaloriesBalancePresenter> presenterProvider;

    public CaloriesBalanceFragment_MembersInjector(Provider<IRouter> mRouterProvider,
                                                   Provider<IOfssetRepository> offsetRepositoryProvider,
                                                   Provider<ICaloriesBalancePresenter> presenterProvider) {
        this.mRouterProvider = mRouterProvider;
        this.offsetRepositoryProvider = offsetRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CaloriesBalanceFragment> create(Provider<IRouter> mRouterProvider,
                                                                  Provider<IOfssetRepository> offsetRepositoryProvider,
                                                                  Provider<ICaloriesBalancePresenter> presenterProvider) {
        return new CaloriesBalanceFragment_MembersInjector(
                mRouterProvider, offsetRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CaloriesBalanceFragment instance) {
        // Checked before any provider is used, so a null instance triggers no provider calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the package-private fields directly, which is why the injector sits in the
        // fragment's package.
        instance.mRouter = mRouterProvider.get();
        instance.offsetRepository = offsetRepositoryProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets only mRouter and leaves the other fields untouched; the next two methods do the same
     * for their own field.
     */
    public static void injectMRouter(CaloriesBalanceFragment instance, Provider<IRouter> mRouterProvider) {
        instance.mRouter = mRouterProvider.get();
    }

    public static void injectOffsetRepository(CaloriesBalanceFragment instance, Provider<IOfssetRepository> offsetRepositoryProvider) {
        instance.offsetRepository = offsetRepositoryProvider.get();
    }

    public static void injectPresenter(CaloriesBalanceFragment instance, Provider<ICaloriesBalancePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

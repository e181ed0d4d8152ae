/*
 * Provides the main_view IPulsePresenter to Dagger through PulseModule.provideIPulsePresenter.
 * Like the help and training presenter factories, it depends on an IPulseInteractor provider and
 * an RxSchedulersAbs provider, and each get() resolves both before calling the module.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.IPulsePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideIPulsePresenterFactory implements Factory<IPulsePresenter> {
    private final PulseModule module;

    /**
     * Source of the interactor passed first to the module; whether presenters share one interactor
     * depends on this provider's scoping.
     */
    private final Provider<IPulseInteractor> pulseInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    public PulseModule_ProvideIPulsePresenterFactory(PulseModule module, Provider<IPulseInteractor> pulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        this.module = module;
        this.pulseInteractorProvider = pulseInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    }

    @Override
    public IPulsePresenter get() {
        // Interactor first, then schedulers, then the module call; a null presenter throws with
        // this message.
        return Preconditions.checkNotNull(module.provideIPulsePresenter(pulseInteractorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments; no provider is invoked until get().
     */
    public static Factory<IPulsePresenter> create(PulseModule module, Provider<IPulseInteractor> pulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        return new PulseModule_ProvideIPulsePresenterFactory(module, pulseInteractorProvider, rxSchedulersAbsProvider);
    }

    /** Proxies {@link PulseModule#provideIPulsePresenter(IPulseInteractor, RxSchedulersAbs)} . */
    public static IPulsePresenter proxyProvideIPulsePresenter(PulseModule instance, IPulseInteractor pulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        // Bypasses the providers and the null check that get() performs.
        return instance.provideIPulsePresenter(pulseInteractor, rxSchedulersAbs);
    }
}

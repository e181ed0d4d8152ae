/*
 * Supplies an IPulseHelpPresenter to Dagger by forwarding to
 * PulseModule.provideIPulseHelpPresenter. The constructor or create() stores the module and two
 * providers. Each get() then pulls an interactor and a scheduler set from those providers and
 * hands them to the module, so any sharing of those objects depends on how the providers were
 * built.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.presentation.pulse.help_view.presenter.IPulseHelpPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideIPulseHelpPresenterFactory implements Factory<IPulseHelpPresenter> {
    /**
     * Module instance that does the real construction; only the reference is held, so later state
     * in the module is seen by every get().
     */
    private final PulseModule module;

    private final Provider<IPulseInteractor> iPulseInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    public PulseModule_ProvideIPulseHelpPresenterFactory(PulseModule module, Provider<IPulseInteractor> iPulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        this.module = module;
        this.iPulseInteractorProvider = iPulseInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    }

    @Override
    public IPulseHelpPresenter get() {
        // The interactor provider is called before the scheduler provider, then the module method
        // runs; a null presenter from the module is rejected with a NullPointerException carrying
        // this message rather than being injected.
        return Preconditions.checkNotNull(module.provideIPulseHelpPresenter(iPulseInteractorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor; it only stores references, so nothing is resolved
     * until get() is called.
     */
    public static Factory<IPulseHelpPresenter> create(PulseModule module, Provider<IPulseInteractor> iPulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        return new PulseModule_ProvideIPulseHelpPresenterFactory(module, iPulseInteractorProvider, rxSchedulersAbsProvider);
    }

    /** Proxies {@link PulseModule#provideIPulseHelpPresenter(IPulseInteractor, RxSchedulersAbs)} . */
    public static IPulseHelpPresenter proxyProvideIPulseHelpPresenter(PulseModule instance, IPulseInteractor pulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        // Calls the module with arguments that are already resolved, skipping both the providers
        // and the null check that get() applies.
        return instance.provideIPulseHelpPresenter(pulseInteractor, rxSchedulersAbs);
    }
}

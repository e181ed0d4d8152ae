/*
 * Provides the training_view IPulseTrainingPresenter to Dagger via
 * PulseModule.provideIPulseTrainingPresenter. create() or the constructor stores the module, an
 * IPulseInteractor provider and an RxSchedulersAbs provider. Each get() resolves both providers
 * and passes them, interactor first, to the module.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.presentation.pulse.training_view.presenter.IPulseTrainingPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideIPulseTrainingPresenterFactory implements Factory<IPulseTrainingPresenter> {
    private final PulseModule module;

    /**
     * The interactor this presenter receives comes from here; it can be the same object the other
     * pulse presenters get if the provider is scoped.
     */
    private final Provider<IPulseInteractor> pulseInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    public PulseModule_ProvideIPulseTrainingPresenterFactory(PulseModule module, Provider<IPulseInteractor> pulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        this.module = module;
        this.pulseInteractorProvider = pulseInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    }

    @Override
    public IPulseTrainingPresenter get() {
        // Resolves the interactor, then the schedulers, then calls the module; a null presenter
        // from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideIPulseTrainingPresenter(pulseInteractorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static construction path that defers all resolution to get().
     */
    public static Factory<IPulseTrainingPresenter> create(PulseModule module, Provider<IPulseInteractor> pulseInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        return new PulseModule_ProvideIPulseTrainingPresenterFactory(module, pulseInteractorProvider, rxSchedulersAbsProvider);
    }

    /** Proxies {@link PulseModule#provideIPulseTrainingPresenter(IPulseInteractor, RxSchedulersAbs)} . */
    public static IPulseTrainingPresenter proxyProvideIPulseTrainingPresenter(PulseModule instance, IPulseInteractor pulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        // Lets callers that already hold both dependencies obtain a presenter without providers
        // and without the null check.
        return instance.provideIPulseTrainingPresenter(pulseInteractor, rxSchedulersAbs);
    }
}

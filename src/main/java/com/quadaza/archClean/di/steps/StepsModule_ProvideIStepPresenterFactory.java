/*
 * Wraps StepsModule.provideIStepPresenter as a Dagger Factory. The instance path pulls the
 * interactor and schedulers from providers on each get(), while the static proxy calls the module
 * method with values already in hand.
 */
package com.quadaza.archClean.di.steps;

import com.quadaza.archClean.business.interactor.steps.IStepsInteractor;
import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StepsModule_ProvideIStepPresenterFactory implements Factory<IStepPresenter> {
	private final StepsModule module;

	private final Provider<IStepsInteractor> interactorProvider;

	private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

	public StepsModule_ProvideIStepPresenterFactory(StepsModule module, Provider<IStepsInteractor> interactorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
		this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
	}

	/**
	 * No caching here: every call pulls fresh values from both providers and calls the module
	 * again, and a null result becomes a NullPointerException carrying the message below.
	 */
	@Override
	public IStepPresenter get() {
		return Preconditions.checkNotNull(module.provideIStepPresenter(interactorProvider.get(), rxSchedulersAbsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<IStepPresenter> create(StepsModule module, Provider<IStepsInteractor> interactorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
		return new StepsModule_ProvideIStepPresenterFactory(module, interactorProvider, rxSchedulersAbsProvider);
	}

	/**
	 * Skips the null check that get() applies and returns whatever the module method returns.
	 */
	public static IStepPresenter proxyProvideIStepPresenter(StepsModule instance, IStepsInteractor mIStepsInteractor, RxSchedulersAbs mRxSchedulersAbs) {
		return instance.provideIStepPresenter(mIStepsInteractor, mRxSchedulersAbs);
	}
}

/*
 * Wraps WaterModule.provideNewWaterMainPresenter as a Dagger Factory whose only dependency is the
 * water interactor provider.
 */
package com.quadaza.archClean.di.water;

import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.archClean.presentation.water.water_main.IWaterMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterModule_ProvideNewWaterMainPresenterFactory implements Factory<IWaterMainPresenter> {
	private final WaterModule module;

	private final Provider<IWaterInteractor> waterInteractorProvider;

	public WaterModule_ProvideNewWaterMainPresenterFactory(WaterModule module, Provider<IWaterInteractor> waterInteractorProvider) {
		this.module = module;
		this.waterInteractorProvider = waterInteractorProvider;
	}

	@Override
	public IWaterMainPresenter get() {
		// Each call asks the provider for an interactor and builds a presenter through the module,
		// and a null return becomes a NullPointerException with the message below. Whether the
		// interactor is shared depends on the provider passed in.
		return Preconditions.checkNotNull(module.provideNewWaterMainPresenter(waterInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<IWaterMainPresenter> create(WaterModule module, Provider<IWaterInteractor> waterInteractorProvider) {
		return new WaterModule_ProvideNewWaterMainPresenterFactory(module, waterInteractorProvider);
	}

	/**
	 * Direct call for callers that already hold an interactor; there is no null check.
	 */
	public static IWaterMainPresenter proxyProvideNewWaterMainPresenter(WaterModule instance, IWaterInteractor iWaterInteractor) {
		return instance.provideNewWaterMainPresenter(iWaterInteractor);
	}
}

/*
 * Wraps WaterModule.provideNewWaterSettingsPresenter as a Dagger Factory fed by a single water
 * interactor provider.
 */
package com.quadaza.archClean.di.water;

import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.archClean.presentation.water.water_settings.INewWaterSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterModule_ProvideNewWaterSettingsPresenterFactory implements Factory<INewWaterSettingsPresenter> {
	private final WaterModule module;

	private final Provider<IWaterInteractor> waterInteractorProvider;

	/**
	 * Only stores the module and provider; the interactor is not requested until get().
	 */
	public WaterModule_ProvideNewWaterSettingsPresenterFactory(WaterModule module, Provider<IWaterInteractor> waterInteractorProvider) {
		this.module = module;
		this.waterInteractorProvider = waterInteractorProvider;
	}

	@Override
	public INewWaterSettingsPresenter get() {
		// Builds a new presenter per call through the module and rejects a null result with a
		// NullPointerException carrying the message below.
		return Preconditions.checkNotNull(module.provideNewWaterSettingsPresenter(waterInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<INewWaterSettingsPresenter> create(WaterModule module, Provider<IWaterInteractor> waterInteractorProvider) {
		return new WaterModule_ProvideNewWaterSettingsPresenterFactory(module, waterInteractorProvider);
	}

	/**
	 * Static path that passes a ready interactor straight to the module and returns its result
	 * unchecked.
	 */
	public static INewWaterSettingsPresenter proxyProvideNewWaterSettingsPresenter(WaterModule instance, IWaterInteractor iWaterInteractor) {
		return instance.provideNewWaterSettingsPresenter(iWaterInteractor);
	}
}

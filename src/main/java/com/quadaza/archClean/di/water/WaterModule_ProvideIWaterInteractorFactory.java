/*
 * Adapts WaterModule.provideIWaterInteractor to Dagger's Factory interface. It holds the module
 * and four dependency providers. get() resolves them and delegates to the module, create is a
 * static alias for the constructor, and the static proxy calls the module with dependencies
 * already resolved.
 */
package com.quadaza.archClean.di.water;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterModule_ProvideIWaterInteractorFactory implements Factory<IWaterInteractor> {
	private final WaterModule module;

	private final Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

	private final Provider<IDateTimeMapper> iDateTimeMapperProvider;

	private final Provider<ITargetContractValidate> iTargetContractValidateProvider;

	/**
	 * Supplies the food business object, the last of the four module arguments.
	 */
	private final Provider<IFoodCleanBusiness> mIFoodCleanBusinessProvider;

	/**
	 * Stores the providers without calling them; nothing is resolved until get() runs, so the
	 * dependencies do not need to exist yet when this object is constructed.
	 */
	public WaterModule_ProvideIWaterInteractorFactory(WaterModule module, Provider<IFoodContractRepository> iFoodContractRepositoryProvider, Provider<IDateTimeMapper> iDateTimeMapperProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IFoodCleanBusiness> mIFoodCleanBusinessProvider) {
		this.module = module;
		this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
		this.iDateTimeMapperProvider = iDateTimeMapperProvider;
		this.iTargetContractValidateProvider = iTargetContractValidateProvider;
		this.mIFoodCleanBusinessProvider = mIFoodCleanBusinessProvider;
	}

	@Override
	public IWaterInteractor get() {
		// Resolves the four providers left to right on every call, with no caching here, and
		// throws NullPointerException with the message below if the module returns null.
		return Preconditions.checkNotNull(module.provideIWaterInteractor(iFoodContractRepositoryProvider.get(), iDateTimeMapperProvider.get(), iTargetContractValidateProvider.get(), mIFoodCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<IWaterInteractor> create(WaterModule module, Provider<IFoodContractRepository> iFoodContractRepositoryProvider, Provider<IDateTimeMapper> iDateTimeMapperProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IFoodCleanBusiness> mIFoodCleanBusinessProvider) {
		return new WaterModule_ProvideIWaterInteractorFactory(module, iFoodContractRepositoryProvider, iDateTimeMapperProvider, iTargetContractValidateProvider, mIFoodCleanBusinessProvider);
	}

	/**
	 * Takes the dependencies in the same order as the module method and returns its result without
	 * the null check that get() performs.
	 */
	public static IWaterInteractor proxyProvideIWaterInteractor(WaterModule instance, IFoodContractRepository iFoodContractRepository, IDateTimeMapper iDateTimeMapper, ITargetContractValidate iTargetContractValidate, IFoodCleanBusiness iFoodCleanBusiness) {
		return instance.provideIWaterInteractor(iFoodContractRepository, iDateTimeMapper, iTargetContractValidate, iFoodCleanBusiness);
	}
}

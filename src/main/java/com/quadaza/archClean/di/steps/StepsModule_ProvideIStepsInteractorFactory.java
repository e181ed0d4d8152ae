/*
 * Adapts StepsModule.provideIStepsInteractor to Dagger's Factory interface. The constructor stores
 * the module and six providers, one per dependency. get() resolves all six in a fixed order,
 * passes them to the module and rejects a null result. The static create builds the same object as
 * the constructor. The static proxy invokes the module method directly with ready values, so
 * callers that already hold the dependencies bypass the providers.
 */
package com.quadaza.archClean.di.steps;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.interactor.steps.IStepsInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StepsModule_ProvideIStepsInteractorFactory implements Factory<IStepsInteractor> {
	private final StepsModule module;

	private final Provider<IActivityContractRepository> activityContractRepositoryProvider;

	private final Provider<IActivityContractBV2Repository> activityContractBV2RepositoryProvider;

	private final Provider<ITargetContractValidate> iTargetContractValidateProvider;

	/**
	 * Despite its generic name, this supplies the device business object, which is the fourth
	 * argument to the module method.
	 */
	private final Provider<IDeviceCleanBusiness> cleanBusinessProvider;

	/**
	 * Metric provider; its value goes fifth to the module, which then moves it ahead of the device
	 * object when constructing the interactor.
	 */
	private final Provider<IMetricCleanBusiness> metricCleanBusinessProvider;

	private final Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider;

	public StepsModule_ProvideIStepsInteractorFactory(StepsModule module, Provider<IActivityContractRepository> activityContractRepositoryProvider, Provider<IActivityContractBV2Repository> activityContractBV2RepositoryProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IDeviceCleanBusiness> cleanBusinessProvider, Provider<IMetricCleanBusiness> metricCleanBusinessProvider, Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
		this.module = module;
		this.activityContractRepositoryProvider = activityContractRepositoryProvider;
		this.activityContractBV2RepositoryProvider = activityContractBV2RepositoryProvider;
		this.iTargetContractValidateProvider = iTargetContractValidateProvider;
		this.cleanBusinessProvider = cleanBusinessProvider;
		this.metricCleanBusinessProvider = metricCleanBusinessProvider;
		this.behaviorCleanBusinessProvider = behaviorCleanBusinessProvider;
	}

	@Override
	public IStepsInteractor get() {
		// Providers are called left to right, so if one of them throws, the later ones are never
		// asked. Each call to get() repeats every lookup rather than reusing earlier results, and
		// a null from the module throws NullPointerException with the message shown.
		return Preconditions.checkNotNull(module.provideIStepsInteractor(activityContractRepositoryProvider.get(), activityContractBV2RepositoryProvider.get(), iTargetContractValidateProvider.get(), cleanBusinessProvider.get(), metricCleanBusinessProvider.get(), behaviorCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<IStepsInteractor> create(StepsModule module, Provider<IActivityContractRepository> activityContractRepositoryProvider, Provider<IActivityContractBV2Repository> activityContractBV2RepositoryProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IDeviceCleanBusiness> cleanBusinessProvider, Provider<IMetricCleanBusiness> metricCleanBusinessProvider, Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
		return new StepsModule_ProvideIStepsInteractorFactory(module, activityContractRepositoryProvider, activityContractBV2RepositoryProvider, iTargetContractValidateProvider, cleanBusinessProvider, metricCleanBusinessProvider, behaviorCleanBusinessProvider);
	}

	/**
	 * Argument order must match provideIStepsInteractor exactly: repository, BV2 repository,
	 * validator, device, metric, behavior. Unlike get(), no null check is applied to the result.
	 */
	public static IStepsInteractor proxyProvideIStepsInteractor(StepsModule instance, IActivityContractRepository mIActivityContractRepository, IActivityContractBV2Repository mActivityContractBV2Repository, ITargetContractValidate mITargetContractValidate, IDeviceCleanBusiness mIDeviceCleanBusiness, IMetricCleanBusiness mIMetricCleanBusiness, IBehaviorCleanBusiness mIBehaviorCleanBusiness) {
		return instance.provideIStepsInteractor(mIActivityContractRepository, mActivityContractBV2Repository, mITargetContractValidate, mIDeviceCleanBusiness, mIMetricCleanBusiness, mIBehaviorCleanBusiness);
	}
}

/*
 * Dagger factory for the sleep interactor binding. It holds the module plus one provider per
 * parameter of SleepModule.provideIStepsInteractor, and each get() pulls a value from every
 * provider and hands them to the module in that parameter order. The factory stores no result, so
 * each get() builds a new interactor. create() only wraps its inputs, and the static proxy calls
 * the module directly with ready instances.
 */
package com.quadaza.archClean.di.sleep;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.sleep.ISleepInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepModule_ProvideIStepsInteractorFactory implements Factory<ISleepInteractor> {
  /**
   * Module whose provide method does the construction; both get() and the proxy delegate to it.
   */
  private final SleepModule module;

  /**
   * Supplies the ITargetContractValidate that the module receives under the parameter name
   * iActivityContractRepository.
   */
  private final javax.inject.Provider<ITargetContractValidate> targetContractValidateProvider;

  private final javax.inject.Provider<IMetricCleanBusiness> imetricCleanBusinessProvider;

  private final javax.inject.Provider<IMapperPercent> mIMapperPercentProvider;

  private final javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider;

  /**
   * Supplies the IResponceUtils passed last to the module.
   */
  private final javax.inject.Provider<IResponceUtils> responceUtilsProvider;

  /**
   * Stores references only; no provider is called here, so creating the factory forces no
   * dependency to be built.
   */
  public SleepModule_ProvideIStepsInteractorFactory(
      SleepModule module,
      javax.inject.Provider<ITargetContractValidate> targetContractValidateProvider,
      javax.inject.Provider<IMetricCleanBusiness> imetricCleanBusinessProvider,
      javax.inject.Provider<IMapperPercent> mIMapperPercentProvider,
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider,
      javax.inject.Provider<IResponceUtils> responceUtilsProvider) {  
    this.module = module;
    this.targetContractValidateProvider = targetContractValidateProvider;
    this.imetricCleanBusinessProvider = imetricCleanBusinessProvider;
    this.mIMapperPercentProvider = mIMapperPercentProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
    this.responceUtilsProvider = responceUtilsProvider;
  }

  /**
   * Each call invokes all five providers before building, so upstream bindings are fetched again
   * on every call. If the module returned null, checkNotNull would throw NullPointerException with
   * the message below rather than pass null on.
   */
  @Override
  public ISleepInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideIStepsInteractor(
        targetContractValidateProvider.get(), 
        imetricCleanBusinessProvider.get(), 
        mIMapperPercentProvider.get(), 
        iUserContractValidateProvider.get(), 
        responceUtilsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that only wraps the arguments in a new factory; no provider is queried until
   * get() runs.
   */
  public static Factory<ISleepInteractor> create(
      SleepModule module,
      javax.inject.Provider<ITargetContractValidate> targetContractValidateProvider,
      javax.inject.Provider<IMetricCleanBusiness> imetricCleanBusinessProvider, 
      javax.inject.Provider<IMapperPercent> mIMapperPercentProvider, 
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider, 
      javax.inject.Provider<IResponceUtils> responceUtilsProvider) {  
    return new SleepModule_ProvideIStepsInteractorFactory(
        module, 
        targetContractValidateProvider, 
        imetricCleanBusinessProvider, 
        mIMapperPercentProvider, 
        iUserContractValidateProvider, 
        responceUtilsProvider);
  }

  /** Proxies {@link SleepModule#provideIStepsInteractor(ITargetContractValidate, IMetricCleanBusiness, IMapperPercent, IUserContractValidate, IResponceUtils)}. */
  public static ISleepInteractor proxyProvideIStepsInteractor(
      SleepModule instance,
      ITargetContractValidate iActivityContractRepository,
      IMetricCleanBusiness metricCleanBusiness,
      IMapperPercent mIMapperPercent,
      IUserContractValidate iUserContractValidate,
      IResponceUtils responceUtils) {
    // Unlike get(), this path applies no null check and uses the caller's instances as given,
    // without touching any provider.
    return instance.provideIStepsInteractor(
        iActivityContractRepository,
        metricCleanBusiness,
        mIMapperPercent,
        iUserContractValidate,
        responceUtils);
  }
}

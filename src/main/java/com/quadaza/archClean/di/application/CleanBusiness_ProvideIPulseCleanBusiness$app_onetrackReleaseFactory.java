/*
 * Assembles IPulseCleanBusiness from a user business object, a date-time mapper, a percent mapper,
 * a pulse repository and a pulse validator, all passed to
 * CleanBusiness.provideIPulseCleanBusiness$app_onetrackRelease. Construction only stores the
 * module and five Providers. Dependencies are pulled on each get() in exactly that order, so the
 * parameter order of the constructor, create() and the module method must stay aligned. No result
 * is cached here.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideIPulseCleanBusiness$app_onetrackReleaseFactory implements Factory<IPulseCleanBusiness> {
  /**
   * Not null-checked on construction; a null module surfaces as a NullPointerException on the
   * first get().
   */
  private final CleanBusiness module;

  private final Provider<IUserCleanBusiness> iUserCleanBusinessProvider;

  private final Provider<IDateTimeMapper> iDateTimeMapperProvider;

  private final Provider<IMapperPercent> iMapperPercentProvider;

  private final Provider<IPulseRepository> iPulseRepositoryProvider;

  private final Provider<IPulseContractValidate> iPulseContractValidateProvider;

  public CleanBusiness_ProvideIPulseCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IDateTimeMapper> iDateTimeMapperProvider,
      Provider<IMapperPercent> iMapperPercentProvider,
      Provider<IPulseRepository> iPulseRepositoryProvider,
      Provider<IPulseContractValidate> iPulseContractValidateProvider) {
    this.module = module;
    this.iUserCleanBusinessProvider = iUserCleanBusinessProvider;
    this.iDateTimeMapperProvider = iDateTimeMapperProvider;
    this.iMapperPercentProvider = iMapperPercentProvider;
    this.iPulseRepositoryProvider = iPulseRepositoryProvider;
    this.iPulseContractValidateProvider = iPulseContractValidateProvider;
  }

  @Override
  public IPulseCleanBusiness get() {
    // Java evaluates the five provider calls left to right before the module method runs, so a
    // provider that throws prevents the remaining calls and the module call. A null from the
    // module is rejected with this message rather than returned.
    return Preconditions.checkNotNull(
        module.provideIPulseCleanBusiness$app_onetrackRelease(iUserCleanBusinessProvider.get(), iDateTimeMapperProvider.get(), iMapperPercentProvider.get(), iPulseRepositoryProvider.get(), iPulseContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPulseCleanBusiness> create(CleanBusiness module,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IDateTimeMapper> iDateTimeMapperProvider,
      Provider<IMapperPercent> iMapperPercentProvider,
      Provider<IPulseRepository> iPulseRepositoryProvider,
      Provider<IPulseContractValidate> iPulseContractValidateProvider) {
    // Only forwards the six arguments to the constructor in the same order.
    return new CleanBusiness_ProvideIPulseCleanBusiness$app_onetrackReleaseFactory(module, iUserCleanBusinessProvider, iDateTimeMapperProvider, iMapperPercentProvider, iPulseRepositoryProvider, iPulseContractValidateProvider);
  }
}

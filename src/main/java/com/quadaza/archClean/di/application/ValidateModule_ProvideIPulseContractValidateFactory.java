/*
 * Adapts ValidateModule.provideIPulseContractValidate to a Factory whose two inputs, a pulse
 * repository and an IDateTimeMapper, are each held as a Provider. Nothing is resolved in the
 * constructor; every get() fetches both values and builds a new validator through the module.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideIPulseContractValidateFactory implements Factory<IPulseContractValidate> {
  private final ValidateModule module;

  private final Provider<IPulseRepository> iPulseRepositoryProvider;

  private final Provider<IDateTimeMapper> iDateTimeMapperProvider;

  public ValidateModule_ProvideIPulseContractValidateFactory(ValidateModule module,
      Provider<IPulseRepository> iPulseRepositoryProvider,
      Provider<IDateTimeMapper> iDateTimeMapperProvider) {
    this.module = module;
    this.iPulseRepositoryProvider = iPulseRepositoryProvider;
    this.iDateTimeMapperProvider = iDateTimeMapperProvider;
  }

  @Override
  public IPulseContractValidate get() {
    // The repository is requested first, then the mapper, following Java's left-to-right argument
    // order. If the module returns null, checkNotNull throws NullPointerException with this
    // message instead of returning it.
    return Preconditions.checkNotNull(module.provideIPulseContractValidate(iPulseRepositoryProvider.get(), iDateTimeMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPulseContractValidate> create(ValidateModule module,
      Provider<IPulseRepository> iPulseRepositoryProvider,
      Provider<IDateTimeMapper> iDateTimeMapperProvider) {
    return new ValidateModule_ProvideIPulseContractValidateFactory(module, iPulseRepositoryProvider, iDateTimeMapperProvider);
  }

  /**
   * A static path with no providers and no null check; both arguments come from the caller.
   */
  public static IPulseContractValidate proxyProvideIPulseContractValidate(ValidateModule instance,
      IPulseRepository iPulseRepository, IDateTimeMapper iDateTimeMapper) {
    return instance.provideIPulseContractValidate(iPulseRepository, iDateTimeMapper);
  }
}

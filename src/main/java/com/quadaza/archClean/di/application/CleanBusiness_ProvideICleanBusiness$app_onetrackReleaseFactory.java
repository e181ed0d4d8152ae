/*
 * Produces the IDeviceCleanBusiness binding by passing a device contract validator and an
 * IBusinessFormul to CleanBusiness.provideICleanBusiness$app_onetrackRelease. Both dependencies
 * arrive as Providers and are resolved only inside get(), validator first, so each get() asks them
 * again.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideICleanBusiness$app_onetrackReleaseFactory implements Factory<IDeviceCleanBusiness> {
  private final CleanBusiness module;

  private final Provider<IDeviceContractValidate> iDeviceContractValidateProvider;

  private final Provider<IBusinessFormul> iBusinessFormulProvider;

  public CleanBusiness_ProvideICleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IDeviceContractValidate> iDeviceContractValidateProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider) {
    this.module = module;
    this.iDeviceContractValidateProvider = iDeviceContractValidateProvider;
    this.iBusinessFormulProvider = iBusinessFormulProvider;
  }

  @Override
  public IDeviceCleanBusiness get() {
    // If the validator provider throws, the formula provider is never queried. A null from the
    // module becomes a NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideICleanBusiness$app_onetrackRelease(iDeviceContractValidateProvider.get(), iBusinessFormulProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDeviceCleanBusiness> create(CleanBusiness module,
      Provider<IDeviceContractValidate> iDeviceContractValidateProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider) {
    // Adds nothing beyond the constructor; no argument is checked.
    return new CleanBusiness_ProvideICleanBusiness$app_onetrackReleaseFactory(module, iDeviceContractValidateProvider, iBusinessFormulProvider);
  }
}

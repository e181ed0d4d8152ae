/*
 * Provides IUserCleanBusiness by resolving one IUserContractValidate provider and passing the
 * result to the CleanBusiness module. The provider is queried anew on each get(), and the factory
 * keeps no instance of its own.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideIUserCleanBusiness$app_onetrackReleaseFactory implements Factory<IUserCleanBusiness> {
  private final CleanBusiness module;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  public CleanBusiness_ProvideIUserCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IUserContractValidate> iUserContractValidateProvider) {
    this.module = module;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  @Override
  public IUserCleanBusiness get() {
    // A null from provideIUserCleanBusiness$app_onetrackRelease is turned into a
    // NullPointerException with this message, so dependents never receive null.
    return Preconditions.checkNotNull(
        module.provideIUserCleanBusiness$app_onetrackRelease(iUserContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserCleanBusiness> create(CleanBusiness module,
      Provider<IUserContractValidate> iUserContractValidateProvider) {
    // Only forwards to the constructor.
    return new CleanBusiness_ProvideIUserCleanBusiness$app_onetrackReleaseFactory(module, iUserContractValidateProvider);
  }
}

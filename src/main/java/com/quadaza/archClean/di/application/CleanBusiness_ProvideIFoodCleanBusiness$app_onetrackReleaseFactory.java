/*
 * Supplies IFoodCleanBusiness by feeding a food repository, a percent mapper, a date-time mapper
 * and a user validator into the CleanBusiness module. The constructor only stores the module and
 * the four Providers. Each get() resolves them afresh in that order and hands the results to
 * provideIFoodCleanBusiness$app_onetrackRelease. The factory caches nothing itself, so repeated
 * get() calls reuse an object only if the module or the bound providers do.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideIFoodCleanBusiness$app_onetrackReleaseFactory implements Factory<IFoodCleanBusiness> {
  private final CleanBusiness module;

  private final Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  private final Provider<IMapperPercent> iMapperPercentProvider;

  /**
   * Kept under the name iDateTimeMappeProvider. It is the third argument to the module method and
   * must stay in that position in the constructor, create() and get().
   */
  private final Provider<IDateTimeMapper> iDateTimeMappeProvider;

  private final Provider<IUserContractValidate> userContractValidateProvider;

  public CleanBusiness_ProvideIFoodCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      Provider<IMapperPercent> iMapperPercentProvider,
      Provider<IDateTimeMapper> iDateTimeMappeProvider,
      Provider<IUserContractValidate> userContractValidateProvider) {
    this.module = module;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
    this.iMapperPercentProvider = iMapperPercentProvider;
    this.iDateTimeMappeProvider = iDateTimeMappeProvider;
    this.userContractValidateProvider = userContractValidateProvider;
  }

  @Override
  public IFoodCleanBusiness get() {
    // Arguments are evaluated left to right, so a failing provider stops the providers after it
    // and the module call. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIFoodCleanBusiness$app_onetrackRelease(iFoodContractRepositoryProvider.get(), iMapperPercentProvider.get(), iDateTimeMappeProvider.get(), userContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodCleanBusiness> create(CleanBusiness module,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      Provider<IMapperPercent> iMapperPercentProvider,
      Provider<IDateTimeMapper> iDateTimeMappeProvider,
      Provider<IUserContractValidate> userContractValidateProvider) {
    return new CleanBusiness_ProvideIFoodCleanBusiness$app_onetrackReleaseFactory(module, iFoodContractRepositoryProvider, iMapperPercentProvider, iDateTimeMappeProvider, userContractValidateProvider);
  }
}

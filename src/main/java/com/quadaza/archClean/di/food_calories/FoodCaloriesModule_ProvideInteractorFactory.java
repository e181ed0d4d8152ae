/*
 * Dagger factory that yields an IFoodCaloriesInteractor from FoodCaloriesModule.provideInteractor.
 * It keeps the module and five providers, one for each constructor argument of the interactor, and
 * resolves them only when get() runs. get() and the static proxy both delegate to the same module
 * method, but only get() checks the result for null. create() builds a factory from the same six
 * inputs as the constructor.
 */
package com.quadaza.archClean.di.food_calories;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.food_calories.IFoodCaloriesInteractor;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodCaloriesModule_ProvideInteractorFactory
    implements Factory<IFoodCaloriesInteractor> {
  private final FoodCaloriesModule module;

  /**
   * The field names differ from the module's parameter names (the module uses
   * iCaloriesAndBalanceCleanBusiness, for example). Binding is by type, so only the argument order
   * in get() matters.
   */
  private final Provider<ICaloriesAndBalanceCleanBusiness>
      caloriesAndBalanceCleanBusinessProvider;

  private final Provider<IFoodContractRepository> foodContractRepositoryProvider;

  private final Provider<IDateTimeMapper> dateTimeMapperProvider;

  private final Provider<IResponceUtils> iResponceUtilsProvider;

  private final Provider<IMapperPercent> mapperPercentProvider;

  /**
   * All six arguments are stored as given and none is checked for null here, so a null provider
   * fails only later, at get().
   */
  public FoodCaloriesModule_ProvideInteractorFactory(
      FoodCaloriesModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceCleanBusinessProvider,
      Provider<IFoodContractRepository> foodContractRepositoryProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IResponceUtils> iResponceUtilsProvider,
      Provider<IMapperPercent> mapperPercentProvider) {
    this.module = module;
    this.caloriesAndBalanceCleanBusinessProvider = caloriesAndBalanceCleanBusinessProvider;
    this.foodContractRepositoryProvider = foodContractRepositoryProvider;
    this.dateTimeMapperProvider = dateTimeMapperProvider;
    this.iResponceUtilsProvider = iResponceUtilsProvider;
    this.mapperPercentProvider = mapperPercentProvider;
  }

  @Override
  public IFoodCaloriesInteractor get() {
    // Providers are queried in the module's parameter order: calories-and-balance, food contract
    // repository, date-time mapper, response utils, then percent mapper. Each call returns a fresh
    // interactor from the module, and a null return becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            caloriesAndBalanceCleanBusinessProvider.get(),
            foodContractRepositoryProvider.get(),
            dateTimeMapperProvider.get(),
            iResponceUtilsProvider.get(),
            mapperPercentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<IFoodCaloriesInteractor> create(
      FoodCaloriesModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceCleanBusinessProvider,
      Provider<IFoodContractRepository> foodContractRepositoryProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IResponceUtils> iResponceUtilsProvider,
      Provider<IMapperPercent> mapperPercentProvider) {
    return new FoodCaloriesModule_ProvideInteractorFactory(
        module,
        caloriesAndBalanceCleanBusinessProvider,
        foodContractRepositoryProvider,
        dateTimeMapperProvider,
        iResponceUtilsProvider,
        mapperPercentProvider);
  }

  /**
   * Proxies {@link
   * FoodCaloriesModule#provideInteractor(ICaloriesAndBalanceCleanBusiness,
   * IFoodContractRepository, IDateTimeMapper, IResponceUtils, IMapperPercent)}.
   */
  public static IFoodCaloriesInteractor proxyProvideInteractor(
      FoodCaloriesModule instance,
      ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
      IFoodContractRepository foodContractRepository,
      IDateTimeMapper dateTimeMapper,
      IResponceUtils iResponceUtils,
      IMapperPercent percent) {
    // Takes values that are already resolved, so callers can build an interactor without
    // providers. A null from the module passes through unchecked.
    return instance.provideInteractor(
        iCaloriesAndBalanceCleanBusiness,
        foodContractRepository,
        dateTimeMapper,
        iResponceUtils,
        percent);
  }
}

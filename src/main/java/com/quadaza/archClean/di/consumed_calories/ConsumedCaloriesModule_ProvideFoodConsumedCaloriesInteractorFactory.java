/*
 * Adapts ConsumedCaloriesModule's interactor provider method to Dagger's Factory interface. It
 * keeps the module plus eight Providers, one for each interactor input. get() resolves them all
 * before delegating to the module, which builds a new FoodConsumedCaloriesInteractor. create()
 * wraps the constructor, and the proxy method calls the module directly with values already in
 * hand. Nothing is stored between calls, so sharing one interactor depends on the caller's
 * scoping.
 */
package com.quadaza.archClean.di.consumed_calories;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.consumed_calories.IFoodConsumedCaloriesInteractor;
import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsumedCaloriesModule_ProvideFoodConsumedCaloriesInteractorFactory implements Factory<IFoodConsumedCaloriesInteractor> {
  private final ConsumedCaloriesModule module;

  /**
   * These fields follow the module method's parameter order, which get() relies on when it passes
   * the resolved values by position.
   */
  private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  private final Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider;

  private final Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider;

  private final Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  private final Provider<IResponceUtils> responceUtilsProvider;

  /**
   * This is the only provider here whose binding type also has a provider method in
   * ConsumedCaloriesModule.
   */
  private final Provider<IFoodMapper> foodMapperProvider;

  private final Provider<IDateTimeMapper> dateTimeMapperProvider;

  /**
   * Stores each argument as given without checking it for null, so a null Provider only fails
   * later, when get() dereferences it.
   */
  public ConsumedCaloriesModule_ProvideFoodConsumedCaloriesInteractorFactory(
      ConsumedCaloriesModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider,
      Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<IResponceUtils> responceUtilsProvider,
      Provider<IFoodMapper> foodMapperProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider) {
    this.module = module;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iFoodCleanBusinessProvider = iFoodCleanBusinessProvider;
    this.behaviorCleanBusinessProvider = behaviorCleanBusinessProvider;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
    this.responceUtilsProvider = responceUtilsProvider;
    this.foodMapperProvider = foodMapperProvider;
    this.dateTimeMapperProvider = dateTimeMapperProvider;
  }

  /**
   * Resolves the eight providers left to right and checks the module's result with
   * Preconditions.checkNotNull, which throws a NullPointerException with the message below on
   * null. If any provider throws, the module method is not called and no interactor is built.
   */
  @Override
  public IFoodConsumedCaloriesInteractor get() {
    return Preconditions.checkNotNull(
            module.provideFoodConsumedCaloriesInteractor(
                iCaloriesAndBalanceCleanBusinessProvider.get(),
                iFoodCleanBusinessProvider.get(),
                behaviorCleanBusinessProvider.get(),
                iFoodContractRepositoryProvider.get(),
                iUserContractValidateProvider.get(),
                responceUtilsProvider.get(),
                foodMapperProvider.get(),
                    dateTimeMapperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor without checks. The names differ from the fields, for example
   * iFoodFormatterProvider becomes foodMapperProvider, but the positions line up one to one.
   * Because each Provider has its own type, a swapped pair would not compile.
   */
  public static Factory<IFoodConsumedCaloriesInteractor> create(
          ConsumedCaloriesModule module,
          Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceBusinessProvider,
          Provider<IFoodCleanBusiness> foodBusinessProvider,
          Provider<IBehaviorCleanBusiness> behaviorBusinessProvider,
          Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
          Provider<IUserContractValidate> iUserContractValidateProvider,
          Provider<IResponceUtils> iResponceUtilsProvider,
          Provider<IFoodMapper> iFoodFormatterProvider,
          Provider<IDateTimeMapper> dateTimeMapperProvider) {
    return new ConsumedCaloriesModule_ProvideFoodConsumedCaloriesInteractorFactory(module, caloriesAndBalanceBusinessProvider, foodBusinessProvider, behaviorBusinessProvider, iFoodContractRepositoryProvider, iUserContractValidateProvider, iResponceUtilsProvider, iFoodFormatterProvider, dateTimeMapperProvider);
  }

  /** Proxies {@link ConsumedCaloriesModule#provideFoodConsumedCaloriesInteractor(ICaloriesAndBalanceCleanBusiness, IFoodCleanBusiness, IBehaviorCleanBusiness, IFoodContractRepository, IUserContractValidate, IResponceUtils, IFoodMapper, IDateTimeMapper)}. */
  public static IFoodConsumedCaloriesInteractor proxyProvideFoodConsumedCaloriesInteractor(
          ConsumedCaloriesModule instance,
      ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
      IFoodCleanBusiness iFoodCleanBusiness,
      IBehaviorCleanBusiness behaviorCleanBusiness,
      IFoodContractRepository iFoodContractRepository,
      IUserContractValidate iUserContractValidate,
      IResponceUtils iResponceUtils,
      IFoodMapper iFoodMapper,
      IDateTimeMapper iDateTimeMapper) {
    // Bypasses both the providers and the null check. The arguments are used as given, and
    // whatever the module returns, null included, goes back to the caller.
    return instance.provideFoodConsumedCaloriesInteractor(iCaloriesAndBalanceCleanBusiness, iFoodCleanBusiness, behaviorCleanBusiness, iFoodContractRepository, iUserContractValidate, iResponceUtils, iFoodMapper, iDateTimeMapper);
  }
}

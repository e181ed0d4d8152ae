/*
 * Dagger factory that yields an IFoodNutrientsInteractor from
 * FoodNutrientsModule.provideFoodNutrientsInteractor. It keeps the module and five providers, one
 * for each interactor dependency, and looks none of them up until get() runs. get() adds a null
 * check on the module's result, while the static proxy calls the same module method with ready
 * values and returns whatever it gets. create() takes the same six inputs as the constructor.
 */
package com.quadaza.archClean.di.food_nutrients;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.foof_nutrients.IFoodNutrientsInteractor;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodNutrientsModule_ProvideFoodNutrientsInteractorFactory
    implements Factory<IFoodNutrientsInteractor> {
  private final FoodNutrientsModule module;

  /**
   * Matched to the module's first parameter by type. The i prefix in the field name has no effect
   * on binding.
   */
  private final Provider<ICaloriesAndBalanceCleanBusiness>
      iCaloriesAndBalanceCleanBusinessProvider;

  private final Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider;

  private final Provider<IDateTimeMapper> dateTimeMapperProvider;

  private final Provider<IResponceUtils> iResponceUtilsProvider;

  private final Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider;

  /**
   * Stores the references as given. A null provider is not caught here and surfaces as a
   * NullPointerException on the first get().
   */
  public FoodNutrientsModule_ProvideFoodNutrientsInteractorFactory(
      FoodNutrientsModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IResponceUtils> iResponceUtilsProvider,
      Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
    this.module = module;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iFoodCleanBusinessProvider = iFoodCleanBusinessProvider;
    this.dateTimeMapperProvider = dateTimeMapperProvider;
    this.iResponceUtilsProvider = iResponceUtilsProvider;
    this.behaviorCleanBusinessProvider = behaviorCleanBusinessProvider;
  }

  @Override
  public IFoodNutrientsInteractor get() {
    // Each call queries all five providers in parameter order (calorie balance, food, date-time
    // mapper, response utils, behavior) and returns a new interactor from the module. A null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFoodNutrientsInteractor(
            iCaloriesAndBalanceCleanBusinessProvider.get(),
            iFoodCleanBusinessProvider.get(),
            dateTimeMapperProvider.get(),
            iResponceUtilsProvider.get(),
            behaviorCleanBusinessProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking identical arguments in identical
   * order.
   */
  public static Factory<IFoodNutrientsInteractor> create(
      FoodNutrientsModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IResponceUtils> iResponceUtilsProvider,
      Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
    return new FoodNutrientsModule_ProvideFoodNutrientsInteractorFactory(
        module,
        iCaloriesAndBalanceCleanBusinessProvider,
        iFoodCleanBusinessProvider,
        dateTimeMapperProvider,
        iResponceUtilsProvider,
        behaviorCleanBusinessProvider);
  }

  /**
   * Proxies {@link
   * FoodNutrientsModule#provideFoodNutrientsInteractor(ICaloriesAndBalanceCleanBusiness,
   * IFoodCleanBusiness, IDateTimeMapper, IResponceUtils, IBehaviorCleanBusiness)}.
   */
  public static IFoodNutrientsInteractor proxyProvideFoodNutrientsInteractor(
      FoodNutrientsModule instance,
      ICaloriesAndBalanceCleanBusiness caloriesAndBalanceCleanBusiness,
      IFoodCleanBusiness foodCleanBusiness,
      IDateTimeMapper dateTimeMapper,
      IResponceUtils iResponceUtils,
      IBehaviorCleanBusiness behaviorCleanBusiness) {
    // Passes the arguments straight through in the module's order, with no provider lookup and no
    // null check.
    return instance.provideFoodNutrientsInteractor(
        caloriesAndBalanceCleanBusiness,
        foodCleanBusiness,
        dateTimeMapper,
        iResponceUtils,
        behaviorCleanBusiness);
  }
}

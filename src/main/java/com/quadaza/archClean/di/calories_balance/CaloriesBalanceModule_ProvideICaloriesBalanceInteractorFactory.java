/*
 * Adapts CaloriesBalanceModule's interactor provider method to Dagger's Factory interface. The
 * constructor stores the module and one Provider per dependency. get() pulls a value from each
 * provider, hands the values to the module method and rejects a null result. create() builds the
 * factory statically, and proxyProvideICaloriesBalanceInteractor() calls the module method
 * directly with arguments already in hand. No instance is kept here, so any reuse of the
 * interactor has to come from the caller's scoping.
 */
package com.quadaza.archClean.di.calories_balance;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.calories_balance.ICaloriesBalanceInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaloriesBalanceModule_ProvideICaloriesBalanceInteractorFactory implements Factory<ICaloriesBalanceInteractor> {
  private final CaloriesBalanceModule module;

  /**
   * These provider fields follow the module method's parameter order, not the interactor
   * constructor's order. get() relies on that alignment when it passes the resolved values by
   * position.
   */
  private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  private final Provider<IBehaviorCleanBusiness> iBehaviorCleanBusinessProvider;

  private final Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider;

  private final Provider<IMapperPercent> iMapperPercentProvider;

  private final Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider;

  public CaloriesBalanceModule_ProvideICaloriesBalanceInteractorFactory(
      CaloriesBalanceModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IBehaviorCleanBusiness> iBehaviorCleanBusinessProvider,
      Provider<IFoodCleanBusiness> iFoodCleanBusinessProvider,
      Provider<IMapperPercent> iMapperPercentProvider,
      Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider) {
    this.module = module;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
    this.iBehaviorCleanBusinessProvider = iBehaviorCleanBusinessProvider;
    this.iFoodCleanBusinessProvider = iFoodCleanBusinessProvider;
    this.iMapperPercentProvider = iMapperPercentProvider;
    this.exercisesCleanBusinessProvider = exercisesCleanBusinessProvider;
  }

  /**
   * Each call resolves all six providers left to right, in the order written, and then runs the
   * module method, which creates a new CaloriesBalanceInteractor. Preconditions.checkNotNull
   * throws a NullPointerException carrying the message below if the module returns null. A
   * provider that fails throws its exception before the module method is reached.
   */
  @Override
  public ICaloriesBalanceInteractor get() {
    return Preconditions.checkNotNull(
            module.provideICaloriesBalanceInteractor(
                iCaloriesAndBalanceCleanBusinessProvider.get(),
                iMetricCleanBusinessProvider.get(),
                iBehaviorCleanBusinessProvider.get(),
                iFoodCleanBusinessProvider.get(),
                iMapperPercentProvider.get(),
                exercisesCleanBusinessProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes its arguments straight to the constructor in the same positions, even though the
   * parameter names differ from the field names. Each Provider has a distinct type, so a
   * misordered call fails to compile rather than swapping dependencies.
   */
  public static Factory<ICaloriesBalanceInteractor> create(
          CaloriesBalanceModule module,
          Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceBusinessProvider,
          Provider<IMetricCleanBusiness> metricBusinessProvider,
          Provider<IBehaviorCleanBusiness> behaviorBusinessProvider,
          Provider<IFoodCleanBusiness> foodBusinessProvider,
          Provider<IMapperPercent> mapperPercentProvider,
          Provider<IExercisesCleanBusiness> exercisesBusinessProvider) {
    return new CaloriesBalanceModule_ProvideICaloriesBalanceInteractorFactory(module, caloriesAndBalanceBusinessProvider, metricBusinessProvider, behaviorBusinessProvider, foodBusinessProvider, mapperPercentProvider, exercisesBusinessProvider);
  }

  /** Proxies {@link CaloriesBalanceModule#provideICaloriesBalanceInteractor(ICaloriesAndBalanceCleanBusiness, IMetricCleanBusiness, IBehaviorCleanBusiness, IFoodCleanBusiness, IMapperPercent, IExercisesCleanBusiness)}. */
  public static ICaloriesBalanceInteractor proxyProvideICaloriesBalanceInteractor(
          CaloriesBalanceModule instance,
          ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness,
          IMetricCleanBusiness metricBusiness,
          IBehaviorCleanBusiness behaviorBusiness,
          IFoodCleanBusiness foodBusiness,
          IMapperPercent iMapperPercent,
          IExercisesCleanBusiness exercisesCleanBusiness) {
    // Unlike get(), this path applies no null check, so whatever the module returns goes back to
    // the caller unchanged.
    return instance.provideICaloriesBalanceInteractor(caloriesAndBalanceBusiness, metricBusiness, behaviorBusiness, foodBusiness, iMapperPercent, exercisesCleanBusiness);
  }
}

/*
 * Dagger factory that gets an IFoodMapper by calling FoodCaloriesModule.provideFoodMapper on the
 * module it holds and rejecting a null result. The static proxy calls the same method without the
 * null check.
 */
package com.quadaza.archClean.di.food_calories;

import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodCaloriesModule_ProvideFoodMapperFactory implements Factory<IFoodMapper> {
  private final FoodCaloriesModule module;

  public FoodCaloriesModule_ProvideFoodMapperFactory(FoodCaloriesModule module) {
    this.module = module;
  }

  @Override
  public IFoodMapper get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFoodMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodMapper> create(FoodCaloriesModule module) {
    return new FoodCaloriesModule_ProvideFoodMapperFactory(module);
  }

  /** Proxies {@link FoodCaloriesModule#provideFoodMapper()}. */
  public static IFoodMapper proxyProvideFoodMapper(FoodCaloriesModule instance) {
    return instance.provideFoodMapper();
  }
}

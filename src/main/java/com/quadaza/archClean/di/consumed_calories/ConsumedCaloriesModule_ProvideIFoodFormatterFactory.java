/*
 * Adapts ConsumedCaloriesModule.provideIFoodFormatter to Dagger's Factory interface. Having no
 * dependencies, get() just asks the module for a new FoodMapper and rejects null, while the static
 * proxy calls the module unchecked.
 */
package com.quadaza.archClean.di.consumed_calories;

import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsumedCaloriesModule_ProvideIFoodFormatterFactory implements Factory<IFoodMapper> {
  private final ConsumedCaloriesModule module;

  public ConsumedCaloriesModule_ProvideIFoodFormatterFactory(ConsumedCaloriesModule module) {
    this.module = module;
  }

  /**
   * Every call returns a new FoodMapper, since the module creates one per call and nothing is kept
   * here.
   */
  @Override
  public IFoodMapper get() {
    return Preconditions.checkNotNull(
        module.provideIFoodFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodMapper> create(ConsumedCaloriesModule module) {
    return new ConsumedCaloriesModule_ProvideIFoodFormatterFactory(module);
  }

  /** Proxies {@link ConsumedCaloriesModule#provideIFoodFormatter()}. */
  public static IFoodMapper proxyProvideIFoodFormatter(ConsumedCaloriesModule instance) {
    return instance.provideIFoodFormatter();
  }
}

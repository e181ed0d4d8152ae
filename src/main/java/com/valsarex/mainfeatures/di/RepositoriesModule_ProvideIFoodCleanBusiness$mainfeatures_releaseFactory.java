/*
 * Supplies IFoodCleanBusiness directly from the repositories module, with no inputs of its own.
 * The component passes it to the interactor factory.
 */
package com.valsarex.mainfeatures.di;

import com.evvirel.irepository.food.IFoodCleanBusiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIFoodCleanBusiness$mainfeatures_releaseFactory
    implements Factory<IFoodCleanBusiness> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIFoodCleanBusiness$mainfeatures_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get() with no caching, and throws NullPointerException if the module
   * returns null.
   */
  @Override
  public IFoodCleanBusiness get() {
    return Preconditions.checkNotNull(
        module.provideIFoodCleanBusiness$mainfeatures_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodCleanBusiness> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIFoodCleanBusiness$mainfeatures_releaseFactory(module);
  }
}

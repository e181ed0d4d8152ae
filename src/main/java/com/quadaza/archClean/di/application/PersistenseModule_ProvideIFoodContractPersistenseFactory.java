/*
 * Makes PersistenseModule.provideIFoodContractPersistense() available as a Factory of
 * IFoodContractPersistense, keeping the Persistense spelling the module uses. Every get() returns
 * a new FoodContractPersistense.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.food_contract.IFoodContractPersistense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIFoodContractPersistenseFactory implements Factory<IFoodContractPersistense> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIFoodContractPersistenseFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IFoodContractPersistense get() {
    // checkNotNull passes a non-null value straight through.
    return Preconditions.checkNotNull(
        module.provideIFoodContractPersistense(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodContractPersistense> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIFoodContractPersistenseFactory(module);
  }

  /**
   * Calls the module without a null check.
   */
  public static IFoodContractPersistense proxyProvideIFoodContractPersistense(PersistenseModule instance) {
    return instance.provideIFoodContractPersistense();
  }
}

/*
 * Adapts PersistenseModule.provideIHeightContractPersistence() to Dagger's Factory for
 * IHeightContractPersistence. On each get(), the stored module is asked for a new
 * HeightContractPersistence.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.height_contract.IHeightContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIHeightContractPersistenceFactory implements Factory<IHeightContractPersistence> {
  /**
   * Set once by the constructor, which create() also calls, and never null-checked.
   */
  private final PersistenseModule module;

  public PersistenseModule_ProvideIHeightContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IHeightContractPersistence get() {
    return Preconditions.checkNotNull(
        module.provideIHeightContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHeightContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIHeightContractPersistenceFactory(module);
  }

  /**
   * Calls the module directly, skipping the NullPointerException check that get() applies.
   */
  public static IHeightContractPersistence proxyProvideIHeightContractPersistence(PersistenseModule instance) {
    return instance.provideIHeightContractPersistence();
  }
}

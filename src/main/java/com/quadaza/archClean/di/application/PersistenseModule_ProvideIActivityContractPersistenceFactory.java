/*
 * Turns PersistenseModule.provideIActivityContractPersistence() into a Factory. The module passed
 * in is stored, and each get() builds a new ActivityContractPersistence through it.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.activiry_contract.IActivityContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIActivityContractPersistenceFactory implements Factory<IActivityContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIActivityContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IActivityContractPersistence get() {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideIActivityContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IActivityContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIActivityContractPersistenceFactory(module);
  }

  /**
   * Static shortcut for callers that hold only a module. Unlike get(), it performs no null check.
   */
  public static IActivityContractPersistence proxyProvideIActivityContractPersistence(PersistenseModule instance) {
    return instance.provideIActivityContractPersistence();
  }
}

/*
 * Provides IPulseContractPersistence to Dagger by calling
 * PersistenseModule.provideIPulseContractPersistence() on each get(), which returns a new
 * PulseContractPersistence, and refusing a null result.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIPulseContractPersistenceFactory implements Factory<IPulseContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIPulseContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IPulseContractPersistence get() {
    // Nothing is cached, so repeated get() calls produce distinct objects.
    return Preconditions.checkNotNull(
        module.provideIPulseContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPulseContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIPulseContractPersistenceFactory(module);
  }

  /**
   * Static shortcut that returns the module's result without a check.
   */
  public static IPulseContractPersistence proxyProvideIPulseContractPersistence(PersistenseModule instance) {
    return instance.provideIPulseContractPersistence();
  }
}

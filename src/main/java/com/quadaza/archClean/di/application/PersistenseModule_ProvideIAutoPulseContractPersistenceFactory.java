/*
 * Produces IAutoPulseContractPersistence for Dagger by calling
 * PersistenseModule.provideIAutoPulseContractPersistence(), which returns a new
 * AutoPulseContractPersistence on each call.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.IAutoPulseContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIAutoPulseContractPersistenceFactory implements Factory<IAutoPulseContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIAutoPulseContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IAutoPulseContractPersistence get() {
    // get() keeps no cache, so two calls yield two distinct objects. checkNotNull guards against a
    // null result from the module.
    return Preconditions.checkNotNull(
        module.provideIAutoPulseContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAutoPulseContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIAutoPulseContractPersistenceFactory(module);
  }

  /**
   * Makes the same module call as get(), but it is static and has no null check.
   */
  public static IAutoPulseContractPersistence proxyProvideIAutoPulseContractPersistence(PersistenseModule instance) {
    return instance.provideIAutoPulseContractPersistence();
  }
}

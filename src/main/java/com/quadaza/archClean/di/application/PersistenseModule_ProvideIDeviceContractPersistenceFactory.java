/*
 * Wraps PersistenseModule.provideIDeviceContractPersistence() so Dagger can ask for
 * IDeviceContractPersistence. Each get() yields a new DeviceContractPersistence, checked for null.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.device_contract.IDeviceContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIDeviceContractPersistenceFactory implements Factory<IDeviceContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIDeviceContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IDeviceContractPersistence get() {
    return Preconditions.checkNotNull(
        module.provideIDeviceContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the same factory the constructor builds.
   */
  public static Factory<IDeviceContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIDeviceContractPersistenceFactory(module);
  }

  /**
   * Skips the factory object and its null check, calling the given module directly.
   */
  public static IDeviceContractPersistence proxyProvideIDeviceContractPersistence(PersistenseModule instance) {
    return instance.provideIDeviceContractPersistence();
  }
}

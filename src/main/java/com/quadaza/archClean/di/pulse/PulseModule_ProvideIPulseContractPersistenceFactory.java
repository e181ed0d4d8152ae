/*
 * Wraps the unscoped PulseModule.provideIPulseContractPersistence as a Factory. Each get returns
 * what the module builds, a new PulseContractPersistence per call, after rejecting null with a
 * NullPointerException.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseModule_ProvideIPulseContractPersistenceFactory implements Factory<IPulseContractPersistence> {
  private final PulseModule module;

  public PulseModule_ProvideIPulseContractPersistenceFactory(PulseModule module) {  
    this.module = module;
  }

  @Override
  public IPulseContractPersistence get() {  
    return Preconditions.checkNotNull(
      module.provideIPulseContractPersistence(), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No providers are needed because the module method takes no arguments.
   */
  public static Factory<IPulseContractPersistence> create(PulseModule module) {  
    return new PulseModule_ProvideIPulseContractPersistenceFactory(module);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static IPulseContractPersistence proxyProvideIPulseContractPersistence(
      PulseModule instance) {  
    // Direct call into the module; unlike get, it lets a null result pass through unchecked.
    return instance.provideIPulseContractPersistence();
  }
}

/*
 * Gives Dagger IActivityContractBV2Persistence objects by calling
 * PersistenseModule.provideIActivityContractBV2Persistence(), which builds a new
 * ActivityContractBV2Persistence per call. get() adds a non-null check, while the static proxy
 * method calls the module directly and skips it.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.activiry_contract_bv_2.IActivityContractBV2Persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIActivityContractBV2PersistenceFactory implements Factory<IActivityContractBV2Persistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIActivityContractBV2PersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IActivityContractBV2Persistence get() {
    return Preconditions.checkNotNull(
        module.provideIActivityContractBV2Persistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IActivityContractBV2Persistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIActivityContractBV2PersistenceFactory(module);
  }

  /**
   * Needs no factory instance, only a module. Its result is whatever the module returns, with no
   * check.
   */
  public static IActivityContractBV2Persistence proxyProvideIActivityContractBV2Persistence(PersistenseModule instance) {
    return instance.provideIActivityContractBV2Persistence();
  }
}

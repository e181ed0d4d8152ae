/*
 * Exposes PersistenseModule.provideIBloodPressureValuesContractPersistence() as a Factory for
 * IBloodPressureValuesContractPersistence. create() wraps a module, get() calls it and rejects
 * null, and the static proxy calls the module without that check. With the module shown, each call
 * builds a new BloodPressureValuesContractPersistence.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.blood_pressure_values_contract.IBloodPressureValuesContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIBloodPressureValuesContractPersistenceFactory implements Factory<IBloodPressureValuesContractPersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIBloodPressureValuesContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IBloodPressureValuesContractPersistence get() {
    return Preconditions.checkNotNull(
        module.provideIBloodPressureValuesContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor. The module is not validated here, so a null one fails
   * only at get().
   */
  public static Factory<IBloodPressureValuesContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIBloodPressureValuesContractPersistenceFactory(module);
  }

  public static IBloodPressureValuesContractPersistence proxyProvideIBloodPressureValuesContractPersistence(PersistenseModule instance) {
    return instance.provideIBloodPressureValuesContractPersistence();
  }
}

/*
 * Delivers IGlucosePersistence to Dagger through PersistenseModule.provideIGlucosePersistence(),
 * building one new GlucosePersistence per get() and rejecting null.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIGlucosePersistenceFactory implements Factory<IGlucosePersistence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIGlucosePersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IGlucosePersistence get() {
    return Preconditions.checkNotNull(
        module.provideIGlucosePersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGlucosePersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIGlucosePersistenceFactory(module);
  }

  /**
   * Takes the module as a parameter, so it works without building this factory. It has no null
   * check.
   */
  public static IGlucosePersistence proxyProvideIGlucosePersistence(PersistenseModule instance) {
    return instance.provideIGlucosePersistence();
  }
}

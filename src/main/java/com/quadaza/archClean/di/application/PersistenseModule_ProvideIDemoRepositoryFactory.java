/*
 * Feeds IDemoPersisrence to Dagger through PersistenseModule.provideIDemoRepository(), which
 * creates a new DemoPersistence per call. get() checks the result for null.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.demo.IDemoPersisrence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIDemoRepositoryFactory implements Factory<IDemoPersisrence> {
  private final PersistenseModule module;

  public PersistenseModule_ProvideIDemoRepositoryFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IDemoPersisrence get() {
    return Preconditions.checkNotNull(
        module.provideIDemoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDemoPersisrence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIDemoRepositoryFactory(module);
  }

  /**
   * Named after the module method, not the returned type. It performs no null check.
   */
  public static IDemoPersisrence proxyProvideIDemoRepository(PersistenseModule instance) {
    return instance.provideIDemoRepository();
  }
}

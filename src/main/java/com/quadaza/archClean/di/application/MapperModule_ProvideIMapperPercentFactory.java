/*
 * Wraps MapperModule.provideIMapperPercent as a Factory. Each get() calls the module once and
 * throws NullPointerException with the message below if it returns null; create() just builds the
 * factory.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideIMapperPercentFactory implements Factory<IMapperPercent> {
  private final MapperModule module;

  public MapperModule_ProvideIMapperPercentFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public IMapperPercent get() {
    return Preconditions.checkNotNull(
        module.provideIMapperPercent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMapperPercent> create(MapperModule module) {
    return new MapperModule_ProvideIMapperPercentFactory(module);
  }

  /**
   * Bypasses the factory and its null check, returning the module's result as is.
   */
  public static IMapperPercent proxyProvideIMapperPercent(MapperModule instance) {
    return instance.provideIMapperPercent();
  }
}

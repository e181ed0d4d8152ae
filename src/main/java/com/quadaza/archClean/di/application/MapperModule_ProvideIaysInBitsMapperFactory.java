/*
 * Turns MapperModule.provideIaysInBitsMapper into a Factory for IDaysInBitsMapper. get() invokes
 * the module on every call and converts a null result into a NullPointerException, and create()
 * only calls the constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideIaysInBitsMapperFactory implements Factory<IDaysInBitsMapper> {
  private final MapperModule module;

  public MapperModule_ProvideIaysInBitsMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public IDaysInBitsMapper get() {
    return Preconditions.checkNotNull(
        module.provideIaysInBitsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDaysInBitsMapper> create(MapperModule module) {
    return new MapperModule_ProvideIaysInBitsMapperFactory(module);
  }

  /**
   * Unlike get(), this static path returns the module's value without any null check.
   */
  public static IDaysInBitsMapper proxyProvideIaysInBitsMapper(MapperModule instance) {
    return instance.provideIaysInBitsMapper();
  }
}

/*
 * Exposes MapperModule.provideDateTimeMapper as a Factory. get() calls the module and rejects a
 * null result with a NullPointerException, while create() wraps the constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideDateTimeMapperFactory implements Factory<IDateTimeMapper> {
  private final MapperModule module;

  public MapperModule_ProvideDateTimeMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public IDateTimeMapper get() {
    return Preconditions.checkNotNull(
        module.provideDateTimeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDateTimeMapper> create(MapperModule module) {
    return new MapperModule_ProvideDateTimeMapperFactory(module);
  }

  /**
   * Calls the module method directly on the given instance, without the null check that get()
   * applies.
   */
  public static IDateTimeMapper proxyProvideDateTimeMapper(MapperModule instance) {
    return instance.provideDateTimeMapper();
  }
}

/*
 * Wraps ValidateModule.provideIDefaultData as a Factory so the injector can request IDefaultData.
 * get() calls the module each time and rejects a null result, while the static proxy calls the
 * method directly without that check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.IDefaultData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidateModule_ProvideIDefaultDataFactory implements Factory<IDefaultData> {
  private final ValidateModule module;

  public ValidateModule_ProvideIDefaultDataFactory(ValidateModule module) {
    this.module = module;
  }

  @Override
  public IDefaultData get() {
    return Preconditions.checkNotNull(module.provideIDefaultData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDefaultData> create(ValidateModule module) {
    return new ValidateModule_ProvideIDefaultDataFactory(module);
  }

  public static IDefaultData proxyProvideIDefaultData(ValidateModule instance) {
    return instance.provideIDefaultData();
  }
}

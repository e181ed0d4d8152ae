/*
 * Supplies IResponceUtils from UtilsModule.provideResponceUtils. The constructor or create()
 * stores the module, get() calls it and checks for null, and the proxy calls it directly.
 */
package com.quadaza.archClean.di.application;

import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideResponceUtilsFactory implements Factory<IResponceUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideResponceUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public IResponceUtils get() {
    // Since the module method does new ResponceUtils(), every get() returns a different object.
    return Preconditions.checkNotNull(
        module.provideResponceUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IResponceUtils> create(UtilsModule module) {
    return new UtilsModule_ProvideResponceUtilsFactory(module);
  }

  /** Proxies {@link UtilsModule#provideResponceUtils()}. */
  public static IResponceUtils proxyProvideResponceUtils(UtilsModule instance) {
    return instance.provideResponceUtils();
  }
}

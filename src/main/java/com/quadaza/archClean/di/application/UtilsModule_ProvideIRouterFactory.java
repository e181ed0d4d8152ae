/*
 * Supplies IRouter by calling UtilsModule.provideIRouter, which defers to RouterModuleConfig.
 * get() rejects a null router, while the static proxy returns it unchecked.
 */
package com.quadaza.archClean.di.application;

import com.test.i_larin.onetrakrouter.IRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideIRouterFactory implements Factory<IRouter> {
  private final UtilsModule module;

  public UtilsModule_ProvideIRouterFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public IRouter get() {
    // If RouterModuleConfig returns null, this throws NullPointerException at injection time.
    return Preconditions.checkNotNull(
        module.provideIRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRouter> create(UtilsModule module) {
    return new UtilsModule_ProvideIRouterFactory(module);
  }

  /** Proxies {@link UtilsModule#provideIRouter()}. */
  public static IRouter proxyProvideIRouter(UtilsModule instance) {
    return instance.provideIRouter();
  }
}

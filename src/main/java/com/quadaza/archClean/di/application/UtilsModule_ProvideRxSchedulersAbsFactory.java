/*
 * Supplies RxSchedulersAbs from UtilsModule.provideRxSchedulersAbs, which returns a new
 * RxSchedulers. get() calls the module and checks for null, and the proxy skips that check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideRxSchedulersAbsFactory implements Factory<RxSchedulersAbs> {
  private final UtilsModule module;

  public UtilsModule_ProvideRxSchedulersAbsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulersAbs get() {
    // This factory calls the module on every get(); keeping one instance, as @Singleton on the
    // module method asks, is left to whatever wraps the factory.
    return Preconditions.checkNotNull(
        module.provideRxSchedulersAbs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSchedulersAbs> create(UtilsModule module) {
    return new UtilsModule_ProvideRxSchedulersAbsFactory(module);
  }

  /** Proxies {@link UtilsModule#provideRxSchedulersAbs()}. */
  public static RxSchedulersAbs proxyProvideRxSchedulersAbs(UtilsModule instance) {
    return instance.provideRxSchedulersAbs();
  }
}

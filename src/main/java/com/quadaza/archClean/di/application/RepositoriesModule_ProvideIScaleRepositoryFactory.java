/*
 * Supplies an IScaleRepository by passing an IScaleDeviceBLE to
 * RepositoriesModule.provideIScaleRepository. get() asks the stored provider for the device each
 * time, calls the module and rejects a null repository. proxyProvideIScaleRepository takes a
 * device the caller already has.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.scaledevice.IScaleDeviceBLE;
import com.quadaza.archClean.data.repositories.scale.IScaleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIScaleRepositoryFactory implements Factory<IScaleRepository> {
  private final RepositoriesModule module;

  private final Provider<IScaleDeviceBLE> iScaleDeviceBLEProvider;

  public RepositoriesModule_ProvideIScaleRepositoryFactory(
      RepositoriesModule module,
      Provider<IScaleDeviceBLE> iScaleDeviceBLEProvider) {
    this.module = module;
    this.iScaleDeviceBLEProvider = iScaleDeviceBLEProvider;
  }

  @Override
  public IScaleRepository get() {
    // The device is fetched before the module runs. A null repository makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIScaleRepository(iScaleDeviceBLEProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IScaleRepository> create(
      RepositoriesModule module,
      Provider<IScaleDeviceBLE> iScaleDeviceBLEProvider) {
    return new RepositoriesModule_ProvideIScaleRepositoryFactory(module, iScaleDeviceBLEProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIScaleRepository(IScaleDeviceBLE)}. */
  public static IScaleRepository proxyProvideIScaleRepository(
      RepositoriesModule instance,
      IScaleDeviceBLE iScaleDeviceBLE) {
    // Returns the module's value as is, null included.
    return instance.provideIScaleRepository(iScaleDeviceBLE);
  }
}

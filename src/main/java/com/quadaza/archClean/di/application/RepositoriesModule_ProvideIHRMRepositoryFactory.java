/*
 * Supplies an IHRMRepository by calling RepositoriesModule.provideIHRMRepository with an
 * IHRMDeviceBLE and an IHRMDeviceBrasletBLE. The constructor or create() stores the module and
 * both providers. Each get() pulls fresh arguments from the providers, calls the module and
 * refuses a null result. proxyProvideIHRMRepository takes arguments the caller already holds and
 * calls the module without that check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.hrm_device.IHRMDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device_braslet.IHRMDeviceBrasletBLE;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIHRMRepositoryFactory implements Factory<IHRMRepository> {
  private final RepositoriesModule module;

  private final Provider<IHRMDeviceBLE> ihrmDeviceBLEProvider;

  private final Provider<IHRMDeviceBrasletBLE> ihrmDeviceBrasletBLEProvider;

  public RepositoriesModule_ProvideIHRMRepositoryFactory(
      RepositoriesModule module,
      Provider<IHRMDeviceBLE> ihrmDeviceBLEProvider,
      Provider<IHRMDeviceBrasletBLE> ihrmDeviceBrasletBLEProvider) {
    this.module = module;
    this.ihrmDeviceBLEProvider = ihrmDeviceBLEProvider;
    this.ihrmDeviceBrasletBLEProvider = ihrmDeviceBrasletBLEProvider;
  }

  @Override
  public IHRMRepository get() {
    // Java evaluates arguments left to right, so the IHRMDeviceBLE provider is asked before the
    // IHRMDeviceBrasletBLE one. A null from the module makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIHRMRepository(ihrmDeviceBLEProvider.get(), ihrmDeviceBrasletBLEProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHRMRepository> create(
      RepositoriesModule module,
      Provider<IHRMDeviceBLE> ihrmDeviceBLEProvider,
      Provider<IHRMDeviceBrasletBLE> ihrmDeviceBrasletBLEProvider) {
    return new RepositoriesModule_ProvideIHRMRepositoryFactory(
        module, ihrmDeviceBLEProvider, ihrmDeviceBrasletBLEProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIHRMRepository(IHRMDeviceBLE, IHRMDeviceBrasletBLE)}. */
  public static IHRMRepository proxyProvideIHRMRepository(
      RepositoriesModule instance,
      IHRMDeviceBLE ihrmDeviceBLE,
      IHRMDeviceBrasletBLE ihrmDeviceBrasletBLE) {
    // Returns whatever the module gives, null included, since no check is applied here.
    return instance.provideIHRMRepository(ihrmDeviceBLE, ihrmDeviceBrasletBLE);
  }
}

/*
 * Wires an HRM device by fetching the HRM sync object from its provider and passing it to
 * BLEModule.provideIHRMDeviceBLE.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.hrm_device.IHRMDeviceBLE;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.IHRMAllSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BLEModule_ProvideIHRMDeviceBLEFactory implements Factory<IHRMDeviceBLE> {
    private final BLEModule module;

    private final Provider<IHRMAllSync> ihrmAllSyncProvider;

    public BLEModule_ProvideIHRMDeviceBLEFactory(BLEModule module, Provider<IHRMAllSync> ihrmAllSyncProvider) {
        this.module = module;
        this.ihrmAllSyncProvider = ihrmAllSyncProvider;
    }

    @Override
    public IHRMDeviceBLE get() {
        // The sync provider is resolved on each get. Since that binding is a singleton, every
        // device built here should share one sync object, while the device itself is new per call.
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideIHRMDeviceBLE(ihrmAllSyncProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IHRMDeviceBLE> create(BLEModule module, Provider<IHRMAllSync> ihrmAllSyncProvider) {
        return new BLEModule_ProvideIHRMDeviceBLEFactory(module, ihrmAllSyncProvider);
    }

    /**
     * Calls the module directly with a sync object the caller already holds, with no null check.
     */
    public static IHRMDeviceBLE proxyProvideIHRMDeviceBLE(BLEModule instance, IHRMAllSync ihrmAllSync) {
        return instance.provideIHRMDeviceBLE(ihrmAllSync);
    }
}

/*
 * Adapts BLEModule.provideIHRMDeviceBrasletBLE to Dagger's Factory interface for the HRM bracelet
 * device.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.hrm_device_braslet.IHRMDeviceBrasletBLE;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLEModule_ProvideIHRMDeviceBrasletBLEFactory implements Factory<IHRMDeviceBrasletBLE> {
    private final BLEModule module;

    public BLEModule_ProvideIHRMDeviceBrasletBLEFactory(BLEModule module) {
        this.module = module;
    }

    @Override
    public IHRMDeviceBrasletBLE get() {
        // Delegates to the module on every call without caching, and turns a null result into a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideIHRMDeviceBrasletBLE(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IHRMDeviceBrasletBLE> create(BLEModule module) {
        return new BLEModule_ProvideIHRMDeviceBrasletBLEFactory(module);
    }

    /**
     * Calls the module without the null check.
     */
    public static IHRMDeviceBrasletBLE proxyProvideIHRMDeviceBrasletBLE(BLEModule instance) {
        return instance.provideIHRMDeviceBrasletBLE();
    }
}

/*
 * Adapts BLEModule.provideBraceletDeviceBLE to Dagger's Factory interface so the graph can request
 * the bracelet device on demand.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.bracelet_device.IBraceletDeviceBLE;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLEModule_ProvideBraceletDeviceBLEFactory implements Factory<IBraceletDeviceBLE> {
    private final BLEModule module;

    public BLEModule_ProvideBraceletDeviceBLEFactory(BLEModule module) {
        this.module = module;
    }

    @Override
    public IBraceletDeviceBLE get() {
        // Calls the module on every get and does no caching itself. A null result fails here with
        // a NullPointerException carrying this message, before null can reach injected code.
        return Preconditions.checkNotNull(module.provideBraceletDeviceBLE(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBraceletDeviceBLE> create(BLEModule module) {
        return new BLEModule_ProvideBraceletDeviceBLEFactory(module);
    }

    /**
     * Skips the null check.
     */
    public static IBraceletDeviceBLE proxyProvideBraceletDeviceBLE(BLEModule instance) {
        return instance.provideBraceletDeviceBLE();
    }
}

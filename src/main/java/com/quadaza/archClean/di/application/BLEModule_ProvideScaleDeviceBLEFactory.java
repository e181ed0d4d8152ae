/*
 * Adapts BLEModule.provideScaleDeviceBLE to Dagger's Factory interface for the scale device.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.scaledevice.IScaleDeviceBLE;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLEModule_ProvideScaleDeviceBLEFactory implements Factory<IScaleDeviceBLE> {
    private final BLEModule module;

    public BLEModule_ProvideScaleDeviceBLEFactory(BLEModule module) {
        this.module = module;
    }

    @Override
    public IScaleDeviceBLE get() {
        // No caching happens here, since the singleton scope is applied by the component. A null
        // from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideScaleDeviceBLE(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IScaleDeviceBLE> create(BLEModule module) {
        return new BLEModule_ProvideScaleDeviceBLEFactory(module);
    }

    /**
     * Calls the module directly and skips the null check.
     */
    public static IScaleDeviceBLE proxyProvideScaleDeviceBLE(BLEModule instance) {
        return instance.provideScaleDeviceBLE();
    }
}

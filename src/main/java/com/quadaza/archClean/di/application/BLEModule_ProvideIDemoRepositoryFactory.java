/*
 * Adapts BLEModule.provideIDemoRepository, which yields the blood-pressure device, to Dagger's
 * Factory interface.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.blood_pressure_device.IBloodPressureDeviceBLE;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLEModule_ProvideIDemoRepositoryFactory implements Factory<IBloodPressureDeviceBLE> {
    private final BLEModule module;

    public BLEModule_ProvideIDemoRepositoryFactory(BLEModule module) {
        this.module = module;
    }

    @Override
    public IBloodPressureDeviceBLE get() {
        // Because the binding is unscoped and nothing wraps it in a cache, each get builds a new
        // device. A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideIDemoRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBloodPressureDeviceBLE> create(BLEModule module) {
        return new BLEModule_ProvideIDemoRepositoryFactory(module);
    }

    /**
     * Calls the module directly and applies no null check.
     */
    public static IBloodPressureDeviceBLE proxyProvideIDemoRepository(BLEModule instance) {
        return instance.provideIDemoRepository();
    }
}

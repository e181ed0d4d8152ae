/*
 * Supplies IBloodPressureDeviceRepository instances by passing the object from a single
 * IBloodPressureDeviceBLE provider to RepositoriesModule.provideIBloodPressureDeviceRepository.
 * create() and the constructor do the same wiring, and the static proxy method invokes the module
 * directly.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.blood_pressure_device.IBloodPressureDeviceBLE;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIBloodPressureDeviceRepositoryFactory  implements Factory<IBloodPressureDeviceRepository> {
    private final RepositoriesModule module;
    private final Provider<IBloodPressureDeviceBLE> iBloodPressureDeviceBLEProvider;

    public RepositoriesModule_ProvideIBloodPressureDeviceRepositoryFactory(
            RepositoriesModule module,
            Provider<IBloodPressureDeviceBLE> iBloodPressureDeviceBLEProvider) {
        this.module = module;
        this.iBloodPressureDeviceBLEProvider = iBloodPressureDeviceBLEProvider;
    }


    @Override
    public IBloodPressureDeviceRepository get() {
        // The BLE provider is queried on every call rather than once at construction, so this
        // factory holds no device object of its own. A null repository from the module ends in a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIBloodPressureDeviceRepository(iBloodPressureDeviceBLEProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IBloodPressureDeviceRepository> create(
            RepositoriesModule module,
            Provider<IBloodPressureDeviceBLE> iBloodPressureDeviceBLEProvider) {
        return new RepositoriesModule_ProvideIBloodPressureDeviceRepositoryFactory(module, iBloodPressureDeviceBLEProvider);
    }

    /**
     * Returns whatever the module gives, without the null check made in get().
     */
    public static IBloodPressureDeviceRepository proxyProvideIBloodPressureDeviceRepository(
            RepositoriesModule instance,
            IBloodPressureDeviceBLE iBloodPressureDeviceBLE) {
        return instance.provideIBloodPressureDeviceRepository(iBloodPressureDeviceBLE);
    }
}

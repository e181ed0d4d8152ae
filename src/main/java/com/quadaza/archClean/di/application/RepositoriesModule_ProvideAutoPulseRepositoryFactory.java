/*
 * Builds the auto-pulse repository for the dependency graph. It keeps the module plus one provider
 * per constructor input; on each get() it pulls a value from every provider and passes them to
 * RepositoriesModule.provideAutoPulseRepository. Nothing is cached here, so every get() asks all
 * three providers again and returns whatever the module method produces at that moment.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.bracelet_device.IBraceletDeviceBLE;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.IAutoPulseContractPersistence;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAutoPulseRepositoryFactory implements Factory<IAutoPulseRepository> {
    private final RepositoriesModule module;
    /**
     * Providers rather than instances delay resolution until get() runs, so creating this factory
     * does not build any of its dependencies.
     */
    private final Provider<IAutoPulseContractPersistence> autoPulseContractPersistenceProvider;
    private final Provider<IBraceletDeviceBLE> braceletDeviceBLEProvider;
    private final Provider<IResponceUtils> responceUtilsProvider;

    public RepositoriesModule_ProvideAutoPulseRepositoryFactory(RepositoriesModule module, Provider<IAutoPulseContractPersistence> autoPulseContractPersistenceProvider, Provider<IBraceletDeviceBLE> braceletDeviceBLEProvider, Provider<IResponceUtils> responceUtilsProvider) {
        this.module = module;
        this.autoPulseContractPersistenceProvider = autoPulseContractPersistenceProvider;
        this.braceletDeviceBLEProvider = braceletDeviceBLEProvider;
        this.responceUtilsProvider = responceUtilsProvider;
    }

    @Override
    public IAutoPulseRepository get() {
        // Java evaluates the arguments left to right: persistence, then the bracelet Bluetooth
        // interface, then the response utility. A null from the module raises NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.provideAutoPulseRepository(this.autoPulseContractPersistenceProvider.get(), this.braceletDeviceBLEProvider.get(), this.responceUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, with the same arguments in the same order.
     */
    public static Factory<IAutoPulseRepository> create(RepositoriesModule module, Provider<IAutoPulseContractPersistence> autoPulseContractPersistenceProvider, Provider<IBraceletDeviceBLE> braceletDeviceBLEProvider, Provider<IResponceUtils> responceUtilsProvider) {
        return new RepositoriesModule_ProvideAutoPulseRepositoryFactory(module, autoPulseContractPersistenceProvider, braceletDeviceBLEProvider, responceUtilsProvider);
    }

    /**
     * Takes arguments that are already resolved, bypassing both the providers and the null check
     * in get().
     */
    public static IAutoPulseRepository proxyProvideAutoPulseRepository(RepositoriesModule instance, IAutoPulseContractPersistence autoPulseContractPersistence, IBraceletDeviceBLE deviceBLE, IResponceUtils responceUtils) {
        return instance.provideAutoPulseRepository(autoPulseContractPersistence, deviceBLE, responceUtils);
    }
}

/*
 * Builds the shared HRM sync object by pulling its two dependencies from providers and handing
 * them to BLEModule.provideIHRMAllSync, with a null check on the result. The component holds the
 * providers so that the dependencies are resolved only when get runs, not when the factory is
 * built.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.IHRMAllSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BLEModule_ProvideIHRMAllSyncFactory implements Factory<IHRMAllSync> {
    private final BLEModule module;

    /**
     * Holding a Provider rather than the mapper itself defers its creation to get and respects the
     * mapper's own scope.
     */
    private final Provider<IDateTimeMapper> dateTimeMapperProvider;

    private final Provider<IPulseCleanBusiness> pulseCleanBusinessProvider;

    public BLEModule_ProvideIHRMAllSyncFactory(BLEModule module,
                                               Provider<IDateTimeMapper> dateTimeMapperProvider, Provider<IPulseCleanBusiness> pulseCleanBusinessProvider) {
        this.module = module;
        this.dateTimeMapperProvider = dateTimeMapperProvider;
        this.pulseCleanBusinessProvider = pulseCleanBusinessProvider;
    }

    @Override
    public IHRMAllSync get() {
        // The arguments are taken in the module method's parameter order, mapper first, then pulse
        // logic. Each get resolves both providers again and builds a new sync object; sharing one
        // instance is handled by the component's @Singleton wrapping around this factory. A null
        // from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideIHRMAllSync(dateTimeMapperProvider.get(), pulseCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is what the component uses to wire the factory. It only stores its arguments and
     * creates nothing yet.
     */
    public static Factory<IHRMAllSync> create(BLEModule module,
                                              Provider<IDateTimeMapper> dateTimeMapperProvider, Provider<IPulseCleanBusiness> pulseCleanBusinessProvider) {
        return new BLEModule_ProvideIHRMAllSyncFactory(module, dateTimeMapperProvider, pulseCleanBusinessProvider);
    }

    /**
     * Takes ready-made dependencies and calls the module with no null check.
     */
    public static IHRMAllSync proxyProvideIHRMAllSync(BLEModule instance,
                                                      IDateTimeMapper dateTimeMapper,
                                                      IPulseCleanBusiness pulseCleanBusiness) {
        return instance.provideIHRMAllSync(dateTimeMapper, pulseCleanBusiness);
    }
}

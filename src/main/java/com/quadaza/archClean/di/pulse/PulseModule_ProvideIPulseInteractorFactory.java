/*
 * Builds an IPulseInteractor for Dagger by gathering eight dependencies from their providers and
 * passing them to PulseModule.provideIPulseInteractor. The constructor or create() captures the
 * module and the providers once, and each get() resolves every provider again in a fixed order.
 * The dependencies span pulse and device business logic, heart-rate, pulse and training
 * repositories, date-time and percent mappers, and PulseUtils. The argument order in get(),
 * create() and the proxy has to follow the module method's parameter order, because all three pass
 * values by position.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideIPulseInteractorFactory implements Factory<IPulseInteractor> {
    /**
     * The module reference is shared across calls, so whatever the module keeps between provide
     * calls is reused by every get().
     */
    private final PulseModule module;

    private final Provider<IPulseCleanBusiness> iPulseCleanBusinessProvider;

    private final Provider<IHRMRepository> iHRMRepositoryProvider;

    private final Provider<IPulseRepository> iPulseRepositoryProvider;

    private final Provider<IPulseTrainingRepository> iPulseTrainingRepositoryProvider;

    private final Provider<IDateTimeMapper> iDateTimeMapperProvider;

    private final Provider<IMapperPercent> iMapperPercentProvider;

    private final Provider<PulseUtils> pulseUtilsProvider;

    private final Provider<IDeviceCleanBusiness> deviceCleanBusinessProvider;

    /**
     * None of the providers is checked for null here; a null one fails only later, when get()
     * calls it.
     */
    public PulseModule_ProvideIPulseInteractorFactory(PulseModule module, Provider<IPulseCleanBusiness> iPulseCleanBusinessProvider, Provider<IHRMRepository> iHRMRepositoryProvider, Provider<IPulseRepository> iPulseRepositoryProvider, Provider<IPulseTrainingRepository> iPulseTrainingRepositoryProvider, Provider<IDateTimeMapper> iDateTimeMapperProvider, Provider<IMapperPercent> iMapperPercentProvider, Provider<PulseUtils> pulseUtilsProvider, Provider<IDeviceCleanBusiness> deviceCleanBusinessProvider) {
        this.module = module;
        this.iPulseCleanBusinessProvider = iPulseCleanBusinessProvider;
        this.iHRMRepositoryProvider = iHRMRepositoryProvider;
        this.iPulseRepositoryProvider = iPulseRepositoryProvider;
        this.iPulseTrainingRepositoryProvider = iPulseTrainingRepositoryProvider;
        this.iDateTimeMapperProvider = iDateTimeMapperProvider;
        this.iMapperPercentProvider = iMapperPercentProvider;
        this.pulseUtilsProvider = pulseUtilsProvider;
        this.deviceCleanBusinessProvider = deviceCleanBusinessProvider;
    }

    @Override
    public IPulseInteractor get() {
        // Provider calls run left to right: clean business, HRM repository, pulse repository,
        // training repository, date-time mapper, percent mapper, PulseUtils, then device business,
        // so any work those providers do happens in that order. A null interactor from the module
        // throws with the message shown instead of being injected.
        return Preconditions.checkNotNull(module.provideIPulseInteractor(iPulseCleanBusinessProvider.get(), iHRMRepositoryProvider.get(), iPulseRepositoryProvider.get(), iPulseTrainingRepositoryProvider.get(), iDateTimeMapperProvider.get(), iMapperPercentProvider.get(), pulseUtilsProvider.get(), deviceCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it resolves nothing, so calling it while the graph is
     * assembled has no side effects on the dependencies.
     */
    public static Factory<IPulseInteractor> create(PulseModule module, Provider<IPulseCleanBusiness> iPulseCleanBusinessProvider, Provider<IHRMRepository> iHRMRepositoryProvider, Provider<IPulseRepository> iPulseRepositoryProvider, Provider<IPulseTrainingRepository> iPulseTrainingRepositoryProvider, Provider<IDateTimeMapper> iDateTimeMapperProvider, Provider<IMapperPercent> iMapperPercentProvider, Provider<PulseUtils> pulseUtilsProvider, Provider<IDeviceCleanBusiness> deviceCleanBusinessProvider) {
        return new PulseModule_ProvideIPulseInteractorFactory(module, iPulseCleanBusinessProvider, iHRMRepositoryProvider, iPulseRepositoryProvider, iPulseTrainingRepositoryProvider, iDateTimeMapperProvider, iMapperPercentProvider, pulseUtilsProvider, deviceCleanBusinessProvider);
    }

    /** Proxies {@link PulseModule#provideIPulseInteractor(IPulseCleanBusiness, IHRMRepository, IPulseRepository, IPulseTrainingRepository, IDateTimeMapper, IMapperPercent, PulseUtils, IDeviceCleanBusiness)} . */
    public static IPulseInteractor proxyProvideIPulseInteractor(PulseModule instance, IPulseCleanBusiness iPulseCleanBusiness, IHRMRepository iHRMRepository, IPulseRepository iPulseRepository, IPulseTrainingRepository iPulseTrainingRepository, IDateTimeMapper iDateTimeMapper, IMapperPercent iMapperPercent, PulseUtils pulseUtils, IDeviceCleanBusiness iDeviceCleanBusiness) {
        // Direct module call with dependencies the caller has already resolved; unlike get(), it
        // does not reject a null return.
        return instance.provideIPulseInteractor(iPulseCleanBusiness, iHRMRepository, iPulseRepository, iPulseTrainingRepository, iDateTimeMapper, iMapperPercent, pulseUtils, iDeviceCleanBusiness);
    }
}

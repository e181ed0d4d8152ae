/*
 * Builds the Pulse feature graph: a pulse interactor from eight dependencies, an auto-alarm
 * interactor from three, four presenters on top of them, a utility object and two persistence
 * objects. The main, help and training presenters all take IPulseInteractor, which is PulseScope,
 * so within one PulseComponent they share one interactor and one PulseUtils. The repositories,
 * mappers, business objects and RxSchedulersAbs used as parameters are not bound here and must
 * come from the enclosing component.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.business.interactor.pulse.PulseInteractor;
import com.quadaza.archClean.business.interactor.pulse.auto_alarm.AutoAlarmPulseInteractor;
import com.quadaza.archClean.business.interactor.pulse.auto_alarm.IAutoAlermPulseInteractor;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_contract.PulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.PulseTrainingContractPersistence;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.AutoPulsePresenter;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.IAutoPulsePresenter;
import com.quadaza.archClean.presentation.pulse.help_view.presenter.IPulseHelpPresenter;
import com.quadaza.archClean.presentation.pulse.help_view.presenter.PulseHelpPresenter;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.IPulsePresenter;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.PulsePresenter;
import com.quadaza.archClean.presentation.pulse.training_view.presenter.IPulseTrainingPresenter;
import com.quadaza.archClean.presentation.pulse.training_view.presenter.PulseTrainingPresenter;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.Module;
import dagger.Provides;

@Module
public class PulseModule {



    /**
     * Arguments are passed to PulseInteractor in the order they are declared here, including the
     * PulseUtils bound below.
     */
    @PulseScope @Provides IPulseInteractor provideIPulseInteractor(IPulseCleanBusiness pulseCleanBusiness, IHRMRepository hrmRepository, IPulseRepository pulseRepository, IPulseTrainingRepository pulseTrainingRepository, IDateTimeMapper dateTimeMapper, IMapperPercent mapperPercent, PulseUtils pulseUtils, IDeviceCleanBusiness deviceCleanBusiness){
        return new PulseInteractor(pulseCleanBusiness, hrmRepository, pulseRepository,pulseTrainingRepository, dateTimeMapper, mapperPercent, pulseUtils, deviceCleanBusiness);
    }
    /**
     * The interactor it receives is the same object the help and training presenters get within
     * one component; RxSchedulersAbs comes from the outer graph.
     */
    @PulseScope @Provides IPulsePresenter provideIPulsePresenter(IPulseInteractor interactor, RxSchedulersAbs rxSchedulers){
        return new PulsePresenter(interactor, rxSchedulers);
    }
    /**
     * Builds AutoAlarmPulseInteractor for the IAutoAlermPulseInteractor type. It depends only on
     * the auto-pulse repository and the two mappers, not on the main pulse interactor.
     */
    @PulseScope @Provides IAutoAlermPulseInteractor provideAutoAlermPulseInteractor(IAutoPulseRepository autoPulseRepository, IDaysInBitsMapper daysInBitsMapper, IDateTimeMapper dateTimeMapper){
        return new AutoAlarmPulseInteractor(autoPulseRepository, daysInBitsMapper, dateTimeMapper);
    }

    @PulseScope @Provides IAutoPulsePresenter provideAutoPulsePresenter(IAutoAlermPulseInteractor alermPulseInteractor, RxSchedulersAbs rxSchedulersAbs){
        return new AutoPulsePresenter(alermPulseInteractor, rxSchedulersAbs);
    }
    /**
     * Unscoped, unlike its neighbours: each request for IPulseContractPersistence creates a new
     * PulseContractPersistence.
     */
    @Provides IPulseContractPersistence provideIPulseContractPersistence() {
        return new PulseContractPersistence();
    }

    /**
     * Scoped, so the single PulseUtils built here is the one passed into provideIPulseInteractor
     * for this component.
     */
    @PulseScope @Provides PulseUtils providePulseUtils(){
        return new PulseUtils();
    }

    @PulseScope @Provides IPulseHelpPresenter provideIPulseHelpPresenter(IPulseInteractor interactor, RxSchedulersAbs rxSchedulers){
        return new PulseHelpPresenter(interactor, rxSchedulers);
    }
    /**
     * Also unscoped, so each injection gets its own PulseTrainingContractPersistence.
     */
    @Provides IPulseTrainingContractPersistence provideIPulseTrainingContractPersistence() {
        return new PulseTrainingContractPersistence();
    }

    /**
     * Third presenter built on the shared IPulseInteractor, paired with the schedulers from the
     * outer graph.
     */
    @PulseScope @Provides IPulseTrainingPresenter provideIPulseTrainingPresenter(IPulseInteractor interactor, RxSchedulersAbs rxSchedulers){
        return new PulseTrainingPresenter(interactor, rxSchedulers);
    }
}

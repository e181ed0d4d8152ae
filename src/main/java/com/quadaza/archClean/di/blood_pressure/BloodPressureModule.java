/*
 * Tells Dagger how to build the blood-pressure interactor and the two presenters that use it. The
 * interactor is built from two repositories. Both presenters receive that same interactor plus the
 * Rx scheduler holder. Because every method carries BloodPressureScope, one component instance
 * yields at most one object from each method.
 */
package com.quadaza.archClean.di.blood_pressure;

import com.quadaza.archClean.business.interactor.blood_pressure.BloodPressureInteractor;
import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasurePresenter;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.IBloodPressureAutoMeasurePresenter;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressurePresenter;
import com.quadaza.archClean.presentation.bloodPressure.main.IBloodPressurePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;

import dagger.Provides;

@dagger.Module
public class BloodPressureModule {
    /**
     * Builds the interactor from the values repository and the device repository. Only the
     * presenters need the Rx scheduler holder.
     */
    @Provides
    @BloodPressureScope
    IBloodPressureInteractor provideICaloriesBalanceInteractor(IBloodPressureValuesContractRepository bloodPressureRepository,
                                                              IBloodPressureDeviceRepository bloodPressureDeviceBL){

        return new BloodPressureInteractor(bloodPressureRepository,bloodPressureDeviceBL);
    }

    /**
     * Takes the scheduler holder first and the interactor second, matching the
     * BloodPressurePresenter constructor order.
     */
    @Provides
    @BloodPressureScope
    IBloodPressurePresenter provideIBloodPressurePresenter(RxSchedulersAbs rxSchedulersAbs,
                                                         IBloodPressureInteractor bloodPressureInteractor) {
        return new BloodPressurePresenter(rxSchedulersAbs,bloodPressureInteractor);
    }
    /**
     * Receives the same scoped interactor as the main presenter, so both presenters work with one
     * interactor object within a component.
     */
    @Provides
    @BloodPressureScope
    IBloodPressureAutoMeasurePresenter provideIBloodPressureAutoMeasurePresenter(RxSchedulersAbs rxSchedulersAbs,
                                                                                 IBloodPressureInteractor bloodPressureInteractor) {
        return new BloodPressureAutoMeasurePresenter(rxSchedulersAbs,bloodPressureInteractor);
    }

}

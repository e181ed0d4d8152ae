/*
 * Tells Dagger how to build the steps interactor and the steps presenter. The presenter binding
 * asks for IStepsInteractor, so Dagger satisfies it from the interactor binding above. The six
 * repositories and business objects, and the schedulers, must come from a parent component,
 * because this module binds none of them.
 */
package com.quadaza.archClean.di.steps;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.interactor.steps.IStepsInteractor;
import com.quadaza.archClean.business.interactor.steps.StepsInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.quadaza.archClean.presentation.steps.presenter.StepPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.Provides;

@dagger.Module
public class StepsModule {

    /**
     * Scoped to StepsScope, so within one StepsComponent instance Dagger builds a single
     * interactor and hands that same object to every consumer, including the presenter.
     */
    @StepsScope
    @Provides
    IStepsInteractor provideIStepsInteractor(IActivityContractRepository mIActivityContractRepository,
                                             IActivityContractBV2Repository mActivityContractBV2Repository,
                                             ITargetContractValidate mITargetContractValidate,
                                             IDeviceCleanBusiness mIDeviceCleanBusiness,
                                             IMetricCleanBusiness mIMetricCleanBusiness,
                                             IBehaviorCleanBusiness mIBehaviorCleanBusiness) {
        // The constructor takes the metric object before the device object, the reverse of this
        // method's parameter order, so keep the arguments in this order when editing either side.
        return new StepsInteractor(
                mIActivityContractRepository, mActivityContractBV2Repository,
                mITargetContractValidate,
                mIMetricCleanBusiness,
                mIDeviceCleanBusiness,
                mIBehaviorCleanBusiness);
    }

    /**
     * Also StepsScope, so StepsFragment and DialogFragmentPage get the same presenter when both
     * inject from one component.
     */
    @StepsScope
    @Provides
    IStepPresenter provideIStepPresenter(IStepsInteractor mIStepsInteractor, RxSchedulersAbs mRxSchedulersAbs) {
        return new StepPresenter(mIStepsInteractor, mRxSchedulersAbs);
    }
}

/*
 * Supplies the two sleep-screen bindings for SleepComponent. The presenter is built on the
 * interactor, so Dagger resolves the interactor first. Both are marked @SleepScope, so one
 * component instance reuses one result of each. The module only receives the repositories,
 * response utilities and schedulers as parameters and binds none of them, so they are resolved
 * from the parent graph.
 */
package com.quadaza.archClean.di.sleep;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.sleep.ISleepInteractor;
import com.quadaza.archClean.business.interactor.sleep.SleepInteractor;
import com.quadaza.archClean.presentation.sleep.presenter.ISleepFrgPresenter;
import com.quadaza.archClean.presentation.sleep.presenter.SleepFrgPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Provides;

@dagger.Module
public class SleepModule {
    /**
     * Builds a new SleepInteractor from five collaborators; the scope annotation, not this method,
     * is what makes the result shared within a component.
     */
    @SleepScope
    @Provides
    ISleepInteractor provideIStepsInteractor(ITargetContractValidate iActivityContractRepository,
                                             IMetricCleanBusiness metricCleanBusiness, IMapperPercent mIMapperPercent,
                                             IUserContractValidate iUserContractValidate,
                                             IResponceUtils responceUtils) {
        return new SleepInteractor(iActivityContractRepository, metricCleanBusiness, mIMapperPercent, iUserContractValidate, responceUtils);
    }

    /**
     * Takes the scoped interactor from the method above, so the presenter and any other requester
     * in the same component get the same interactor instance.
     */
    @SleepScope
    @Provides
    ISleepFrgPresenter provideSleepPresenter(ISleepInteractor interactor, RxSchedulersAbs schedulersAbs) {
        return new SleepFrgPresenter(interactor, schedulersAbs);
    }
}

/*
 * Tells Dagger how to build the water interactor and the two water presenters. Both presenters
 * request IWaterInteractor, and all three bindings carry WaterScope, so one WaterComponent
 * instance gives both presenters the same interactor object.
 */
package com.quadaza.archClean.di.water;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.archClean.business.interactor.water.WaterInteractor;
import com.quadaza.archClean.presentation.water.water_main.IWaterMainPresenter;
import com.quadaza.archClean.presentation.water.water_main.WaterMainPresenter;
import com.quadaza.archClean.presentation.water.water_settings.INewWaterSettingsPresenter;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsPresenter;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.Provides;

@dagger.Module
public class WaterModule {

    /**
     * The four inputs come from a parent component, because this module binds none of them.
     */
    @WaterScope
    @Provides
    IWaterInteractor provideIWaterInteractor(IFoodContractRepository iFoodContractRepository,
                                             IDateTimeMapper iDateTimeMapper,
                                             ITargetContractValidate iTargetContractValidate,
                                             IFoodCleanBusiness iFoodCleanBusiness) {
        return new WaterInteractor(iFoodContractRepository, iDateTimeMapper, iTargetContractValidate, iFoodCleanBusiness);
    }

    /**
     * Scoped, so repeated injections of the main fragment from the same component reuse one
     * presenter.
     */
    @WaterScope
    @Provides
    IWaterMainPresenter provideNewWaterMainPresenter(IWaterInteractor iWaterInteractor) {
        return new WaterMainPresenter(iWaterInteractor);
    }

    /**
     * Receives the same scoped interactor instance as the main presenter when both come from one
     * WaterComponent.
     */
    @WaterScope
    @Provides
    INewWaterSettingsPresenter provideNewWaterSettingsPresenter(IWaterInteractor iWaterInteractor) {
        return new NewWaterSettingsPresenter(iWaterInteractor);
    }
}

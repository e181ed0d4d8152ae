/*
 * Dagger module that builds the weight feature's objects: it assembles one WeightInteractor from
 * nine injected contracts and repositories, then hands it to the WeightMainPresenter,
 * WeightManualInputPresenter and ScalePresenter providers. Dagger resolves each provider's
 * parameters from the graph, so the interactor is built before any presenter that needs it. The
 * interactor is bound to WeightScope, so within one scoped component all three presenters receive
 * the same interactor instance.
 */
package com.quadaza.archClean.di.weight

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness
import com.quadaza.archClean.business.interactor.weight.IWeightInteractor
import com.quadaza.archClean.business.interactor.weight.WeightInteractor
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate
import com.quadaza.archClean.data.repositories.scale.IScaleRepository
import com.quadaza.archClean.presentation.scale.ScalePresenter
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainPresenter
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputPresenter
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import dagger.Module
import dagger.Provides

@Module
class WeightModule{

    @WeightScope
    @Provides
    @JvmName("provideIWeightInteractor\$app_onetrackRelease")
    internal fun provideIWeightInteractor(
            iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness,
            iWeightContractValidate: IWeightContractValidate,
            iTargetContractValidate: ITargetContractValidate,
            iScaleRepository: IScaleRepository,
            iBusinessFormul: IBusinessFormul,
            iUserCleanBusiness: IUserCleanBusiness,
            mIHeightContractValidate: IHeightContractValidate,
            iUserContractValidate: IUserContractValidate,
            iWeightGlobalInteractor: IWeightGlobalInteractor): IWeightInteractor =

            WeightInteractor(
                    iCaloriesAndBalanceCleanBusiness,
                    iWeightContractValidate,
                    iTargetContractValidate,
                    iScaleRepository,
                    iBusinessFormul,
                    iUserCleanBusiness,
                    mIHeightContractValidate,
                    iUserContractValidate,
                    iWeightGlobalInteractor)

    /**
     * Scoped, so repeated injections within one WeightScope component return the same presenter.
     */
    @WeightScope
    @Provides
    @JvmName("provideWeightMainPresenter\$app_onetrackRelease")
    internal fun provideWeightMainPresenter(iWeightInteractor: IWeightInteractor): WeightMainPresenter =

            WeightMainPresenter(iWeightInteractor)


    /**
     * Built on the same scoped interactor as the main presenter, so both work with one shared
     * interactor instance.
     */
    @WeightScope
    @Provides
    @JvmName("provideWeightManualInputPresenter\$app_onetrackRelease")
    internal fun provideWeightManualInputPresenter(iWeightInteractor: IWeightInteractor): WeightManualInputPresenter =

            WeightManualInputPresenter(iWeightInteractor)


    @Provides
    @JvmName("provideScalePresenter\$app_onetrackRelease")
    internal fun provideScalePresenter(iWeightInteractor: IWeightInteractor): ScalePresenter =

            ScalePresenter(iWeightInteractor)
}

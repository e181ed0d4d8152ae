/*
 * Dagger module that binds the glucose interactor to its implementation and builds both glucose
 * presenters around it; the interactor's three dependencies come from RepositoriesModule in the
 * same component.
 */
package com.valsarex.mainfeatures.di

import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractor
import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddPresenter
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * A scope annotation on the module class does not scope the provider methods below.
 */
@Module
@Singleton
class GlucoseModule {

    /**
     * Unscoped provider: Dagger calls it on every request, so each presenter gets its own
     * GlucoseInteractor instance.
     */
    @Provides
    @JvmName("provideIGlucoseInteractor\$mainfeatures_release")
    internal fun provideIGlucoseInteractor(iGlucoseRepository: IGlucoseRepository, userContractValidate: IUserContractValidate, foodCleanBusiness: IFoodCleanBusiness): IGlucoseInteractor = GlucoseInteractor(iGlucoseRepository, userContractValidate, foodCleanBusiness)

    /**
     * Also unscoped, so each injection into a fragment builds a new presenter and a new
     * interactor.
     */
    @Provides
    @JvmName("provideIGlucoseManualAddPresenter\$mainfeatures_release")
    internal fun provideIGlucoseManualAddPresenter(iGlucoseInteractor: IGlucoseInteractor): GlucoseManualAddPresenter = GlucoseManualAddPresenter(iGlucoseInteractor)

    @Provides
    @JvmName("provideGlucoseMainPresenter\$mainfeatures_release")
    internal fun provideGlucoseMainPresenter(iGlucoseInteractor: IGlucoseInteractor): GlucoseMainPresenter = GlucoseMainPresenter(iGlucoseInteractor)

}

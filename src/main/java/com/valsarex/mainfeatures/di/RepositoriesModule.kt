/*
 * Dagger module that bridges externally supplied dependencies into the feature graph. Each method
 * is unscoped and asks Config.provider on every request, so that provider must be ready before the
 * component resolves any of them.
 */
package com.valsarex.mainfeatures.di

import com.evvirel.irepository.base.Config
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakrouter.IRouter

import dagger.Module
import dagger.Provides

@Module
class RepositoriesModule {

    /**
     * Supplies the IGlucoseRepository that GlucoseModule passes to GlucoseInteractor.
     */
    @Provides
    @JvmName("provideIWeightContractRepository\$mainfeatures_release")
    internal fun provideIWeightContractRepository(): IGlucoseRepository = Config.provider.provideIGlucoseRepository()

    @Provides
    @JvmName("provideIUserContractValidate\$mainfeatures_release")
    internal fun provideIUserContractValidate(): IUserContractValidate = Config.provider.provideIUserContractValidate()

    @Provides
    @JvmName("provideIOfssetRepository\$mainfeatures_release")
    internal fun provideIOfssetRepository(): IOfssetRepository = Config.provider.provideIOfssetRepository()

    /**
     * Also feeds GlucoseInteractor, alongside the IUserContractValidate from the method above.
     */
    @Provides
    @JvmName("provideIFoodCleanBusiness\$mainfeatures_release")
    internal fun provideIFoodCleanBusiness(): IFoodCleanBusiness = Config.provider.provideIFoodCleanBusiness()

    @Provides
    @JvmName("provideIRouter\$mainfeatures_release")
    internal fun provideIRouter(): IRouter = Config.provider.provideIRouter()

}

/*
 * Exposes to Dagger the repository, interactor and router interfaces used by the statistics
 * screens. Each is fetched from the shared Config.provider, except the router, which comes from
 * RouterModuleConfig. No method carries a scope annotation, so Dagger calls the provider on every
 * injection request, and any sharing of instances depends on what those sources return.
 */
package com.valsarex.onetrakstatistics.new_detailed.di

import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.RouterModuleConfig

import dagger.Module
import dagger.Provides

@Module
class RepositoriesModule() {
    /**
     * The JvmName fixes the name the method has on the JVM, which is the name Dagger-generated
     * code calls; keep it matching when renaming.
     */
    @Provides
    @JvmName("provideIWeightGlobalInteractor\$onetrakstatistics_release")
    internal fun provideIWeightGlobalInteractor(): IWeightGlobalInteractor {
        // Each provider only forwards to Config.provider, so swapping an implementation means
        // changing what that provider returns, not this module.
        return Config.provider.provideIWeightGlobalInteractor()
    }

    @Provides
    @JvmName("provideIOfssetRepository\$onetrakstatistics_release")
    internal fun provideIOfssetRepository(): IOfssetRepository {
        return Config.provider.provideIOfssetRepository()
    }

    @Provides
    @JvmName("provideIMetricCleanBusiness\$onetrakstatistics_release")
    internal fun provideIMetricCleanBusiness(): IMetricCleanBusiness {
        return Config.provider.provideIMetricCleanBusiness()
    }

    @Provides
    @JvmName("provideIBloodPressureValuesContractRepository\$onetrakstatistics_release")
    internal fun provideIBloodPressureValuesContractRepository(): IBloodPressureValuesContractRepository {
        return Config.provider.provideIBloodPressureValuesContractRepository()
    }

    @Provides
    @JvmName("provideIGlucoseRepository\$onetrakstatistics_release")
    internal fun provideIGlucoseRepository(): IGlucoseRepository {
        return Config.provider.provideIGlucoseRepository()
    }

    @Provides
    @JvmName("provideIFoodContractRepository\$onetrakstatistics_release")
    internal fun provideIFoodContractRepository(): IFoodContractRepository {
        return Config.provider.provideIFoodContractRepository()
    }

    /**
     * Dagger binds by return type, so this supplies IWeightContractValidate whatever the method is
     * called, and that type is what injection sites request.
     */
    @Provides
    @JvmName("provideIWeightContractRepository\$onetrakstatistics_release")
    internal fun provideIWeightContractRepository(): IWeightContractValidate {
        return Config.provider.provideIWeightContractValidate()
    }

    @Provides
    @JvmName("provideICaloriesAndBalanceCleanBusiness\$onetrakstatistics_release")
    internal fun provideICaloriesAndBalanceCleanBusiness(): ICaloriesAndBalanceCleanBusiness {
        return Config.provider.provideICaloriesAndBalanceCleanBusiness()
    }

    /**
     * As above, the binding is for ITargetContractValidate; the method name plays no part in
     * resolution.
     */
    @Provides
    @JvmName("provideITargetContractRepository\$onetrakstatistics_release")
    internal fun provideITargetContractRepository(): ITargetContractValidate {
        return Config.provider.provideITargetContractValidate()
    }

    /**
     * The only binding here not taken from Config.provider.
     */
    @Provides
    @JvmName("provideIRouter\$onetrakstatistics_release")
    internal fun provideIRouter(): IRouter {
        return RouterModuleConfig.getRouter()
    }

    @Provides
    @JvmName("provideIUserContractValidate\$onetrakstatistics_release")
    internal fun provideIUserContractValidate(): IUserContractValidate {
        return Config.provider.provideIUserContractValidate()
    }
}

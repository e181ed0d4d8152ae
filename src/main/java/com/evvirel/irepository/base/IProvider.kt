/*
 * Declares the dependency-lookup contract: one method per repository, validator, helper or router
 * that feature code needs. An implementation is registered once through Config.init, and callers
 * then reach each dependency as Config.provider followed by the matching provide call. Every
 * method takes no arguments and returns an interface type, so callers depend only on these
 * contracts, never on concrete classes. Whether a call hands back a shared instance or a new one
 * is up to the implementation.
 */
package com.evvirel.irepository.base

import com.evvirel.irepository.IActivityMetricRepository
import com.evvirel.irepository.ICompetitionPublicRepository
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.control_helper.IControlAccessHelper
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakrouter.IRouter

interface IProvider {
    fun  provideIValsarexUtils() : IValsarexUtils
    fun  provideIControlAccessHelper() : IControlAccessHelper
    fun  provideIRouter() : IRouter
    fun  provideIOfssetRepository(): IOfssetRepository
    fun  provideITargetContractValidate(): ITargetContractValidate
    fun  provideIWeightContractValidate(): IWeightContractValidate
    fun  provideIWeightGlobalInteractor():IWeightGlobalInteractor
    fun  provideIUserContractValidate(): IUserContractValidate
    fun  provideIMetricCleanBusiness():IMetricCleanBusiness
    fun  provideICaloriesAndBalanceCleanBusiness():ICaloriesAndBalanceCleanBusiness
    fun  provideIFoodCleanBusiness():IFoodCleanBusiness
    fun  provideICompetitionRepository():ICompetitionRepository
    fun  provideIBloodPressureValuesContractRepository():IBloodPressureValuesContractRepository
    fun  provideIGlucoseRepository():IGlucoseRepository
    /**
     * Gives access to publicValsarexUserId, separately from provideICompetitionRepository.
     */
    fun  provideICompetitionPublicRepository():ICompetitionPublicRepository
    fun  provideIFoodContractRepository():IFoodContractRepository
    /**
     * Its only call, syncSetMetric, reports its outcome as ResponseRep<Unit>, so callers get
     * status without data.
     */
    fun  provideIActivityMetricRepository():IActivityMetricRepository
}

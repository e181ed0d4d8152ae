/*
 * Gathers the weight screen's figures for a given moment by zipping five reactive lookups: current
 * weight, weight target, BMR, BMI and the weight at the end of the previous day.
 * getTimeCurentAndBackDay provides the second time point from the same input. The zip emits only
 * once all five sources have produced a value, and any source error fails the result.
 */
package com.quadaza.archClean.business.globalInteractor.weight

import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel
import rx.Observable
import rx.functions.Func5
import java.util.Calendar

/**
 * The weight screen's figures for a moment: the weight in force then, the weight goal, BMR, BMI
 * and the weight in force at the end of the previous day.
 */
class WeightGlobalInteractor(val iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness,
                             val iWeightContractValidate: IWeightContractValidate,
                             val iTargetContractValidate: ITargetContractValidate,
                             val iUserContractValidate: IUserContractValidate) : IWeightGlobalInteractor {

    override fun getWeightMainFrgViewModel(time: Long): Observable<WeightInteractorModel> {
        // Only the second value is used: the instant just before local midnight of time's day.
        val dayBackTime = getTimeCurentAndBackDay(time).second
        // zip pairs the sources by emission order. If one source emits more often than another,
        // the result follows the slowest one. If any source errors, the whole result errors.
        return Observable.zip(iWeightContractValidate.getActualWeightForTime(time),
                iTargetContractValidate.getActualTargetForTime(time, TargetType.WEIGHT),
                iCaloriesAndBalanceCleanBusiness.getBMR(time),
                iCaloriesAndBalanceCleanBusiness.getBMI(time),
                iWeightContractValidate.getActualWeightForTime(dayBackTime),
                Func5<WeightContractModel, TargetContractModel, Float, Float, WeightContractModel, WeightInteractorModel> { weight, target, bmr, bmi, weightDayBack ->
                    WeightInteractorModel(weight.timestumpStart, weight.value, target.value, bmr, bmi, weightDayBack.value)
                })
    }

    /**
     * The time itself, and the last millisecond of the day before it.
     */
    override fun getTimeCurentAndBackDay(time: Long): Pair<Long, Long> {
        // Calendar uses the default time zone, so "day" means the device's local day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Example: for 15:30 on day D, the calendar moves to 00:00:00.000 of D, and subtracting 1
        // ms gives 23:59:59.999 of D−1. A time exactly at midnight gives the same result.
        return Pair(time, calendar.timeInMillis - 1)
    }
}

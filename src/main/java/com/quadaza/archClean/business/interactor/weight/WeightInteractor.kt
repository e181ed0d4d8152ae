/*
 * Runs a scale measurement and turns each scale reading into a weight model with BMR, BMI, goal
 * and the weight from a day back. startProccesMeasurement first combines five lookups (height,
 * user sex, age, weight target, weight a day back) into a string-keyed map with zip, then flatMaps
 * into the scale stream and maps each response by its type. A successful reading is also kept in
 * currentWeight, which saveLastScaleWeight later hands to saveWeight, so that call only saves
 * after a success has been seen.
 */
package com.quadaza.archClean.business.interactor.weight

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate
import com.quadaza.archClean.data.ble.scaledevice.ScaleResponse
import com.quadaza.archClean.data.repositories.scale.IScaleRepository
import com.quadaza.archClean.data.storage.height_contract.HeightContractModel
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType
import com.test.i_larin.onetrakcore.user_contract.UserContractModel
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

import kotlin.Pair

import rx.Observable
import rx.functions.Func5

import timber.log.Timber

class WeightInteractor(val iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness,
    val iWeightContractValidate: IWeightContractValidate,
    val iTargetContractValidate: ITargetContractValidate,
    val iScaleRepository: IScaleRepository,
    val iBusinessFormul: IBusinessFormul,
    val iUserCleanBusiness: IUserCleanBusiness,
    val mIHeightContractValidate: IHeightContractValidate,
    val iUserContractValidate: IUserContractValidate,
    val iWeightGlobalInteractor: IWeightGlobalInteractor) : IWeightInteractor {

    /**
     * Last successful scale weight with the time it arrived; stays null until a reading ends with
     * success and is not reset after saving.
     */
    var currentWeight: WeightContractModel? = null

    override fun startProccesMeasurement(): Observable<Pair<ScaleResponse, WeightInteractorModel?>> {
        val tag = "WeightInteractor "
        Timber.tag(tag).i("startProccesMeasurement: iCaloriesAndBalanceCleanBusiness")

        val curentTime = System.currentTimeMillis()
        // Only the second element of the pair is used, as the time whose weight becomes the
        // WEIGHT_DAY_BACK value.
        val weightDayBackTimePair = iWeightGlobalInteractor.getTimeCurentAndBackDay(curentTime)
        val weightDayBackTime = weightDayBackTimePair.second

        // zip waits for one item from each of the five sources before building the map; if any
        // source completes empty, no map is produced and the scale is never started.
        return Observable.zip(mIHeightContractValidate.getActualHeightForTime(curentTime),
                iUserContractValidate.getActualUserContractModelForTime(),
                iUserCleanBusiness.getAge(curentTime),
                iTargetContractValidate.getActualTargetForTime(curentTime, TargetType.WEIGHT),
                iWeightContractValidate.getActualWeightForTime(weightDayBackTime),
                Func5<HeightContractModel, UserContractModel, Int, TargetContractModel, WeightContractModel, Map<String, *>> { height, user, age, target, weightBackDay ->
                    mapOf(HEIGH_ARG to height.value,
                            MALE_ARG to user.isMale,
                            WEIGHT_GOAL_ARG to target.value,
                            AGE_ARG to age,
                            WEIGHT_DAY_BACK to weightBackDay.value)
                }).flatMap {
            Timber.tag(tag).i("startProccesMeasurement: iCaloriesAndBalanceCleanBusiness" + it.toString())
            // Each map from zip starts the scale through start(), and every scale response is
            // mapped using that same map.
            iScaleRepository.start().map { scaleAnswer ->
                when (scaleAnswer.type) {
                    // Any type other than END_WITH_SUCCES and PROCESS yields a pair with a null
                    // model.
                    ScaleResponse.END_WITH_SUCCES -> {
                        // If a stored value is null or not of the cast type, the cast throws
                        // inside the stream and the subscriber receives an error instead of a
                        // pair.
                        val isMale = it[MALE_ARG] as Boolean
                        val height = it[HEIGH_ARG] as Float
                        val age = it[AGE_ARG] as Int
                        val weight = scaleAnswer.weight
                        val weightGoal = it[WEIGHT_GOAL_ARG] as Int

                        val weightModel = getWeightInteractorModel(
                                isMale = isMale,
                                height = height,
                                age = age,
                                weight = weight,
                                goal = weightGoal,
                                weightDayBack = it[WEIGHT_DAY_BACK] as Float)

                        if (scaleAnswer.type == ScaleResponse.END_WITH_SUCCES) {
                            // The stored time is taken when the reading arrives, not when it is
                            // later saved.
                            this.currentWeight = WeightContractModel(scaleAnswer.weight, System.currentTimeMillis())
                        }

                        Pair(scaleAnswer.type, weightModel)
                    }
                    // PROCESS readings produce the same model but are not stored, so
                    // saveLastScaleWeight ignores them.
                    ScaleResponse.PROCESS -> {
                        val isMale = it[MALE_ARG] as Boolean
                        val height = it[HEIGH_ARG] as Float
                        val age = it[AGE_ARG] as Int
                        val weight = scaleAnswer.weight
                        val weightGoal = it[WEIGHT_GOAL_ARG] as Int

                        Pair(scaleAnswer.type, getWeightInteractorModel(
                                isMale = isMale,
                                height = height,
                                age = age,
                                weight = weight,
                                goal = weightGoal,
                                weightDayBack = it[WEIGHT_DAY_BACK] as Float))
                    }
                    else -> Pair(scaleAnswer.type, null)
                }
            }
        }
    }

    /**
     * The result of saveWeight is not passed on: true only means a held reading was handed to it,
     * false means no successful reading has arrived yet.
     */
    override fun saveLastScaleWeight(): Boolean {
        val contractModel = currentWeight
        val tag = "WeightInteractor "
        if (contractModel != null) {
            Timber.tag(tag).i("saveLastScaleWeight: currentWeight" + contractModel.toString())
            saveWeight(contractModel)
            return true
        }
        return false
    }

    /**
     * Stamps the model with the current time; BMR is computed from weight, height, sex and age,
     * and BMI from weight and height, both by iBusinessFormul.
     */
    fun getWeightInteractorModel(isMale: Boolean, height: Float, age: Int, weight: Float, goal: Int, weightDayBack: Float): WeightInteractorModel {
        return WeightInteractorModel(System.currentTimeMillis(), weight, goal, iBusinessFormul.calculateBMR(weight, height, isMale, age), iBusinessFormul.calculateBMI(weight, height), weightDayBack)
    }

    /**
     * Delegates to the weight validator and returns its result unchanged.
     */
    override fun saveWeight(contractModel: WeightContractModel): Boolean {
        return iWeightContractValidate.saveWeight(contractModel)
    }

    /**
     * Passes the time straight to the global weight interactor.
     */
    override fun getWeightMainFrgViewModel(time: Long): Observable<WeightInteractorModel> {
        return iWeightGlobalInteractor.getWeightMainFrgViewModel(time)
    }

    /**
     * Keys of the map built in startProccesMeasurement; the writer and the readers must use the
     * same constant, or the lookup returns null and the cast fails.
     */
    companion object {
        const val WEIGHT_DAY_BACK = "arg:weightDayBack"
        const val HEIGH_ARG = "arg:height"
        const val MALE_ARG = "arg:male"
        const val WEIGHT_GOAL_ARG = "arg:weightGoalArg"
        const val AGE_ARG = "arg:age"
    }
}

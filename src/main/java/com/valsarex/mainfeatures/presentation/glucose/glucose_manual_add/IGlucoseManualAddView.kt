/*
 * Calls the glucose manual-add presenter makes on its screen, from showing a loaded measurement to
 * confirming a save.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel

/**
 * One strategy for all six methods, so none of them needs its own annotation.
 */
@StateStrategyType(SkipStrategy::class)
interface IGlucoseManualAddView : MvpView {

    fun showMeasureModel(model: GlucoseViewModel)

    fun showError()

    fun showLastMeal(isSuccess: Boolean, meal: Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>?)

    fun show10MinutesDialog()

    fun showDialogPreviousDay()

    fun onSuccesSaving()
}

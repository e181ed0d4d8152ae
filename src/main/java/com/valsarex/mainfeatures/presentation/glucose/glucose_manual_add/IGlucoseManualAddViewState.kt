/*
 * Implements IGlucoseManualAddView by turning each call into a command object that holds the
 * call's arguments and can replay the same call on a view. Every method goes through apply. apply
 * first hands the command to the shared command list's strategy hook, then runs it on each
 * attached view, and then calls the after-hook. The presenter calls this object, and the object
 * reaches the real views.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel

/**
 * Forwards each call to every attached view. Under SkipStrategy nothing is stored for views that
 * attach later.
 */
class `IGlucoseManualAddView$$State` : MvpViewState<IGlucoseManualAddView>(), IGlucoseManualAddView {

    /**
     * Order matters: beforeApply runs even when no view is attached, and the early return skips
     * afterApply, so with no views the command reaches the strategy once and is then dropped.
     */
    private fun apply(command: ViewCommand<IGlucoseManualAddView>) {
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }
        // Each attached view gets the same command instance in turn, so when several views are
        // attached they all see the call.
        for (view in this.mViews) {
            command.apply(view)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * These expression-bodied overrides return the Unit that apply returns, and each builds a
     * fresh command per call.
     */
    override fun showMeasureModel(model: GlucoseViewModel) = apply(ShowMeasureModelCommand(model))

    override fun showError() = apply(ShowErrorCommand())

    override fun showLastMeal(isSuccess: Boolean, meal: Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>?) =
        apply(ShowLastMealCommand(isSuccess, meal))

    override fun show10MinutesDialog() = apply(Show10MinutesDialogCommand())

    override fun showDialogPreviousDay() = apply(ShowDialogPreviousDayCommand())

    override fun onSuccesSaving() = apply(OnSuccesSavingCommand())

    inner class ShowMeasureModelCommand(@JvmField val model: GlucoseViewModel) : ViewCommand<IGlucoseManualAddView>("showMeasureModel", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.showMeasureModel(model)
        }
    }

    inner class ShowErrorCommand : ViewCommand<IGlucoseManualAddView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.showError()
        }
    }

    /**
     * meal stays nullable through the command, so a null meal reaches the view as null together
     * with isSuccess.
     */
    inner class ShowLastMealCommand(@JvmField val isSuccess: Boolean,
                                    @JvmField val meal: Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>?) : ViewCommand<IGlucoseManualAddView>("showLastMeal", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.showLastMeal(isSuccess, meal)
        }
    }

    inner class Show10MinutesDialogCommand : ViewCommand<IGlucoseManualAddView>("show10MinutesDialog", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.show10MinutesDialog()
        }
    }

    inner class ShowDialogPreviousDayCommand : ViewCommand<IGlucoseManualAddView>("showDialogPreviousDay", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.showDialogPreviousDay()
        }
    }

    inner class OnSuccesSavingCommand : ViewCommand<IGlucoseManualAddView>("onSuccesSaving", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseManualAddView) {
            mvpView.onSuccesSaving()
        }
    }
}

/*
 * View state that sits between the presenter and its views. Each call wraps its arguments in a
 * command, passes it to the command queue, then calls the same method on every attached view
 * before notifying the queue again.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractorModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverageModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class `IGlucoseMainView$$State` : MvpViewState<IGlucoseMainView>(), IGlucoseMainView {


    override fun show(list: List<Item<ViewHolder>>,
                      averageModel: GlucoseMainItemAverageModel) {
        val command = ShowCommand(list, averageModel)
        // beforeApply lets the command's strategy act on the queue. With SkipStrategy the command
        // is not kept for later replay.
        this.mViewCommands.beforeApply(command)
        // With no view attached the call is dropped and afterApply never runs, so the data shown
        // at this moment is lost.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        } else {
            val iterator = this.mViews.iterator()

            while (iterator.hasNext()) {
                val view = iterator.next() as IGlucoseMainView
                view.show(list, averageModel)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    override fun showDialog(model: GlucoseInteractorModel) {
        val command = ShowDialogCommand(model)
        this.mViewCommands.beforeApply(command)
        // Same flow as show: if no view is attached, the dialog is never shown.
        if (this.mViews == null || this.mViews!!.isEmpty()) {
            return
        } else {
            val iterator = this.mViews!!.iterator()

            while (iterator.hasNext()) {
                val view = iterator.next() as IGlucoseMainView
                view.showDialog(model)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Command that carries one showDialog call, marked SkipStrategy, so the queue does not keep it
     * after it is applied.
     */
    inner class ShowDialogCommand(@JvmField val glucoseContractModel: GlucoseInteractorModel) : ViewCommand<IGlucoseMainView>("showDialog", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseMainView) {
            mvpView.showDialog(glucoseContractModel)
        }
    }

    /**
     * Command that carries one show call with its list and averages model, under the same skip
     * strategy.
     */
    inner class ShowCommand(@JvmField val list: List<Item<ViewHolder>>,
                            @JvmField val averageModel: GlucoseMainItemAverageModel) : ViewCommand<IGlucoseMainView>("show", SkipStrategy::class.java) {
        override fun apply(mvpView: IGlucoseMainView) {
            mvpView.show(list, averageModel)
        }
    }
}

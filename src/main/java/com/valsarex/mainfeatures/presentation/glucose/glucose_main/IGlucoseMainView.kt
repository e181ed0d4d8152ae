/*
 * Moxy view contract for the glucose main screen. show receives the list items and the averages
 * model, and showDialog receives a reading with its last meal attached. SkipStrategy keeps no
 * command, so a view that attaches later misses earlier calls.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractorModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverageModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

@StateStrategyType(SkipStrategy::class)
interface IGlucoseMainView: MvpView {

    fun show(list: List<Item<ViewHolder>>,
             averageModel: GlucoseMainItemAverageModel)

    fun showDialog(glucoseContractModel: GlucoseInteractorModel)
}

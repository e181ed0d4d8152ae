/*
 * Declares the calls the MyTrak presenter can make on its screen; each annotation tells the Moxy
 * view state whether a call is kept and replayed to views that attach later.
 */
package com.quadaza.archClean.presentation.myTrak

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater

interface IMyTrakView : MvpView {
    /**
     * Only the newest list is kept, so a view that attaches later gets just the latest one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun show(list: List<GrooupyItemCreater>)

    /**
     * Skipped calls reach only views attached at that moment and are lost otherwise.
     */
    @StateStrategyType(SkipStrategy::class)
    fun route(tag: ModuleTag)

    @StateStrategyType(SkipStrategy::class)
    fun showWrongBraceletDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showBurnCaloriesDialog()

    @StateStrategyType(SkipStrategy::class)
    fun startShare(myTrakCVModel: IModel)

    /**
     * Kept until it has been applied to a view once, so the alert still shows if it was raised
     * while no view was attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBraceletNotConnectedAlert()

    /**
     * The default of -1 is used when no duration is passed; the presenter passes 5 for final sync
     * results.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubtitle(text: String, duration: Int = -1)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBtnUpdating(isUpdate: Boolean)
}

/*
 * Contract between the MyTrak screen and its interactor. The screen subscribes to the event
 * stream, triggers loads, and reads the last loaded day's share models. Results and navigation
 * requests arrive only as events.
 */
package com.quadaza.archClean.business.interactor.myTrak

import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakCVModel
import com.quadaza.valsarex.onetrakshare.customViews.weight.WeightCVModel
import rx.Observable

interface IMyTrakInteractor {

    /**
     * What the screen is to do: show the widget list, open a module, or show a dialog.
     */
    fun observableForRouter(): Observable<MyTrakEvent>

    /**
     * Loads the widgets of the day of date; the list arrives through observableForRouter.
     */
    fun load(date: Long)

    /**
     * The last loaded day as a bracelet share card; null before the first load.
     */
    fun getMyTrakModelForShare(): MyTrakCVModel?

    /**
     * The last loaded day's weight as a share card; null before the first load.
     */
    fun getMyTrakWeightModelForShare(): WeightCVModel?

    fun onDestroy()
}

package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * SingleStateStrategy clears the saved commands before adding each new one, so a reattached view
 * gets only the latest call replayed.
 */
@StateStrategyType(SingleStateStrategy::class)
interface AdditionalOptionsView : MvpView {

    /**
     * Отображение состояния синхронизации.
     * @param syncFromServerModel состояние синхронизации.
     */
    fun show(syncFromServerModel: SyncFromServerModel)

    /**
     * Отобразить сообщение на экране.
     * @param text текст.
     */
    fun showSnackbar(text: String)
}

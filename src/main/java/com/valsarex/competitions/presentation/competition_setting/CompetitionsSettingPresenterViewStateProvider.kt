/*
 * Moxy calls this through @InjectViewState when it creates CompetitionsSettingPresenter. The
 * ICompetitionsSettingView$$State it returns holds that presenter's pending commands.
 */
package com.valsarex.competitions.presentation.competition_setting

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies a fresh command-queuing view state for each CompetitionsSettingPresenter.
 */
class `CompetitionsSettingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionsSettingView$$State`()
    }
}

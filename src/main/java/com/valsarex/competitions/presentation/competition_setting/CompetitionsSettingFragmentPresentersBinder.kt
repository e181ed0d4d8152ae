/*
 * getPresenterFields yields a single entry for CompetitionsSettingFragment. Moxy asks that entry
 * for a presenter through the fragment's providePresenter, then writes the presenter it keeps back
 * through bind.
 */
package com.valsarex.competitions.presentation.competition_setting

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of CompetitionsSettingFragment takes the presenter and how to get one.
 */
class `CompetitionsSettingFragment$$PresentersBinder` : PresenterBinder<CompetitionsSettingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CompetitionsSettingFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * A LOCAL presenter with no tag, of type CompetitionsSettingPresenter.
     */
    inner class presenterBinder : PresenterField<CompetitionsSettingFragment>("presenter", PresenterType.LOCAL, null, CompetitionsSettingPresenter::class.java) {

        override fun bind(target: CompetitionsSettingFragment, presenter: MvpPresenter<*>) {
            // Overwrites the field, so the fragment uses the presenter Moxy holds for this view.
            // After recreation, that can be an earlier presenter rather than the one just
            // injected.
            target.presenter = presenter as CompetitionsSettingPresenter
        }

        override fun providePresenter(delegated: CompetitionsSettingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

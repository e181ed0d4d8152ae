/*
 * Registers for Moxy the one presenter field of SingleCompetitionDetailedFragment.
 * getPresenterFields hands out a new single-entry list on each call; its field object creates the
 * presenter by asking the fragment's providePresenter, then binds it by casting and assigning the
 * fragment's presenter field.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of SingleCompetitionDetailedFragment takes the presenter and how to get one.
 */
class `SingleCompetitionDetailedFragment$$PresentersBinder` : PresenterBinder<SingleCompetitionDetailedFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<SingleCompetitionDetailedFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * A LOCAL presenter with no tag, of type SingleCompetitionDetailedPresenter.
     */
    inner class presenterBinder : PresenterField<SingleCompetitionDetailedFragment>("presenter", PresenterType.LOCAL, null, SingleCompetitionDetailedPresenter::class.java) {

        override fun bind(target: SingleCompetitionDetailedFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another class than the one given
            // to PresenterField.
            target.presenter = presenter as SingleCompetitionDetailedPresenter
        }

        override fun providePresenter(delegated: SingleCompetitionDetailedFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

/*
 * Moxy uses this to fill CompetitionsStartScreenFragment.presenter: when it holds no presenter for
 * the fragment it calls providePresenter, which defers to the fragment's own method, and in either
 * case bind writes the chosen presenter into the field, over the one Dagger set.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of CompetitionsStartScreenFragment takes the presenter and how to get one.
 */
class `CompetitionsStartScreenFragment$$PresentersBinder` : PresenterBinder<CompetitionsStartScreenFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CompetitionsStartScreenFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * A LOCAL presenter with no tag, of type CompetitionStartScreenPresenter.
     */
    inner class presenterBinder : PresenterField<CompetitionsStartScreenFragment>("presenter", PresenterType.LOCAL, null, CompetitionStartScreenPresenter::class.java) {

        override fun bind(target: CompetitionsStartScreenFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class given to PresenterField, so a presenter of another type
            // would throw here.
            target.presenter = presenter as CompetitionStartScreenPresenter
        }

        override fun providePresenter(delegated: CompetitionsStartScreenFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

/*
 * Moxy uses this to fill CompetitionsCreateFragment.presenter: when it holds no presenter for the
 * fragment it calls providePresenter, which defers to the fragment's own method, and in either
 * case bind writes the chosen presenter into the field, over the one Dagger set.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of CompetitionsCreateFragment takes the presenter and how to get one.
 */
class `CompetitionsCreateFragment$$PresentersBinder` : PresenterBinder<CompetitionsCreateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CompetitionsCreateFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * A LOCAL presenter with no tag, of type CompetitionCreatePresenter.
     */
    inner class presenterBinder : PresenterField<CompetitionsCreateFragment>("presenter", PresenterType.LOCAL, null, CompetitionCreatePresenter::class.java) {

        override fun bind(target: CompetitionsCreateFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class given to PresenterField, so a presenter of another type
            // would throw here.
            target.presenter = presenter as CompetitionCreatePresenter
        }

        override fun providePresenter(delegated: CompetitionsCreateFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

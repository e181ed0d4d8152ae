package com.valsarex.competitions.presentation.competitions_full_raiting

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

/**
 * Internal class. Can be used only as PresenterBinder for injecting PresenterFields
 */
class `CompetitionsFullRaitingFragment$$PresentersBinder` : PresenterBinder<CompetitionsFullRaitingFragment>() {
    /**
     * Moxy reads this list to learn which fields to fill. It has a single entry for the presenter
     * field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<CompetitionsFullRaitingFragment>> {
        val result = ArrayList<PresenterField<CompetitionsFullRaitingFragment>>()
        result.add(presenterBinder())
        return result
    }

    /**
     * The presenter is declared LOCAL with a null tag. The first constructor argument names the
     * fragment field that bind writes.
     */
    inner class presenterBinder : PresenterField<CompetitionsFullRaitingFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            CompetitionMainPresenter::class.java
    ) {
        /**
         * Writes the presenter Moxy holds back into the fragment field. The cast expects a
         * CompetitionMainPresenter.
         */
        override fun bind(target: CompetitionsFullRaitingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CompetitionMainPresenter
        }

        /**
         * Moxy uses the fragment's own providePresenter instead of constructing the presenter
         * itself, so the Dagger-injected instance is used.
         */
        override fun providePresenter(delegateTarget: CompetitionsFullRaitingFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}

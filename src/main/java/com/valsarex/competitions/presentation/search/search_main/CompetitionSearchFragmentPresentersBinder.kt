/*
 * Connects the fragment's presenter field to the MVP framework. It reports a single presenter
 * field, scoped LOCAL with no tag, whose instance comes from the fragment's providePresenter, so
 * the injected presenter is used rather than a newly constructed one. bind then casts the
 * presenter the framework hands back and stores it in that field.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `CompetitionSearchFragment$$PresentersBinder` : PresenterBinder<CompetitionSearchFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CompetitionSearchFragment>> {
        val presentersList = ArrayList<PresenterField<CompetitionSearchFragment>>()
        presentersList.add(presenterBinder())
        return presentersList
    }

    inner class presenterBinder : PresenterField<CompetitionSearchFragment>(
            "presenter", PresenterType.LOCAL, null, CompetitionsSearchUserPresenter::class.java) {
        override fun bind(target: CompetitionSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CompetitionsSearchUserPresenter
        }

        override fun providePresenter(delegated: CompetitionSearchFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

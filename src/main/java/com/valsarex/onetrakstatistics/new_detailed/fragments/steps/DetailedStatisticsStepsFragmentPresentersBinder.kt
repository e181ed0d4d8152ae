/*
 * Tells the MVP library which field of the steps fragment holds a presenter and how to obtain and
 * assign it. getPresenterFields returns a single entry. The library uses that entry's
 * providePresenter to get the instance and bind to store it on the fragment.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `DetailedStatisticsStepsFragment$$PresentersBinder` : PresenterBinder<DetailedStatisticsStepsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsStepsFragment>> {
        val presenterFields = ArrayList<PresenterField<DetailedStatisticsStepsFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" as LOCAL with a null tag, so the presenter is scoped
     * to this view rather than shared globally.
     */
    inner class presenterBinder : PresenterField<DetailedStatisticsStepsFragment>( "presenter", PresenterType.LOCAL, null, DetailedStatisticsStepsPresenter::class.java) {
        override fun bind(target: DetailedStatisticsStepsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the library passes the presenter that providePresenter
            // supplied for this field.
            target.presenter = presenter as DetailedStatisticsStepsPresenter
        }

        /**
         * Delegates to the fragment, so the Dagger-injected presenter is the one that gets used.
         */
        override fun providePresenter(delegated: DetailedStatisticsStepsFragment): MvpPresenter<*>? {
            return delegated.providePresenter()
        }
    }

}

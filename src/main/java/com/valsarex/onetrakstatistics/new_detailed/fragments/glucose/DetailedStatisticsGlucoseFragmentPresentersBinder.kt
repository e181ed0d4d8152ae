/*
 * Tells Moxy how to bind the fragment's single presenter field. The field is named "presenter",
 * uses LOCAL type with a null tag, and holds a DetailedStatisticsGlucosePresenter. bind writes the
 * attached instance back into the fragment. providePresenter defers to the fragment, so the
 * Dagger-injected object is used.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsGlucoseFragment$$PresentersBinder` : PresenterBinder<DetailedStatisticsGlucoseFragment>() {

    /**
     * Builds a new one-entry list on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsGlucoseFragment>> {
        val presenters = ArrayList<PresenterField<DetailedStatisticsGlucoseFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    open inner class presenterBinder : PresenterField<DetailedStatisticsGlucoseFragment>("presenter",
        PresenterType.LOCAL, null, DetailedStatisticsGlucosePresenter::class.java) {

        override fun bind(target: DetailedStatisticsGlucoseFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast; a presenter of any other class throws ClassCastException.
            target.presenter = presenter as DetailedStatisticsGlucosePresenter
        }

        override fun providePresenter(delegated: DetailedStatisticsGlucoseFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

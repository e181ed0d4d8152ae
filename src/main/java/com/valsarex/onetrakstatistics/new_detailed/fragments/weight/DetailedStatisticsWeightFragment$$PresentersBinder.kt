/*
 * Connects the presenter property of DetailedStatisticsWeightFragment to the MVP library.
 * getPresenterFields reports one field; its entry gets the instance from the fragment's
 * providePresenter and then writes it back into the fragment's presenter property.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsWeightFragment$$PresentersBinder` :
    PresenterBinder<DetailedStatisticsWeightFragment>() {
    override fun getPresenterFields(): List<PresenterField<DetailedStatisticsWeightFragment>> {
        val presenters =
            ArrayList<PresenterField<DetailedStatisticsWeightFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<DetailedStatisticsWeightFragment>(
            "presenter", PresenterType.LOCAL,
            null, DetailedStatisticsWeightPresenter::class.java
        ) {
        override fun bind(
            target: DetailedStatisticsWeightFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if the library passes any presenter that is not a
            // DetailedStatisticsWeightPresenter.
            target.presenter = presenter as DetailedStatisticsWeightPresenter
        }

        override fun providePresenter(delegateTarget: DetailedStatisticsWeightFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}

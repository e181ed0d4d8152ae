/*
 * Describes the fragment's presenter field to Moxy: one LOCAL field named "presenter" of type
 * DetailedStatisticsBPPresenter with no tag. Moxy gets the instance from the fragment's
 * providePresenter and writes it back into target.presenter through bind.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsBPFragment$$PresentersBinder` : PresenterBinder<DetailedStatisticsBPFragment>() {

    inner class presenterBinder : PresenterField<DetailedStatisticsBPFragment>("presenter", PresenterType.LOCAL, null, DetailedStatisticsBPPresenter::class.java) {
        override fun bind(target: DetailedStatisticsBPFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = presenter as DetailedStatisticsBPPresenter
        }

        override fun providePresenter(delegated: DetailedStatisticsBPFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    /**
     * Builds a new list on every call, holding a single field binder.
     */
    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsBPFragment>> {
        val presenters = mutableListOf<PresenterField<DetailedStatisticsBPFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }
}

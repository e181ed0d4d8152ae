/*
 * Binds the fragment's single presenter field for the Moxy MVP library. The library reads the one
 * field descriptor returned by getPresenterFields, asks it for an instance through
 * providePresenter, and hands that instance to bind. Both steps go through the fragment's own
 * presenter property and providePresenter method.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsSleepFragment$$PresentersBinder` : PresenterBinder<DetailedStatisticsSleepFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsSleepFragment>> {
        val list: MutableList<PresenterField<DetailedStatisticsSleepFragment>> = ArrayList()
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder: PresenterField<DetailedStatisticsSleepFragment>("presenter", PresenterType.LOCAL, null, DetailedStatisticsSleepPresenter::class.java) {
        override fun bind(fragment: DetailedStatisticsSleepFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns the fragment's injected
            // DetailedStatisticsSleepPresenter.
            fragment.presenter = presenter as DetailedStatisticsSleepPresenter
        }

        override fun providePresenter(fragment: DetailedStatisticsSleepFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

}

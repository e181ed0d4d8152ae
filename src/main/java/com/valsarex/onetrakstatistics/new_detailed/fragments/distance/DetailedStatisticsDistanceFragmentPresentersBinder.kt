/*
 * Tells the MVP library how to fill the fragment's presenter field. getPresenterFields reports one
 * local field named "presenter" of type DetailedStatisticsDistancePresenter. The library gets the
 * instance through providePresenter, which defers to the fragment's own method, and writes it back
 * through bind.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsDistanceFragment$$PresentersBinder` :
    PresenterBinder<DetailedStatisticsDistanceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsDistanceFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<DetailedStatisticsDistanceFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        DetailedStatisticsDistancePresenter::class.java
    ) {

        override fun bind(
            target: DetailedStatisticsDistanceFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if the library supplies a presenter of any other
            // type.
            target.presenter = presenter as DetailedStatisticsDistancePresenter
        }

        override fun providePresenter(delegateProvider: DetailedStatisticsDistanceFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }
    }

}

/*
 * Tells the MVP library how to fill the fragment's presenter field. getPresenterFields returns a
 * single descriptor for the field "presenter" of LOCAL type, with no tag, and its class. The
 * library gets the instance through the fragment's providePresenter, which returns the injected
 * presenter, and writes it back through bind.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsWaterFragment$$PresentersBinder` : PresenterBinder<DetailedStatisticsWaterFragment>() {

    inner class presenterBinder : PresenterField<DetailedStatisticsWaterFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        DetailedStatisticsWaterPresenter::class.java
    ) {

        override fun bind(target: DetailedStatisticsWaterFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds because the descriptor declares DetailedStatisticsWaterPresenter
            // as the class to provide.
            target.presenter = presenter as DetailedStatisticsWaterPresenter
        }

        override fun providePresenter(delegated: DetailedStatisticsWaterFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<DetailedStatisticsWaterFragment>> {
        return mutableListOf(presenterBinder())
    }
}

/*
 * Tells the Moxy presenter framework how to give OTAV2ProgressFragment its presenter.
 * getPresenterFields lists one field descriptor. Its providePresenter builds a fresh
 * OTAV2ProgressPresenter, and its bind stores that presenter into the fragment's presenter
 * property.
 */
package com.quadaza.archClean.presentation.ota.fragments.progressOta

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2ProgressPresenter

class `OTAV2ProgressFragment$$PresentersBinder` : PresenterBinder<OTAV2ProgressFragment>() {

    inner class presenterBinder : PresenterField<OTAV2ProgressFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        OTAV2ProgressPresenter::class.java
    ) {
        override fun bind(target: OTAV2ProgressFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the framework hands over a presenter of
            // another type. providePresenter below only ever creates OTAV2ProgressPresenter.
            target.presenter = presenter as OTAV2ProgressPresenter
        }

        override fun providePresenter(delegateTag: OTAV2ProgressFragment): MvpPresenter<*> {
            return OTAV2ProgressPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<OTAV2ProgressFragment>> {
        val presenterFields = ArrayList<PresenterField<OTAV2ProgressFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}

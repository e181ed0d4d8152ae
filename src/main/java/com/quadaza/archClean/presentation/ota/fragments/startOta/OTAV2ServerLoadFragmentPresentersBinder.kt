/*
 * Tells the MVP library that OTAV2ServerLoadFragment has one presenter field, "presenter". The
 * field is LOCAL with no tag; providePresenter builds a new OTAV2ServerLoadPresenter and bind
 * assigns it into the fragment.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OTAV2ServerLoadFragment$$PresentersBinder` : PresenterBinder<OTAV2ServerLoadFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<OTAV2ServerLoadFragment>> {
        var fields = mutableListOf<PresenterField<OTAV2ServerLoadFragment>>()
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : PresenterField<OTAV2ServerLoadFragment>("presenter"
            , PresenterType.LOCAL, null, OTAV2ServerLoadPresenter::class.java) {
        override fun bind(fragment: OTAV2ServerLoadFragment?, presenter: MvpPresenter<*>?) {
            // Casts the presenter the library hands in and asserts that the fragment argument is
            // non-null.
            fragment!!.presenter = presenter as OTAV2ServerLoadPresenter
        }

        override fun providePresenter(fragment: OTAV2ServerLoadFragment?): MvpPresenter<*> {
            return OTAV2ServerLoadPresenter()
        }
    }
}

/*
 * Tells Moxy how to fill OTAV2InstallFragment.presenter. It exposes one local presenter field,
 * creates a new OTAV2InstalPresenter when Moxy asks for one, and assigns it onto the fragment.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OTAV2InstallFragment$$PresentersBinder`(): PresenterBinder<OTAV2InstallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<OTAV2InstallFragment>> {
        val list = mutableListOf<PresenterField<OTAV2InstallFragment>>()
        list.add(presenterBinder())
        return list
    }


    /**
     * The name "presenter", LOCAL type and null tag identify this fragment's stored presenter to
     * Moxy.
     */
    inner class presenterBinder() : PresenterField<OTAV2InstallFragment>("presenter", PresenterType.LOCAL,null, OTAV2InstalPresenter::class.java) {


        override fun bind(fragment: OTAV2InstallFragment?, presenter: MvpPresenter<*>?) {
            // The cast holds because providePresenter only creates OTAV2InstalPresenter; a null
            // fragment throws at the !!.
            fragment!!.presenter = presenter as OTAV2InstalPresenter
        }

        override fun providePresenter(delegateTag: OTAV2InstallFragment?): MvpPresenter<*> {
            return OTAV2InstalPresenter()
        }

    }

}

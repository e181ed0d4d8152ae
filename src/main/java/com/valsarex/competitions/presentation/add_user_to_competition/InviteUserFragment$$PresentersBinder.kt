/*
 * Connects the fragment's one presenter field to the MVP library: getPresenterFields returns a
 * single entry named "presenter" with LOCAL type, which asks the fragment for an instance through
 * providePresenter and then writes that instance into the fragment's presenter property.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `InviteUserFragment$$PresentersBinder` : PresenterBinder<InviteUserFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<InviteUserFragment>> {
        val presenterFields = arrayListOf<PresenterField<InviteUserFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<InviteUserFragment>(
        "presenter", PresenterType.LOCAL, null, InviteUserPresenter::class.java
    ) {
        override fun bind(delegate: InviteUserFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any presenter that is not
            // an InviteUserPresenter.
            delegate.presenter = presenter as InviteUserPresenter
        }

        override fun providePresenter(delegate: InviteUserFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }

    }
}

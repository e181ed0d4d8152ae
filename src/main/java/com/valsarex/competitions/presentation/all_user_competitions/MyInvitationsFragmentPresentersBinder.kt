/*
 * getPresenterFields yields a single entry for MyInvitationsFragment. Moxy asks that entry for a
 * presenter through the fragment's providePresenter, then writes the presenter it keeps back
 * through bind.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of MyInvitationsFragment takes the presenter and how to get one.
 */
class `MyInvitationsFragment$$PresentersBinder` : PresenterBinder<MyInvitationsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<MyInvitationsFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * A LOCAL presenter with no tag, of type MyInvitationsPresenter.
     */
    inner class presenterBinder : PresenterField<MyInvitationsFragment>("presenter", PresenterType.LOCAL, null, MyInvitationsPresenter::class.java) {

        override fun bind(target: MyInvitationsFragment, presenter: MvpPresenter<*>) {
            // Overwrites the field, so the fragment uses the presenter Moxy holds for this view.
            // After recreation, that can be an earlier presenter rather than the one just
            // injected.
            target.presenter = presenter as MyInvitationsPresenter
        }

        override fun providePresenter(delegated: MyInvitationsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

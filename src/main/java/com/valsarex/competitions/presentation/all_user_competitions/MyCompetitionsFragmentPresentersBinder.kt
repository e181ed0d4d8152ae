/*
 * Tells Moxy how to create the fragment's presenter and attach it. getPresenterFields describes
 * one LOCAL presenter field named presenter, with no tag and of type MyCompetitionsPresenter. Moxy
 * obtains the instance through providePresenter, which delegates to the fragment's
 * @ProvidePresenter method, and then calls bind to store it in the fragment's property.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MyCompetitionsFragment$$PresentersBinder` : PresenterBinder<MyCompetitionsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<MyCompetitionsFragment>> {

        return mutableListOf<PresenterField<MyCompetitionsFragment>>().apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder() : PresenterField<MyCompetitionsFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        MyCompetitionsPresenter::class.java
    ) {
        override fun bind(fragment: MyCompetitionsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field's presenter comes from providePresenter, which
            // returns a MyCompetitionsPresenter.
            fragment.presenter = presenter as MyCompetitionsPresenter
        }

        override fun providePresenter(fragment: MyCompetitionsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }


    }
}

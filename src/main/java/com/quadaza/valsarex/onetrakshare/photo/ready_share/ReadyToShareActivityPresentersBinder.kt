/*
 * Tells the MVP library that ReadyToShareActivity has one presenter field, named "presenter", of
 * LOCAL type with a null tag. The library creates the presenter through providePresenter and sets
 * it into the activity through bind.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `ReadyToShareActivity$$PresentersBinder` : PresenterBinder<ReadyToShareActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReadyToShareActivity>> {
        val list = ArrayList<PresenterField<ReadyToShareActivity>>()
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<ReadyToShareActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ReadyToSharePresenter::class.java
    ) {
        /**
         * The cast assumes the library passes back the instance made by providePresenter.
         */
        override fun bind(activity: ReadyToShareActivity, presenter: MvpPresenter<*>?) {
            activity.presenter = presenter as ReadyToSharePresenter
        }

        /**
         * Each call makes a fresh presenter, with no arguments.
         */
        override fun providePresenter(activity: ReadyToShareActivity): MvpPresenter<*> {
            return ReadyToSharePresenter()
        }
    }
}

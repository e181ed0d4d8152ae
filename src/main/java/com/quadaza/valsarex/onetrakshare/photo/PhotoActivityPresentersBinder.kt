/*
 * Tells the MVP library how to create and attach PhotoActivity's presenter. The field list holds
 * one entry for the field named "presenter", with LOCAL type and no tag. providePresenter builds a
 * new PhotoPresenter, and bind casts the presenter it receives and stores it in the activity.
 */
package com.quadaza.valsarex.onetrakshare.photo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PhotoActivity$$PresentersBinder` : PresenterBinder<PhotoActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PhotoActivity>> {
        val list = mutableListOf<PresenterField<PhotoActivity>>()
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder
        : PresenterField<PhotoActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            PhotoPresenter::class.java
    ) {

        override fun bind(activity: PhotoActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter passed in is not a PhotoPresenter.
            activity.presenter = presenter as PhotoPresenter
        }

        override fun providePresenter(activity: PhotoActivity) = PhotoPresenter()
    }
}

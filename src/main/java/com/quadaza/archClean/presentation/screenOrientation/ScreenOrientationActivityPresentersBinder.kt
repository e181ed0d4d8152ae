/*
 * Tells Moxy how to fill ScreenOrientationActivity's presenter field. getPresenterFields returns a
 * single LOCAL PresenterField named "presenter" with no tag, whose providePresenter builds a new
 * ScreenOrientationPresenter and whose bind assigns it to the activity.
 */
package com.quadaza.archClean.presentation.screenOrientation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ScreenOrientationActivity$$PresentersBinder` : PresenterBinder<ScreenOrientationActivity>() {


    inner class presenterBinder : PresenterField<ScreenOrientationActivity>("presenter", PresenterType.LOCAL, null,
        ScreenOrientationPresenter::class.java) {

        override fun bind(target: ScreenOrientationActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever creates
            // ScreenOrientationPresenter.
            target.presenter=presenter as ScreenOrientationPresenter
        }

        override fun providePresenter(delegateTag: ScreenOrientationActivity): MvpPresenter<*> {
            return ScreenOrientationPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<ScreenOrientationActivity>> {
        val fields:MutableList<PresenterField<ScreenOrientationActivity>> = mutableListOf()
        fields.add(presenterBinder())
        return fields
    }

}

/*
 * Links ScalesActivity to the MVP library by declaring one local presenter field named presenter
 * of type ScalePresenter. The instance comes from the activity's providePresenter, and the bound
 * instance is written back into the activity's field.
 */
package com.quadaza.archClean.presentation.scale

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ScalesActivity$$PresentersBinder` : PresenterBinder<ScalesActivity>() {

    inner class presenterBinder : PresenterField<ScalesActivity>("presenter", PresenterType.LOCAL, null, ScalePresenter::class.java) {

        override fun bind(target: ScalesActivity, presenter: MvpPresenter<*>) {
            // The cast holds because the field is registered with ScalePresenter's class.
            target.presenter = presenter as ScalePresenter
        }

        override fun providePresenter(target: ScalesActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ScalesActivity>> {
        return arrayListOf(
                presenterBinder()
        )
    }
}

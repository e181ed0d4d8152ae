/*
 * Connects GlucoseMainFragment's presenter field to Moxy. It declares one LOCAL field with no tag.
 * For that field, the presenter instance is taken from the fragment's providePresenter(), and the
 * presenter Moxy hands back is then written into the fragment's presenter property.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `GlucoseMainFragment$$PresentersBinder` : PresenterBinder<GlucoseMainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<GlucoseMainFragment>> {
        return arrayListOf(presenterBinder())

    }

    inner class presenterBinder: PresenterField<GlucoseMainFragment>("presenter", PresenterType.LOCAL, null as kotlin.String?, com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter::class.java) {

        public override fun bind(target: com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of any other class.
            target.presenter = presenter as com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter
        }

        public override fun providePresenter(delegated: com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}

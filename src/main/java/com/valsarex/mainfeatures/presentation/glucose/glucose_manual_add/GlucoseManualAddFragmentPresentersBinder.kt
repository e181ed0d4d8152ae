/*
 * Tells Moxy how to fill GlucoseManualAddFragment's presenter field: it lists one field, whose
 * presenter the fragment itself creates and which is then cast and assigned back to the fragment.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `GlucoseManualAddFragment$$PresentersBinder` : PresenterBinder<GlucoseManualAddFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<GlucoseManualAddFragment>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * LOCAL with a null tag; the cast in bind fails unless the fragment's providePresenter returns
     * a GlucoseManualAddPresenter.
     */
    inner class presenterBinder: PresenterField<GlucoseManualAddFragment>("presenter", PresenterType.LOCAL, null as kotlin.String?, GlucoseManualAddPresenter::class.java) {

        public override fun bind(target: GlucoseManualAddFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GlucoseManualAddPresenter
        }

        public override fun providePresenter(delegated: GlucoseManualAddFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

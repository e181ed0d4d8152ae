/*
 * Tells the Moxy MVP library how to fill AdditionalOptionsActivity's presenter field.
 * getPresenterFields returns a single field descriptor. Its providePresenter builds a new
 * AdditionalOptionsPresenter, and bind casts the supplied presenter and stores it in the activity.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

public class `AdditionalOptionsActivity$$PresentersBinder` : PresenterBinder<AdditionalOptionsActivity>() {

	override fun getPresenterFields(): MutableList<PresenterField<AdditionalOptionsActivity>> {
		val presenterFields = mutableListOf<PresenterField<AdditionalOptionsActivity>>()
		presenterFields.add(presenterBinder())
		return presenterFields
	}

	/**
	 * Registered under the name "presenter" with LOCAL type and no tag, matching the activity's
	 * field.
	 */
	public inner class presenterBinder: PresenterField<AdditionalOptionsActivity>("presenter", PresenterType.LOCAL, null, AdditionalOptionsPresenter::class.java) {
		override fun bind(target: AdditionalOptionsActivity,presenter: MvpPresenter<*>) {
			target.presenter = presenter as AdditionalOptionsPresenter
		}

		override fun providePresenter(delegateTarget: AdditionalOptionsActivity): MvpPresenter<*> {
			return AdditionalOptionsPresenter()
		}

	}

}

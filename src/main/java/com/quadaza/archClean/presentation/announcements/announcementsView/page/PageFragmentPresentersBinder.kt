/*
 * Describes `PageFragment`'s single presenter field to Moxy: its name, LOCAL scope, null tag and
 * `PagePresenter` class. Moxy gets the instance through the fragment's `providePresenter`, so the
 * injected presenter is used, and then writes it back to the field through `bind`.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.page

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter

class `PageFragment$$PresentersBinder`:  PresenterBinder<PageFragment>() {public override fun getPresenterFields(): MutableList<PresenterField<PageFragment>> {
val presenters = ArrayList<PresenterField<PageFragment>>()
presenters.add(presenterBinder())
return presenters
}


inner class presenterBinder: PresenterField<PageFragment>(
"presenter",
PresenterType.LOCAL,
null,
PagePresenter::class.java) {

override fun bind(target: PageFragment, presenter: MvpPresenter<*>) {
// The cast relies on Moxy passing an instance of the `PagePresenter` class declared above.
target.presenter = presenter as PagePresenter
}

override fun providePresenter(delegated: PageFragment): MvpPresenter<*> =
delegated.providePresenter()
}


}

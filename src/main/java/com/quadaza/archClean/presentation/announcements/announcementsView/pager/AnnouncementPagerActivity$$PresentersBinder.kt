/*
 * Tells the Moxy framework how to fill the presenter field of AnnouncementPagerActivity.
 * getPresenterFields returns a one-element list holding presenterBinder, which describes that
 * field as a LOCAL presenter of type AnnouncePagerPresenter. The instance comes from the
 * activity's own providePresenter and is written back into its presenter property.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter

class `AnnouncementPagerActivity$$PresentersBinder` : PresenterBinder<AnnouncementPagerActivity>(){

    override fun getPresenterFields(): MutableList<PresenterField<AnnouncementPagerActivity>> {
        val presenterFields: MutableList<PresenterField<AnnouncementPagerActivity>> = ArrayList()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder() : PresenterField<AnnouncementPagerActivity>(
            "presenter",
            PresenterType.LOCAL, null,
            AnnouncePagerPresenter::class.java) {
        override fun bind(target: AnnouncementPagerActivity?, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if anything other than an AnnouncePagerPresenter
            // is passed in.
            target?.presenter = presenter as AnnouncePagerPresenter
        }

        /**
         * Returns the activity's injected presenter rather than creating one, so injection must
         * already have run on the delegated activity.
         */
        override fun providePresenter(delegated: AnnouncementPagerActivity?): MvpPresenter<*>? =
                delegated?.providePresenter()
    }
}

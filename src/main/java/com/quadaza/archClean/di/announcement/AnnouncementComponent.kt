/*
 * Defines the Dagger subcomponent for announcements. It builds its graph from AnnouncementModule,
 * is tied to AnnouncementScope, hands out the announcements interactor, and injects the messaging
 * service, the page and list fragments and the pager activity.
 */
package com.quadaza.archClean.di.announcement

import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncementsListFragment
import com.quadaza.archClean.presentation.firebaseMessageService.ValsarexFirebaseMessagingService

import dagger.Subcomponent

@AnnouncementScope
@Subcomponent(modules = [AnnouncementModule::class])
interface AnnouncementComponent {
    fun getIAnnouncementsInteractor (): IAnnouncementsInteractor

    fun injectFBMsgPresenter(valsarexFBService: ValsarexFirebaseMessagingService)
    fun injectAnnouncmentPage(fragment: PageFragment)
    fun injectAnnouncmentsListPresenter(announcementsListFragment: AnnouncementsListFragment)
    fun injectAnnouncmentPager (fragment: AnnouncementPagerActivity)
}

/*
 * Announcement operations for the presentation layer. They cover paged listing, loading one
 * announcement's parsed content, fetching one that is still current, and marking one as shown or
 * read. Every method returns an Rx type, so nothing runs until it is subscribed.
 */
package com.quadaza.archClean.business.interactor.announcements

import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.presentation.announcements.announcementsView.model.Content
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Completable
import rx.Observable
import rx.Single

interface IAnnouncementsInteractor {

    /**
     * One page of announcements and whether more pages follow.
     */
    fun getAnnouncementPage(pageNumber: Int, pageSize: Int): Single<ResponseRep<Pair<List<AnnouncementsContractModel>, Boolean>>>

    /**
     * The announcement's pages and actions, parsed from its stored content.
     */
    fun getAnnounceById(id: Long): Observable<Content>

    fun getAnnouncementByIdIfActual(id: Int): Observable<ResponseRep<AnnouncementsContractModel>>

    fun pushShown(id: Long): Observable<Boolean>

    fun setAnnounceRead(id: Long): Completable
}

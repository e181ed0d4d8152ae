/*
 * Declares the announcement operations offered to callers: paged reads and single reads wrapped in
 * ResponseRep, plus unwrapped reads and updates for unread, shown and read state. Ids are Int in
 * getAnnouncementByIdIfActual but Long everywhere else.
 */
package com.quadaza.archClean.data.repositories.announcements

import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Completable
import rx.Observable
import rx.Single

interface IAnnouncementRepository {

    fun getAnnouncementPage(
        pageNumber: Int,
        pageSize: Int
    ) : Single<ResponseRep<Pair<List<AnnouncementsContractModel>,Boolean>>>

    fun getAnnouncementByIdIfActual(
        id: Int
    ): Observable<ResponseRep<AnnouncementsContractModel>>

    fun pushShown(id: Long): Observable<Boolean>

    fun getUnreadAnnouncements(): Observable<List<AnnouncementsContractModel>>

    fun setAnnounceRead(id: Long): Completable

    fun getAnnounceById(id: Long): Observable<AnnouncementsContractModel>
}

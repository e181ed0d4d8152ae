/*
 * Declares announcement storage operations as RxJava 1 types. Paging returns a Single pair of a
 * model list and a flag. Marking an announcement read completes without a value, and lookups and
 * writes emit through Observables.
 */
package com.quadaza.archClean.data.storage.announcementsContract

import kotlin.Pair

import rx.Completable
import rx.Observable
import rx.Single

interface IAnnouncementsContractPersistence {

    fun getAnnouncementPage(pageNumber: Int, pageSize: Int): Single<Pair<List<AnnouncementsContractModel>, Boolean>>
    fun getUnreadAnnouncements(): Observable<List<AnnouncementsContractModel>>

    fun setAnnounceRead(id: Long): Completable

    fun addAnnouncement(announcement: AnnouncementsContractModel): Observable<Boolean>
    fun getLastUnpushedAnnouncement(): Observable<AnnouncementsContractModel>
    fun getAnnouncementByID(id: Long): Observable<AnnouncementsContractModel>
    fun getAnnouncementByIdIfActual(id: Long): Observable<AnnouncementsContractModel>
    fun pushShown(id: Long): Observable<Boolean>

}

/*
 * Serves announcements by pairing a network source that syncs announcements with a persistence
 * layer that answers every read. Some paged reads, and every lookup by id that checks for an
 * actual item, wait for a sync before reading storage. Shown marks, read marks, unread lists and
 * plain id lookups pass straight through to persistence without contacting the network.
 */
package com.quadaza.archClean.data.repositories.announcements

import com.quadaza.archClean.data.network.announcement.IAnnouncementsNetwork
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.data.storage.announcementsContract.IAnnouncementsContractPersistence
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Completable
import rx.Observable
import rx.Single

class AnnouncementRepository (
    var announcementsNetwork: IAnnouncementsNetwork,
    var announcementsContractPersistence: IAnnouncementsContractPersistence
) : IAnnouncementRepository{

    override fun getAnnouncementPage(
        pageNumber: Int,
        pageSize: Int
    ): Single<ResponseRep<Pair<List<AnnouncementsContractModel>, Boolean>>> {

        // Page numbers below 1 sync announcements from the network before reading local storage
        if(pageNumber < 1) {
            // The value the sync emits is ignored. toSingle requires the sync to emit exactly one
            // item or the Single fails, and a sync error propagates rather than falling back to
            // local data.
            return announcementsNetwork.syncAnnouncements(5)
                .toSingle()
                .flatMap {
                    getAnnouncementPages(pageNumber,pageSize)
                }
        }else{
            return getAnnouncementPages(pageNumber,pageSize)
        }
    }
    /**
     * Wraps the persisted page, a list paired with a Boolean flag, in a SUCCES ResponseRep. A
     * persistence failure arrives as a Single error and is never turned into an error status.
     */
    private fun getAnnouncementPages(
        pageNumber: Int,
        pageSize: Int
    ) : Single<ResponseRep<Pair<List<AnnouncementsContractModel>, Boolean>>>{
        return announcementsContractPersistence.
                getAnnouncementPage(pageNumber, pageSize)
                .map { result -> ResponseRep(TypeResponseRep.SUCCES, result) }
    }

    /**
     * flatMap runs the local lookup once for each item the sync emits, with id widened to Long. A
     * sync that completes empty yields nothing, and a sync error is not mapped to an error status.
     */
    override fun getAnnouncementByIdIfActual(id: Int): Observable<ResponseRep<AnnouncementsContractModel>> {
        return announcementsNetwork.syncAnnouncements(5).flatMap {
            announcementsContractPersistence.getAnnouncementByIdIfActual(id.toLong())
        }.map { result ->
            ResponseRep(
                TypeResponseRep.SUCCES,
                result
            )
        }
    }

    override fun pushShown(id: Long): Observable<Boolean> {
        return announcementsContractPersistence.pushShown(id)
    }

    override fun getUnreadAnnouncements(): Observable<List<AnnouncementsContractModel>> {
        return announcementsContractPersistence.getUnreadAnnouncements()
    }

    override fun setAnnounceRead(id: Long): Completable {
        return announcementsContractPersistence.setAnnounceRead(id)
    }

    override fun getAnnounceById(id: Long): Observable<AnnouncementsContractModel> {
        return announcementsContractPersistence.getAnnouncementByID(id)
    }
}

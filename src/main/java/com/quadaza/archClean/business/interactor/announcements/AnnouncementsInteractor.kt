/*
 * Mostly passes announcement calls straight through to IAnnouncementRepository. The exception is
 * getAnnounceById, which maps the stored model's content string into a Content object with the
 * injected Gson instance.
 */
package com.quadaza.archClean.business.interactor.announcements

import com.google.gson.Gson
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.presentation.announcements.announcementsView.model.Content
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Completable
import rx.Observable
import rx.Single

/**
 * Announcements from the repository; gson turns an announcement's stored JSON content into Content.
 */
class AnnouncementsInteractor(private val announcementRepository: IAnnouncementRepository,
                              private val gson: Gson) : IAnnouncementsInteractor {

    override fun getAnnouncementPage(pageNumber: Int, pageSize: Int): Single<ResponseRep<Pair<List<AnnouncementsContractModel>, Boolean>>> =
            announcementRepository.getAnnouncementPage(pageNumber, pageSize)

    override fun getAnnounceById(id: Long): Observable<Content> =
            announcementRepository.getAnnounceById(id)
                    .map { model -> gson.fromJson(model.content, Content::class.java) }

    override fun getAnnouncementByIdIfActual(id: Int): Observable<ResponseRep<AnnouncementsContractModel>> =
            announcementRepository.getAnnouncementByIdIfActual(id)

    override fun pushShown(id: Long): Observable<Boolean> = announcementRepository.pushShown(id)

    override fun setAnnounceRead(id: Long): Completable = announcementRepository.setAnnounceRead(id)
}

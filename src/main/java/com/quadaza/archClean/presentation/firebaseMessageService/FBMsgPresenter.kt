/*
 * Turns incoming push payloads into calls on the attached IFirebaseServiceView. Announcement
 * pushes load the announcement through the interactor on an IO thread, show it on the main thread,
 * then report it back as shown through pushShown. Competition pushes are read from the message
 * data map, logged to analytics, and mapped by subType to a CompetitionNotificationScreen. The two
 * invite subtypes first block on a repository query to find the matching competition. The view may
 * be null, and then nothing is shown, though analytics are still sent.
 */
package com.quadaza.archClean.presentation.firebaseMessageService

import android.app.TaskStackBuilder
import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.utils.rx.RxSchedulersAbs
import com.quadaza.presentationLayer.AbstractPresenterStrong
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class FBMsgPresenter(var mAnnouncementsInteractor: IAnnouncementsInteractor, var mRxSchedulersAbs: RxSchedulersAbs, val competitionRep: ICompetitionRepository) : AbstractPresenterStrong<IFirebaseServiceView>() {

    /**
     * Completion and errors are ignored, so an announcement that is missing or fails to load shows
     * nothing. The announcement is marked shown only after it has gone to an attached view, and
     * with no view it stays unmarked.
     */
    fun getAnnouncementByIdIfActual(id: Int) {
        mAnnouncementsInteractor.getAnnouncementByIdIfActual(id)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(object : Subscriber<ResponseRep<AnnouncementsContractModel>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}

                    override fun onNext(announcementsContractModelResponseRep: ResponseRep<AnnouncementsContractModel>) {
                        Timber.d("FB1576 ПРИШЕЛ ОТВЕТ ИЗ БАЗЫ + $view")
                        if (view != null) {
                            // The view gets the id narrowed to Int, while pushShown below receives
                            // the original Long.
                            view?.show(announcementsContractModelResponseRep.data.previewText!!, announcementsContractModelResponseRep.data.id.toInt())
                            pushShown(announcementsContractModelResponseRep.data.id)
                        }
                    }
                })
    }

    /**
     * Reports the announcement as shown. A false result is only logged and errors are dropped, so
     * the caller never learns whether this worked.
     */
    fun pushShown(id: Long) {
        mAnnouncementsInteractor.pushShown(id)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {}

                    override fun onNext(aBoolean: Boolean) {
                        if (!aBoolean) {
                            Timber.e("ойойой горя бида!! Не получилось пушнутое анпушнутое пушнуть как пушнутое")
                        }
                    }
                })
    }

    @Suppress("UNCHECKED_CAST")
    fun processCompetitionMessage(data: Map<String, String>) {
        // A missing key, a failed cast or an unparsable number anywhere in the map ends up in the
        // catch below, which only logs, so a malformed push shows no notification.
        try {
            val title = data["title"] as String
            val text = data["text"] as String
            val subType = data["subType"] as String
            TaskStackBuilder.create(ValsaRexLifeApplication.getContext())
            // A subType that matches no branch is ignored without any analytics. Each known branch
            // first sends PUSH_SEND with the type "competition;<subType>", for example
            // "competition;sync". The invite branches also append the id, giving
            // "competition;new_invite;42" for comp_id "42".
            when (subType) {
                "top_three" -> { //лидеры недели
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    ValsarexAnalytics.send(CompetitionEventAnalytics.TOP_RATING_PUSH)
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.WeekLeaders(), subType)
                }
                "sync" -> { //синхронизация
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    ValsarexAnalytics.send(CompetitionEventAnalytics.SYNC_PUSH)
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Main(), subType)
                }
                "comp_winner" -> { //вы победитель
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    ValsarexAnalytics.send(CompetitionEventAnalytics.VICTORY_PUSH)
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Overview(), subType)
                }
                "comp_finished" -> { //соревнование завершено
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_END_PUSH)
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Overview(), subType)
                }
                "missed" -> { //пропущено
                    // This branch and not_able_to_start send no subtype-specific event, unlike the
                    // four branches above.
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Overview(), subType)
                }
                "not_able_to_start" -> { //старт невозможен
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType}")
                    view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Overview(), subType)
                }
                "new_invite" -> { //новое приглашение
                    // comp_id must be present and parse as an integer. Otherwise
                    // NumberFormatException or the cast failure goes to the catch before any
                    // analytics are sent.
                    val compID = Integer.parseInt(data["comp_id"] as String)
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType};$compID")
                    // Blocks until the invite list loads and keeps the entry with the same id. A
                    // failed or unsuccessful load yields an empty list or null, so no notification
                    // appears and NEW_INVITE_PUSH is not sent.
                    val competition = getInvitationCompetitionAndShow(compID, title, text)?.firstOrNull { it.id == compID }
                    if (competition != null) {
                        ValsarexAnalytics.send(CompetitionEventAnalytics.NEW_INVITE_PUSH)
                        view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.Competition(competition), subType)
                    }
                }
                "invite_refuse" -> {
                    val compID = Integer.parseInt(data["comp_id"] as String)
                    // PUSH_SEND is sent before user_id is parsed, so a bad user_id still counts
                    // the push but shows nothing.
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "competition;${subType};$compID")
                    val userID = Integer.parseInt(data["user_id"] as String)
                    // Both conditions must hold: with comp_id 7 and user_id 12, only competition 7
                    // is taken, and only if participant 12 is listed in it.
                    val competition = getActualCompetitionAndShow(compID, userID, title, text)?.firstOrNull { it.id == compID && it.participants.any { it.id == userID } }
                    if (competition != null) {
                        ValsarexAnalytics.send(CompetitionEventAnalytics.REJECT_INVITE_PUSH)
                        view?.showCompetitionNotification(title, text, CompetitionNotificationScreen.CompetitionWithUser(competition, userID), subType)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Неправильный формат данных в пуше для соревнований")
        }
    }

    /**
     * Returns the list synchronously and shows nothing itself. It takes the first emission of the
     * invite stream, maps a response whose type is not SUCCES to null, and replaces an error with
     * an empty list. In both cases the caller finds no match.
     */
    private fun getInvitationCompetitionAndShow(competitionId: Int, titleText: String?, bodyText: String?): List<CompetitionGetModel>? {
        return competitionRep.getInviteCompetitions()
                .map {
                    if (it.type == TypeResponseRep.SUCCES) it.data else null
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { emptyList() }
                .toBlocking()
                .first()
    }

    /**
     * Uses the same blocking lookup as the invite query, but over actual competitions. Null, empty
     * or error results all leave invite_refuse without a notification.
     */
    private fun getActualCompetitionAndShow(competitionId: Int, userId: Int, titleText: String, bodyText: String): List<CompetitionGetModel>? {
        return competitionRep.getActualCompetitions()
                .map {
                    if (it.type == TypeResponseRep.SUCCES) it.data else null
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { emptyList() }
                .toBlocking()
                .first()
    }

}

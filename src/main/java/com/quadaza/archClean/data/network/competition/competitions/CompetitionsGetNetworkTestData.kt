/*
 * Produces competition lists locally for the ICompetitionsGetNetwork contract, without any server.
 * Each query first draws nextInt(5) and returns an immediate error with an empty list when the
 * draw is 1, one call in five. Otherwise it waits three seconds via Observable.timer and then
 * builds a random number of models with the generator methods, with ids numbered from 1. The
 * generators pick random participant counts, dates around the current time, and an owner and
 * creator from the participant list, reusing CompetitionOverviewNetworkTestData for the
 * participants.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.example.onetraktcp.api.IRequestObject
import com.quadaza.archClean.data.network.competition.competitionsOverview.CompetitionOverviewNetworkTestData
import com.evvirel.irepository.base.Config
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.addDaysToTime
import java.util.Random
import java.util.concurrent.TimeUnit
import rx.Observable

class CompetitionsGetNetworkTestData : ICompetitionsGetNetwork {

    override fun getActualCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val response = Random().nextInt(5)
        return if (response == 1) {
            Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = emptyList()))
        } else {
            return Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .map {
                        // count is 2..11. Ids divisible by 3 get a current model and the rest get
                        // a future one, so for count 7 ids 3 and 6 are current and 1, 2, 4, 5 and
                        // 7 are future.
                        val count = 2 + Random().nextInt(10)
                        ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = (1..count)
                                .map { if (it % 3 == 0) getRandomCurrentCompetitionModel(it) else getRandomFutureCompetitionModel(it) })
                    }
        }
    }

    override fun getHistoryCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val response = Random().nextInt(5)
        return if (response == 1) {
            Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = emptyList()))
        } else {
            return Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .map {
                        // Between 1 and 8 history entries are built, all by
                        // getRandomHistoryCompetitionModel.
                        val count = 1 + Random().nextInt(8)
                        ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = (1..count)
                                .map { getRandomHistoryCompetitionModel(it) })
                    }
        }
    }

    override fun getInviteCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val response = Random().nextInt(5)
        return if (response == 1) {
            Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = emptyList()))
        } else {
            return Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .map {
                        // Between 2 and 7 invitations are built, each a future model with an
                        // invited owner.
                        val count = 2 + Random().nextInt(6)
                        ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = (1..count)
                                .map { getRandomInviteCompetitionModel(it) })
                    }
        }
    }

    override fun getAbleToAddUserCompetitions(participantId: Int): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val response = Random().nextInt(5)
        return if (response == 1) {
            Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = emptyList()))
        } else {
            return Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .map {
                        // Between 2 and 7 models come from the overview generator, each retitled
                        // with its index, so the third reads Able to add + 3.
                        val count = 2 + Random().nextInt(6)
                        ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = (1..count)
                                .map { CompetitionOverviewNetworkTestData.getRandomCompetitionModel(it).copy(title = "Able to add + $it") })
                    }
        }
    }

    /**
     * Emits one ERROR_LOADING_FROM_NETWORK response with an empty list whatever request is passed,
     * including null.
     */
    fun sendRequest(request: IRequestObject?): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = emptyList()))
    }

    /*
        *  Data generator
        * */

    fun getRandomHistoryCompetitionModel(id: Int): CompetitionGetModel {
        // There are 42..61 participants, numbered from 1. Owner and creator are drawn from this
        // list by index nextInt(count), which always lands within 0..count-1, and the two may be
        // the same participant.
        val partisipantsCount = 42 + Random().nextInt(20)
        val partisipants = (1..partisipantsCount).map {
            CompetitionOverviewNetworkTestData.getRandomCompetitionPartisipant(it)
        }
        val duration = 1 + Random().nextInt(30)
        // The end falls 1 to 90 days before now and the start falls duration (1..30) days before
        // the end, so the whole span lies in the past. For example, an end offset of -10 and a
        // duration of 5 give a start at -15.
        val dateEnd = addDaysToTime(System.currentTimeMillis(), -(1 + Random().nextInt(90)))
        val dateStart = addDaysToTime(dateEnd, -duration)
        return CompetitionGetModel(id = id,
                title = "History competition $id",
                avatar = Config.provider.provideIValsarexUtils().mediaURLPrefix + "images/avatars/146404_5oLR5KgxyU.png",
                typeMetric = if (id % 2 == 0) EnumTypeMetric.STEPS else EnumTypeMetric.DISTANCE,
                participants = partisipants,
                owner = partisipants[Random().nextInt(partisipantsCount)],
                creator = partisipants[Random().nextInt(partisipantsCount)],
                startDate = dateStart,
                endDate = dateEnd,
                competitionSyncPeriod = CompetitionSyncPeriod.PAST)
    }

    fun getRandomCurrentCompetitionModel(id: Int): CompetitionGetModel {
        // There are 2..100 participants, so the owner and creator picks always have at least two
        // candidates.
        val partisipantsCount = 2 + Random().nextInt(99)
        val partisipants = (1..partisipantsCount).map {
            CompetitionOverviewNetworkTestData.getRandomCompetitionPartisipant(it)
        }
        val duration = 2 + Random().nextInt(30)
        // duration is at least 2, so the nextInt bound duration - 1 is at least 1, as Random
        // requires, and startBefore is 0..duration-2.
        val startBefore = Random().nextInt(duration - 1)
        // The end offset from now is startBefore - 5, and the start is duration before the end.
        // For duration 10 and startBefore 7 the end is +2 and the start is -8, while startBefore 0
        // puts the end at -5.
        val dateEnd = addDaysToTime(System.currentTimeMillis(), -5 + startBefore)
        val dateStart = addDaysToTime(dateEnd, -duration)
        return CompetitionGetModel(id = id,
                title = "Current competition $id",
                avatar = "https://cdn.zeplin.io/558a9a9c108f5a3f04288e3b/assets/AF77BAA7-B66D-4814-A452-0A5930035B2C.png",
                typeMetric = if (id % 2 == 0) EnumTypeMetric.STEPS else EnumTypeMetric.DISTANCE,
                participants = partisipants,
                owner = partisipants[Random().nextInt(partisipantsCount)],
                creator = partisipants[Random().nextInt(partisipantsCount)],
                startDate = dateStart,
                endDate = dateEnd,
                competitionSyncPeriod = CompetitionSyncPeriod.CURRENT)
    }

    fun getRandomFutureCompetitionModel(id: Int): CompetitionGetModel {
        val partisipantsCount = 2 + Random().nextInt(20)
        val partisipants = (1..partisipantsCount).map {
            CompetitionOverviewNetworkTestData.getRandomCompetitionPartisipant(it)
        }
        val duration = 2 + Random().nextInt(30)
        val startAfter = 1 + Random().nextInt(30)
        // The start lies 1..30 ahead of now and the end lies 2..31 after the start. For example,
        // startAfter 3 and duration 10 give a start at +3 and an end at +13.
        val dateStart = addDaysToTime(System.currentTimeMillis(), startAfter)
        val dateEnd = addDaysToTime(dateStart, duration)
        return CompetitionGetModel(id = id,
                title = "Future competition $id",
                avatar = "https://cdn.zeplin.io/558a9a9c108f5a3f04288e3b/assets/AF77BAA7-B66D-4814-A452-0A5930035B2C.png",
                typeMetric = if (id % 2 == 0) EnumTypeMetric.STEPS else EnumTypeMetric.DISTANCE,
                participants = partisipants,
                owner = partisipants[Random().nextInt(partisipantsCount)],
                creator = partisipants[Random().nextInt(partisipantsCount)],
                startDate = dateStart,
                endDate = dateEnd,
                competitionSyncPeriod = CompetitionSyncPeriod.FUTURE)
    }

    fun getRandomInviteCompetitionModel(id: Int): CompetitionGetModel {
        val competition = getRandomFutureCompetitionModel(id)
        // Only the owner copy gets INVITED. The participants list still holds the original object
        // for that participant, with its previous status.
        val owner = competition.owner.copy(status = CompetitionParticipantStatus.INVITED)
        return competition.copy(title = "Invitation $id", owner = owner)
    }

}

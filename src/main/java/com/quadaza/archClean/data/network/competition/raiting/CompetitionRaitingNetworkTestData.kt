/*
 * Supplies a locally generated rating in place of the network call. getCompetitionRaiting emits
 * one SUCCES result at once, built from five weeks (offsets 0 to 4), each with a current-user
 * entry, up to ten ranked participants and a seven-day window ending offset weeks before now.
 */
package com.quadaza.archClean.data.network.competition.raiting

import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Random

import rx.Observable

class CompetitionRaitingNetworkTestData : ICompetitionRaitingNetwork {

    override fun getCompetitionRaiting(): Observable<ResponseRep<WeeklyRaitingListModel>> =
            Observable.just(ResponseRep(TypeResponseRep.SUCCES, createDefaultCompetitionsProtocolToJavaModel()))

    fun createDefaultCompetitionsProtocolToJavaModel(): WeeklyRaitingListModel {
        val listAdd: MutableMap<Int, WeeklyRatingModel> = HashMap()
        for (i in 0 until 5) {
            listAdd[i] = createDefaultRatingStructToJavaModel(i)
        }
        return WeeklyRaitingListModel(listAdd)
    }

    fun createDefaultRatingStructToJavaModel(offset: Int): WeeklyRatingModel {
        val top10Participants: ArrayList<WeeklyRatingParticipantModel> = arrayListOf()
        // Current user's place: offset 0 gives 1, 1 gives 7, 2 gives 13, 3 gives 19 and 4 gives
        // 25, so only offsets 0 and 1 put the user inside the top ten; offset 2 gets an empty
        // top-ten list.
        val positionCurUser = 6 * (offset + 1) - 5
        if (offset != 2) {
            for (i in 1..10) {
                top10Participants.add(createDefaultParticipantStructToJavaModel(i, positionCurUser))
            }
        }
        val calendar = Calendar.getInstance()
        // For offset 1 the window ends seven days before now and starts fourteen days before;
        // offset 0 ends now.
        calendar.add(Calendar.DATE, offset * -7)
        val timeEnd = calendar.timeInMillis
        calendar.add(Calendar.DATE, -7)
        val timeStart = calendar.timeInMillis
        return WeeklyRatingModel(offset,
                createDefaultParticipantStructToJavaModel(positionCurUser, positionCurUser),
                top10Participants,
                timeStart, timeEnd, offset != 3)
    }

    /**
     * The current user's row has fixed values (first value 111 times position, e.g. 777 for
     * position 7), while others get random ones. The two 11100 / position values use integer
     * division, so position 7 gives 1585, and position is at least 1 for every call here, so it
     * never divides by zero.
     */
    fun createDefaultParticipantStructToJavaModel(position: Int,
                                                  positionCurUser: Int): WeeklyRatingParticipantModel =
            WeeklyRatingParticipantModel(
                    if (positionCurUser == position) {
                        111 * positionCurUser
                    } else {
                        (Math.random() * 10000).toInt()
                    },
                    if (positionCurUser == position) {
                        "Current user"
                    } else "Ivan${(Math.random() * 100).toInt()}",
                    if (positionCurUser == position) {
                        "https://s9.stc.all.kpcdn.net/share/i/12/7908048/inx960x640.jpg"
                    } else "http://www.avatarmovie.com/assets/backgrounds/avtr-he-bg-03.jpg",
                    11100 / position, 11100 / position,
                    position,
                    1, "Moscow", Random().nextInt(2) == 0)
}

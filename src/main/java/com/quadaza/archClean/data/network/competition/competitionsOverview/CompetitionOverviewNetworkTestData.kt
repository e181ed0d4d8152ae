/*
 * Produces fake competition-overview responses with random content and serves them through the
 * same Observable contract as the network source, after a one-second delay. getCompetitionOverview
 * wraps createOverview in a ResponseRep. createOverview builds the weekly rating with
 * getRandomRatingPartisipant and fills the competition lists from the companion generators. The
 * created, current and finished lists are filled only when this instance's construction time is
 * later than the stored last-seen preference. Every call makes new Random instances, so results
 * differ from call to call.
 */
package com.quadaza.archClean.data.network.competition.competitionsOverview

import com.evvirel.irepository.base.Config
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

import rx.Observable

class CompetitionOverviewNetworkTestData : ICompetitionOverviewNetwork {

    /**
     * Captured once, when the instance is constructed, so the last-seen comparison in
     * createOverview depends on when this object was created, not on when the overview is
     * requested.
     */
    val current = System.currentTimeMillis()

    override fun getCompetitionOverview(): Observable<ResponseRep<CompetitionsOverviewModel>> {
        // Emits one value after one second, on the default scheduler of RxJava's timer; nextInt(6)
        // == 1 gives about a one-in-six chance of an error response with a null payload.
        return Observable.timer(1000, TimeUnit.MILLISECONDS)
                .map {

                    if (Random().nextInt(6) == 1) ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                    else ResponseRep(TypeResponseRep.SUCCES, createOverview())
                }

    }

    fun createOverview() : CompetitionsOverviewModel {

        // The viewer's own rating entry; its final flag is a random coin flip.
        val me = WeeklyRatingParticipantModel(4444, "Oleg Testov", Config.provider.provideIValsarexUtils().mediaURLPrefix + "images/avatars/146404_5oLR5KgxyU.png", 666000, 0, 54, 1, "Moscow", ((Random().nextInt(2)==0)))
        val top_foes = (1..5).map { getRandomRatingPartisipant(it) }
        // The rating window runs from now to 49 days later (86400000 ms per day × 49).
        val weeklyRating = WeeklyRatingModel(0, me, top_foes, Calendar.getInstance().timeInMillis, Calendar.getInstance().timeInMillis+ (86400000L*49), true)
        // Half the time, copy sets the first field to 0 and puts the fifth foe in the second
        // field, in place of the own entry.
        val newWeekly = if (randomBoolen()) weeklyRating.copy(0, weeklyRating.top_foes[weeklyRating.top_foes.size -1])
        else weeklyRating

        // Random competitions
        val invited_competitions = (1..3).map { getRandomCompetitionModel(it) }
        // Ranges from 0 to 4 inclusive.
        val randomCount = Random().nextInt(5)
        // The preference must hold a non-null Long, or the cast throws. Each list gets 1 to 3
        // entries, and the id offsets keep the lists apart: created 21..23, current 31..33,
        // finished 41..43.
        val created_competitions = if (current > (Prefs.COMPETITION_OVERVIEW_LAST_SEEN_TIME.get() as Long)) (1..(Random().nextInt(3)+1)).map { getRandomCompetitionModel(it+20) } else emptyList()
        val current_competitions = if (current > (Prefs.COMPETITION_OVERVIEW_LAST_SEEN_TIME.get() as Long)) (1..(Random().nextInt(3)+1)).map { getRandomCompetitionModel(it+30) } else emptyList()
        val finished_competitions = if (current > (Prefs.COMPETITION_OVERVIEW_LAST_SEEN_TIME.get() as Long)) (1..(Random().nextInt(3)+1)).map { getRandomWinnerCompetitionModel(it+40)} else emptyList()

        return CompetitionsOverviewModel(newWeekly, invited_competitions, randomCount, created_competitions, current_competitions, finished_competitions)
    }

    /**
     * A fair coin flip drawn from a new Random.
     */
    private fun randomBoolen() = Random().nextInt(2) == 0

    companion object {

        /**
         * Name is a random pair from five first names and five last names; points fall in
         * 2000..2999, and position is passed through as the rank.
         */
        fun getRandomCompetitionPartisipant(position : Int) : CompetitionParticipantModel {

            val random = Random()
            val userNames = listOf("Миша", "John", "Александр", "Helen", "Анастасия")
            val lastNames = listOf("Jackson", "Smith", "Петров", "Новожилова","Менделеев")

            val name = userNames[random.nextInt(5)] + " " + lastNames[random.nextInt(5)]
            val avatarUrl = Config.provider.provideIValsarexUtils().mediaURLPrefix + "images/avatars/178090_QLHLUkyxy0.png"
            val locationKey = "Moscow"
            val currentPoints =  (random.nextInt(1000)+2000)

            return CompetitionParticipantModel(
                    currentPoints,
                    name,
                    avatarUrl,
                    130000 + (random.nextInt(50000) ),
                    random.nextInt(50000),
                    position,  // rank
                    1, locationKey, ((Random().nextInt(2)==0)), CompetitionParticipantStatus.INVOLVED)
        }

        /**
         * Seven random participants ranked 1..7, with the own entry filling both participant
         * slots.
         */
        fun getRandomCompetitionModel(id : Int) : CompetitionGetModel {

            val random = Random()
            val me = CompetitionParticipantModel(4444, "Oleg Testov", Config.provider.provideIValsarexUtils().mediaURLPrefix + "images/avatars/146404_5oLR5KgxyU.png", 130000, 0, 54, 1, "Moscow", ((Random().nextInt(2)==0)), CompetitionParticipantStatus.INVOLVED)
            // Start within two weeks around today, end 1..30 days after start
            val start = Calendar.getInstance().timeInMillis + (86400000L  * (random.nextInt(30)-14))
            // Start is now plus −14..15 days (nextInt(30) = 0 gives 14 days ago), and end falls
            // 1..30 days later, so end can lie before now even though the period is CURRENT.
            val end = start + (86400000L  * (random.nextInt(30)+1))
            return CompetitionGetModel(
                    id,
                    "My competition",
                    "https://cdn.zeplin.io/558a9a9c108f5a3f04288e3b/assets/AF77BAA7-B66D-4814-A452-0A5930035B2C.png",
                    EnumTypeMetric.STEPS,
                    (1..7).map { getRandomCompetitionPartisipant(it) },
                    me, me,
                    start,
                    end,
                    CompetitionSyncPeriod.CURRENT

            )
        }

        fun getRandomWinnerCompetitionModel(id : Int) : CompetitionGetModel {
            val random = Random()
            val competitors = (1..7).map { getRandomCompetitionPartisipant(it) }
            // The winner is one of the first three participants, so ranks 1..3, and it fills both
            // participant slots.
            val winner = competitors[random.nextInt(3)]
            // Start within two weeks around today, end 1..30 days after start
            val start = Calendar.getInstance().timeInMillis + (86400000L  * (random.nextInt(30)-14))
            val end = start + (86400000L  * (random.nextInt(30)+1))
            return CompetitionGetModel(
                    id,
                    "My competition",
                    "https://cdn.zeplin.io/558a9a9c108f5a3f04288e3b/assets/AF77BAA7-B66D-4814-A452-0A5930035B2C.png",
                    EnumTypeMetric.STEPS,
                    competitors,
                    winner, winner,
                    start,
                    end,
                    CompetitionSyncPeriod.PAST

            )
        }
    }

    /**
     * An instance member, unlike the companion generators; points fall in 0..999, the fourth value
     * in 130000..179999 and the fifth in 0..49999.
     */
    fun getRandomRatingPartisipant(position : Int) : WeeklyRatingParticipantModel {

        val random = Random()
        val userNames = listOf("Володя", "Прокофий", "Александр", "Аня", "Анастасия")
        val lastNames = listOf("Проспектов Петрович", "Мишурков", "Длиннофамильев", "Петров", "Менделеев")

        val name = userNames[random.nextInt(5)] + " " + lastNames[random.nextInt(5)]
        val avatarUrl = Config.provider.provideIValsarexUtils().mediaURLPrefix + "images/avatars/178090_QLHLUkyxy0.png"
        val locationKey = "Moscow"
        val currentPoints =  (random.nextInt(1000))

        return WeeklyRatingParticipantModel(
                currentPoints,
                name,
                avatarUrl,
                130000 + (random.nextInt(50000) ),
                random.nextInt(50000),
                position,  // rank
                1, locationKey, ((Random().nextInt(2)==0)))
    }
}

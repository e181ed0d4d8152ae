/*
 * Implements the competition repository contract by passing every call straight to one of six
 * injected network interfaces and returning that interface's Observable unchanged. The class adds
 * no caching, mapping or state of its own. The competition lists (able-to-add, actual, history and
 * invite) come from the get network, and participant changes go to the participant network.
 * Creating a competition, the overview, the weekly rating and user search each use their own
 * network. Results arrive already wrapped in ResponseRep, so success and error handling belong to
 * the networks and the subscribers, and no call order is needed here.
 */
package com.quadaza.archClean.data.repositories.competition

import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsAddNetwork
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsGetNetwork
import com.quadaza.archClean.data.network.competition.competitions.IParticipantNetwork
import com.quadaza.archClean.data.network.competition.competitionsOverview.ICompetitionOverviewNetwork
import com.quadaza.archClean.data.network.competition.raiting.ICompetitionRaitingNetwork
import com.quadaza.archClean.data.network.competition.searchUser.ICompetitionSearchUserNetwork
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.state.ResponseRep

import rx.Observable

/**
 * The six networks are public vals fixed at construction, and each method reads exactly one of
 * them.
 */
class CompetitionRepository(
    val competitionNetwork: ICompetitionRaitingNetwork,
    val competitionSearchUserNetwork: ICompetitionSearchUserNetwork,
    val competitionOverviewNetwork: ICompetitionOverviewNetwork,
    val competitionsGetNetwork: ICompetitionsGetNetwork,
    val competitionsAddNetwork: ICompetitionsAddNetwork,
    val participantNetwork: IParticipantNetwork
) : ICompetitionRepository {

    /**
     * The participant id goes through unchanged, and the network alone decides which competitions
     * that participant may be added to.
     */
    override fun getAbleToAddUserCompetitions(participantId: Int): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return competitionsGetNetwork
            .getAbleToAddUserCompetitions(participantId)
    }

    override fun getActualCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return competitionsGetNetwork
            .getActualCompetitions()
    }
    override fun getHistoryCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return competitionsGetNetwork
            .getHistoryCompetitions()
    }
    override fun getInviteCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return competitionsGetNetwork
            .getInviteCompetitions()
    }

    /**
     * A single participant is added to all the listed competitions in one network call. The list
     * is forwarded as given, without checks for duplicates or emptiness.
     */
    override fun addParticipant(
        participantId: Int,
        competitionIds: List<Int>
    ): Observable<ResponseRep<*>> {
        return participantNetwork
            .addParticipant(participantId, competitionIds)
    }

    /**
     * The status value is forwarded as the ParticipantStatusSet it arrives as, so any mapping to a
     * request value happens in the participant network.
     */
    override fun setParticipantStatus(
        competitionId: Int,
        status: ParticipantStatusSet
    ): Observable<ResponseRep<*>> {
        return participantNetwork
            .setParticipantStatus(competitionId, status)
    }

    /**
     * The add model is sent as is, with no validation in this class.
     */
    override fun addCompetition(competitionAddModel: CompetitionAddModel): Observable<ResponseRep<*>> {
        return competitionsAddNetwork
            .addCompetition(competitionAddModel)
    }


    override fun getCompetitionOverview(): Observable<ResponseRep<CompetitionsOverviewModel>> {
        return competitionOverviewNetwork
            .getCompetitionOverview()
    }

    /**
     * Maps the repository name getCompetitionRating onto the network method spelled
     * getCompetitionRaiting.
     */
    override fun getCompetitionRating(): Observable<ResponseRep<WeeklyRaitingListModel>> {
        return competitionNetwork
            .getCompetitionRaiting()
    }

    /**
     * The search text is forwarded untouched, so any trimming or minimum length must be handled by
     * callers or the network.
     */
    override fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>> {
        return competitionSearchUserNetwork
            .getUsers(query)
    }

}

/*
 * CompetitionModule hands this contract to the start-screen, search and create interactors;
 * CompetitionCacheRepository implements it with locked methods and copying getters.
 */
package com.valsarex.competitions.data.repository

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

/**
 * In-memory state shared by the competition screens: the users selected for a new competition
 * and the ids of competitions whose start-screen dialog was already shown.
 */
interface ICompetitionCacheRepository {

    fun getSelectedUsers(): List<CompetitionSearchUserModel>

    fun setSelectedUsers(users: List<CompetitionSearchUserModel>)

    /**
     * In the shown implementation, users are removed by id.
     */
    fun deleteUser(user: CompetitionSearchUserModel)

    fun clearUsers()

    fun getShownCompetitionsIds(): Set<Int>

    fun addShownCompetitionsId(competitionId: Int)

    fun clearShownCompetitionsId()
}

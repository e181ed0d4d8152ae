/*
 * Every method locks the same instance monitor, so reads and writes from different threads never
 * interleave. Getters hand out snapshot copies, so later changes never show in a list or set that
 * was already returned.
 */
package com.valsarex.competitions.data.repository

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

/**
 * Keeps the cache in memory for the life of the component; getters return copies.
 */
class CompetitionCacheRepository : ICompetitionCacheRepository {

    private val selectedUsers = mutableListOf<CompetitionSearchUserModel>()
    private val shownCompetitionsIds = mutableSetOf<Int>()

    @Synchronized
    override fun getSelectedUsers(): List<CompetitionSearchUserModel> = selectedUsers.toList()

    @Synchronized
    override fun setSelectedUsers(users: List<CompetitionSearchUserModel>) {
        // Clear and add run under one lock, so no reader ever sees a half-replaced list.
        selectedUsers.clear()
        selectedUsers.addAll(users)
    }

    @Synchronized
    override fun deleteUser(user: CompetitionSearchUserModel) {
        // Matches by id, not by equality, and removes every entry with that id; an unknown id
        // changes nothing.
        selectedUsers.removeAll { it.id == user.id }
    }

    @Synchronized
    override fun clearUsers() {
        selectedUsers.clear()
    }

    @Synchronized
    override fun getShownCompetitionsIds(): Set<Int> = shownCompetitionsIds.toSet()

    @Synchronized
    override fun addShownCompetitionsId(competitionId: Int) {
        // A set, so adding the same id twice keeps one entry.
        shownCompetitionsIds.add(competitionId)
    }

    @Synchronized
    override fun clearShownCompetitionsId() {
        shownCompetitionsIds.clear()
    }
}

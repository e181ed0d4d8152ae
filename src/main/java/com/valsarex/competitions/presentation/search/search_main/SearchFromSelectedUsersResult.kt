/*
 * Search state holding users, every selected user and a shouldUpdate flag; the all-users list
 * fragment's when leaves it unhandled.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

class SearchFromSelectedUsersResult(
        val users: List<CompetitionSearchUserModel> = listOf(),
        val shouldUpdate: Boolean,
        val allSelectedUsers: List<CompetitionSearchUserModel>)
    : CompetitionSearchState()

/*
 * Carries the users found by the all-users search; an empty list makes the user list show a
 * not-found hint.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

class SearchFromAllUsersResult(val users: List<CompetitionSearchUserModel> = listOf()) : CompetitionSearchState()

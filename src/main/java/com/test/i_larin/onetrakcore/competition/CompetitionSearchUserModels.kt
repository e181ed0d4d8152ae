/*
 * Wraps a list of search users in one container value.
 */
package com.test.i_larin.onetrakcore.competition

data class CompetitionSearchUserModels(val users: List<CompetitionSearchUserModel>)

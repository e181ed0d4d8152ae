/*
 * User-search intents: query all users or only selected ones, add or remove a selected user with a
 * shouldUpdate flag, and save the selection.
 */
package com.valsarex.competitions.bussines.interactor

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

sealed class SearchIntent {
    class SearchAmongAllUsers(val query: String) : SearchIntent()
    class SearchAmongSelectedUsers(val query: String) : SearchIntent()
    class AddSelectedUser(val user: CompetitionSearchUserModel, val shouldUpdate: Boolean) : SearchIntent()
    class DeleteSelectedUser(val user: CompetitionSearchUserModel, val shouldUpdate: Boolean) : SearchIntent()
    class SaveSelectedUsers() : SearchIntent()
}

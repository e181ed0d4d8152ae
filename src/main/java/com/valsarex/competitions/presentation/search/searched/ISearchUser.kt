/*
 * Contract a parent screen offers its user-list child: a stream of search states to render and
 * callbacks that add or remove selected users.
 */
package com.valsarex.competitions.presentation.search.searched

import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchState
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import io.reactivex.Flowable

interface ISearchUser {
    fun addSelectedItem(model: CompetitionSearchUserModel, shouldUpdate: Boolean)
    fun removeSelectedItem(model: CompetitionSearchUserModel, shouldUpdate: Boolean)
    fun subscribeSelectedListCounter(): Flowable<Boolean>
    fun subscribeSearchResponse(): Flowable<CompetitionSearchState>
}

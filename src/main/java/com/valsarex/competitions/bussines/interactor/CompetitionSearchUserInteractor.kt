/*
 * Keeps an in-memory list of selected competition participants and publishes search states for it
 * and for a server-wide user search on one ReplaySubject. processIntent handles five intents:
 * searching all users through the repository, filtering the selected list by name, adding or
 * removing a selected user, and saving the list. The list is loaded from the cache repository at
 * construction and written back only on SaveSelectedUsers. Each subscriber receives every state
 * published since creation, starting with the two from init.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.data.repository.ICompetitionCacheRepository
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchState
import com.valsarex.competitions.presentation.search.search_main.SavingResult
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersError
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersLoading
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersNoQuery
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersResult
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersTooShortQuery
import com.valsarex.competitions.presentation.search.search_main.SearchFromSelectedUsersResult
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Observable
import rx.Subscription
import io.reactivex.subjects.ReplaySubject

class CompetitionSearchUserInteractor(
  val competitionRepository: ICompetitionRepository,
  val cacheRepository: ICompetitionCacheRepository
): ICompetitionSearchUserInteractor {

  val TAG = "CompetitionSearch"
  /**
   * Edits stay in this copy until SaveSelectedUsers passes it to setSelectedUsers.
   */
  val selectedList = cacheRepository.getSelectedUsers().toMutableList()
  val subject = ReplaySubject.create<ResponseRep<CompetitionSearchState>>()
  val MIN_QUERY_LENGTH = 3
  // Cleared on an empty or too short query so that results of a pending search are dropped
  @Volatile var shouldPublish = false
  // The running repository search, disposed when a newer search starts
  private var searchSubscription: Subscription? = null

  init {
    // Publishes the no-query state and the full selected list, since an empty query matches every
    // name; shouldPublish is then set back to true.
    processIntent(SearchIntent.SearchAmongAllUsers(""))
    processIntent(SearchIntent.SearchAmongSelectedUsers(""))
    shouldPublish = true
  }

  override fun subscribe(): Observable<ResponseRep<CompetitionSearchState>> {
    return subject
  }

  override fun processIntent(intent: SearchIntent) {
    when (intent) {
      is SearchIntent.SearchAmongAllUsers -> {
        // With MIN_QUERY_LENGTH at 3, the query "ab" yields TooShortQuery and "abc" starts a
        // repository search.
        if (intent.query.length == 0) {
          shouldPublish = false
          subject.onNext(
            ResponseRep(TypeResponseRep.SUCCES, SearchFromAllUsersNoQuery()))
        } else if (intent.query.length < MIN_QUERY_LENGTH) {
          shouldPublish = false
          subject.onNext(
            ResponseRep(TypeResponseRep.SUCCES, SearchFromAllUsersTooShortQuery()))
        } else {
          shouldPublish = true
          searchSubscription?.unsubscribe()
          searchSubscription = competitionRepository
            .getUsers(intent.query)
            .map { usersResponse ->
              if (usersResponse.type == TypeResponseRep.SUCCES) {
                // On SUCCES the response data has to be non-null, because !! throws otherwise.
                val searchList = markSelectedModels(usersResponse.data!!.users, selectedList)
                ResponseRep(usersResponse.type, SearchFromAllUsersResult(searchList))
              } else {
                ResponseRep(usersResponse.type, SearchFromAllUsersError())
              }
            }
            .startWith(ResponseRep(TypeResponseRep.SUCCES, SearchFromAllUsersLoading()))
            .subscribe { searchResult ->
              if (shouldPublish) {
                subject.onNext(searchResult)
              }
            }
        }
      }

      is SearchIntent.SearchAmongSelectedUsers -> {
        // This is a case-insensitive substring match: the query "an" keeps "Anna" and "Ivan". The
        // full list is passed alongside the filtered one.
        val newList = selectedList.filter {
          it.name.contains(intent.query, true)
        }
        subject.onNext(ResponseRep(TypeResponseRep.SUCCES,
          SearchFromSelectedUsersResult(newList, true, selectedList)))
      }

      is SearchIntent.AddSelectedUser -> {
        // add does not check for duplicates, so adding the same user twice leaves two entries.
        selectedList.add(intent.user)
        subject.onNext(ResponseRep(TypeResponseRep.SUCCES,
          SearchFromSelectedUsersResult(selectedList, intent.shouldUpdate, selectedList)))
      }

      is SearchIntent.DeleteSelectedUser -> {
        // Both name and id must match, and only the first match is removed. If nothing matches,
        // the list is unchanged but the state is still published.
        val correctModel = selectedList.firstOrNull {
          intent.user.name == it.name && intent.user.id == it.id
        }
        correctModel?.let { selectedList.remove(it) }
        subject.onNext(ResponseRep(TypeResponseRep.SUCCES,
          SearchFromSelectedUsersResult(selectedList, intent.shouldUpdate, selectedList)))
      }

      is SearchIntent.SaveSelectedUsers -> {
        cacheRepository.setSelectedUsers(selectedList)
        subject.onNext(ResponseRep(TypeResponseRep.SUCCES, SavingResult(true)))
      }
    }
  }

  /**
   * Sets the selected flag in place by id and returns the same objects. For example, search ids
   * [1, 2] checked against selected ids [2] flag only user 2.
   */
  private fun markSelectedModels(searchList: List<CompetitionSearchUserModel>,
                                 selectedList: List<CompetitionSearchUserModel>):
    List<CompetitionSearchUserModel> {
    searchList.forEach { searchModel ->
      searchModel.selected = selectedList.any { selectedModel ->
        searchModel.id == selectedModel.id
      }
    }
    return searchList
  }
}

/*
 * Shows the selected users inside a parent fragment that implements ISearchUser, and sends row
 * taps back to that parent. The parent's search stream drives the list: each
 * SearchFromSelectedUsersResult updates the parent's tab count, and when shouldUpdate is set it
 * replaces the rows. A tap flips the user's selected flag and reports it with shouldUpdate =
 * false, so the parent only refreshes the tab text. The recycler is set up before the subscription
 * starts, and the cdDelegate keeps the subscription until onDestroy disposes it.
 */
package com.valsarex.competitions.presentation.search.selected_list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.search.SearchUserItem
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchState
import com.valsarex.competitions.presentation.search.search_main.SearchFromSelectedUsersResult
import com.valsarex.competitions.presentation.search.searched.ISearchUser
import com.valsarex.competitions.presentation.utils.items.SearchEmptyItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.competitions_search_user_list_fragment.*

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

class CompetitionsSearchSelectedUsersListFragment : Fragment(), ICD {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.competitions_search_user_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic lookup of the recycler needs the inflated view, so setup starts here
        // rather than in onCreate.
        initRecyclerView()
        subscribeToSelectedList()
    }

    val TAG = "CompetitionsSearchSelectedUsersListFragment"

    /**
     * The adapter lives as long as the fragment, and each refresh clears it and refills it
     * completely.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    /**
     * Stays null when the parent does not implement ISearchUser; taps then change only the
     * checkbox and the model.
     */
    private var searchUserParent: ISearchUser? = null
    /**
     * Toggling the checkbox and flipping model.selected together keeps them in step. For example,
     * a user going from false to true calls addSelectedItem, and going back calls
     * removeSelectedItem.
     */
    private val onUserClick: ((SearchUserItem, View) -> Unit) = { item, view ->
        view.findViewById<CheckBox>(R.id.competitions_search_user_item_check_box).toggle()
        val userModel = item.model
        userModel.selected = !userModel.selected
        // Если юзер теперь выбран, то добавляем его
        if (userModel.selected){
            // shouldUpdate is false so the parent does not push a refreshed list back for this
            // tap.
            searchUserParent?.addSelectedItem(userModel, shouldUpdate = false)
        }else {
            searchUserParent?.removeSelectedItem(userModel, shouldUpdate = false)
        }
    }

    private fun initRecyclerView() {
        competitions_search_user_list_fragment_recycler.layoutManager = LinearLayoutManager(activity)
        competitions_search_user_list_fragment_recycler.setHasFixedSize(true)
        competitions_search_user_list_fragment_recycler.adapter = groupAdapter
    }

    /**
     * Nothing subscribes unless the parent implements ISearchUser, so the list stays empty. The
     * disposable goes into cdDelegate so that onDestroy can dispose it.
     */
    private fun subscribeToSelectedList() {
        (parentFragment as? ISearchUser)?.let { searchUser ->
            searchUser.subscribeSearchResponse().subscribe({onNewSelectedList(it)}, {onError(it)})
                    .let { addCD(it) }
            searchUserParent = searchUser
        }
    }

    private fun onNewSelectedList(competitionSearchState: CompetitionSearchState) {
        when (competitionSearchState) {
            is SearchFromSelectedUsersResult -> {
                val users = competitionSearchState.users

                // The parent must be a CompetitionSearchFragment, or this cast throws. The tab
                // count uses every selected user, not only the filtered ones: with 5 selected and
                // 2 matching, the tab shows 5 and the list shows 2 rows.
                val searchFragment = parentFragment as CompetitionSearchFragment
                searchFragment.updateTabText(competitionSearchState.allSelectedUsers.count())

                // When shouldUpdate is false, only the tab text changes and the rows stay as they
                // are.
                if (competitionSearchState.shouldUpdate) {
                    // This is checked before the filtered list, so having no selection shows the
                    // no-selection message instead of the not-found message.
                    if (competitionSearchState.allSelectedUsers.isEmpty()){
                        groupAdapter.clear()
                        groupAdapter.add(SearchEmptyItem("Нет выбранных пользователей"))
                    } else {
                        if (users.isEmpty()) {
                            groupAdapter.clear()
                            groupAdapter.add(SearchEmptyItem("Пользователи не найдены. Проверьте написание."))
                        } else {
                            // Every row shares the same onUserClick handler.
                            val groupItems = users.map { SearchUserItem(it, true, onUserClick) }
                            groupAdapter.clear()
                            groupAdapter.addAll(groupItems)
                        }
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * After onError the Rx stream ends, so no more lists arrive.
     */
    private fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onDestroy() {
        // Disposing before super stops emissions from reaching a fragment that is being torn down.
        clearCD()
        super.onDestroy()
    }

    /*
    ICD Delegate
     */

    private val cdDelegate = CD()

    override fun addCD(disposable: Disposable) {
        cdDelegate.addCD(disposable)
    }

    override fun clearCD() {
        cdDelegate.clearCD()
    }

    override fun removeCD(disposable: Disposable) {
        cdDelegate.removeCD(disposable)
    }
}

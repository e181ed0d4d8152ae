/*
 * Shows all-users search results as a list and lets the user tick users for a competition.
 * onViewCreated takes the parent fragment as an ISearchUser, wires the RecyclerView to one
 * GroupAdapter, then subscribes to the parent's search-state stream. Each handled state replaces
 * the adapter content with a loading, error, hint or user rows. A row click flips the user's
 * selected flag and reports it to the parent, unless the parent CompetitionSearchFragment says no
 * more can be selected; in that case a limit dialog appears instead. The subscription goes to
 * addCD and is released in onDestroy.
 */
package com.valsarex.competitions.presentation.search.searched

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.search.SearchUserError
import com.valsarex.competitions.presentation.search.SearchUserItem
import com.valsarex.competitions.presentation.search.SearchUserLoading
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchState
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersError
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersLoading
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersNoQuery
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersResult
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersTooShortQuery
import com.valsarex.competitions.presentation.utils.items.SearchEmptyItem
import com.obletix.dialogs.ValsarexSimpleDialog
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.competitions_search_user_list_fragment.view.*
import rx_utils.rx2.CD
import rx_utils.rx2.ICD

class CompetitionsSearchUsersListFragment : Fragment(), ICD by CD() {

    /**
     * Stays null when the parent fragment does not implement ISearchUser; then no search states
     * arrive and clicks report no selections.
     */
    private var searchUserParent: ISearchUser? = null
    val TAG = "CompetitionSearch"
    /**
     * One adapter is reused for every state; each update clears it before adding rows.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    /**
     * Passed into every SearchUserItem; nothing in this class changes it.
     */
    private var canAddUsers = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.competitions_search_user_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? ISearchUser)?.let { searchUserParent = it }

        initRecyclerView()

        subscribeToSearchList()
    }

    private fun initRecyclerView() {
        // view!! relies on being called from onViewCreated, after the view exists.
        view!!.competitions_search_user_list_fragment_recycler.layoutManager = LinearLayoutManager(activity)
        view!!.competitions_search_user_list_fragment_recycler.setHasFixedSize(true)
        view!!.competitions_search_user_list_fragment_recycler.adapter = groupAdapter
    }

    private fun subscribeToSearchList() {
        searchUserParent?.let { parent ->
            val disposable = parent.subscribeSearchResponse()
                    .subscribe(
                            {
                                onNewSearchList(it)
                            },
                            {
                                // An error ends the Rx stream, so no later states reach this
                                // fragment.
                                onError(it)
                            }
                    )
            // Registered so that onDestroy can dispose it through clearCD.
            addCD(disposable)
        }
    }

    /**
     * Click handler shared by every row. Unselecting always passes the check, because
     * model.selected is then true. Selecting a new user needs canSelectMore on the parent, which
     * this cast requires to be a CompetitionSearchFragment.
     */
    val onUserClick : (SearchUserItem, View) -> Unit = { item, view ->

        val model = item.model
        val fragment = parentFragment as CompetitionSearchFragment

        if (fragment.canSelectMore || model.selected)
        {

        // The checkbox and the model flag are flipped together, so the row view matches
        // model.selected.
        view.findViewById<CheckBox>(R.id.competitions_search_user_item_check_box).toggle()
        model.selected = !model.selected

            // The new value picks the callback: true adds the user and false removes it, both with
            // shouldUpdate set.
            if (model.selected) {
                searchUserParent?.addSelectedItem(model, true)
            } else {
                searchUserParent?.removeSelectedItem(model, true)
            }}

            else
        {
            // Reached only when selecting a new user while the parent reports no room; the dialog
            // text states the participant limit.
            val alertDialog = ValsarexSimpleDialog()
            alertDialog.bodyText = "В соревновании может участвовать не более 100 человек."
            alertDialog.rightButtonText = "OK"
            // Pressing OK only sends an analytics event, and the selection stays unchanged.
            alertDialog.rightButtonAction = {ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_NEW_FULL_LIST_MEMBERS)}
            alertDialog.show(fragmentManager, ValsarexSimpleDialog.TAG)
        }
    }

    private fun onNewSearchList(competitionSearchState: CompetitionSearchState) {

        // Each handled state clears the adapter first, so rows never pile up across emissions.
        // Other states, such as SearchFromSelectedUsersResult or SavingResult, leave the list as
        // it was.
        when (competitionSearchState) {
            is SearchFromAllUsersLoading -> {
                groupAdapter.clear()
                groupAdapter.add(SearchUserLoading())
            }
            is SearchFromAllUsersError -> {
                groupAdapter.clear()
                groupAdapter.add(SearchUserError())
            }
            is SearchFromAllUsersResult -> {
                // An empty result shows a not-found hint instead of a blank list.
                if (competitionSearchState.users.isEmpty()) {
                    groupAdapter.clear()
                    groupAdapter.add(SearchEmptyItem("Пользователи не найдены. Проверьте написание."))
                } else {
                    // For example, three users give three SearchUserItem rows that share
                    // canAddUsers and onUserClick.
                    val users = competitionSearchState.users.map { model -> SearchUserItem(model, canAddUsers, onUserClick) }
                    groupAdapter.clear()
                    groupAdapter.addAll(users)

                }
            }
            is SearchFromAllUsersTooShortQuery -> {
                // Shows a hint asking for at least three characters.
                groupAdapter.clear()
                groupAdapter.addAll(listOf(
                        SearchEmptyItem("Введите не менее 3 символов")
                ))
            }
            is SearchFromAllUsersNoQuery -> {
                groupAdapter.clear()
                groupAdapter.addAll(listOf(
                        SearchEmptyItem("Введите имя, фамилию, никнейм или email")
                ))
            }
            else -> {}
        }

    }

    private fun onError(throwable: Throwable) {
        // Only logs the error; the list keeps its last content.
        throwable.printStackTrace()
    }

    override fun onDestroy() {
        // Disposes the search subscription before the fragment is torn down.
        clearCD()
        super.onDestroy()
    }

}

/*
 * Shows the participants of one competition as a vertical list, built from a competition and a
 * status filter passed in as fragment arguments when the fragment is created. Once the view
 * exists, the fragment reads both arguments and calls render, which clears the shared GroupAdapter
 * and refills it with the items from getParticipantListItemGroup. That list starts with a count
 * header, followed by one row per participant who matches the filter. The rows are ordered one way
 * before the start date and another way after it. Nothing reloads the data later.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.single_competition_detailed.CompetitionType
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.CompetitionParticipantItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.CompetitionUserListCountUserItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.VALSAREX_PUBLIC_USER_ID
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import org.jetbrains.anko.support.v4.withArguments

class SingleCompetitionUsersFragment : Fragment() {

    /**
     * One adapter lives for the whole fragment; initRecyclerView attaches it and render swaps its
     * contents.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    companion object {
        // These keys must match between newInstance and onViewCreated, which reads the values back
        // with getSerializable.
        private const val ARG_COMPETITION_GET_MODEL = "ARG:CompetitionGetModel"
        private const val ARG_COMPETITION_FILTER_STATUS = "ARG:ARG_COMPETITION_FILTER_STATUS"

        // Use this to create the fragment, because onViewCreated expects both arguments to be
        // present and of these types.
        fun newInstance(
            competition: CompetitionGetModel,
            filterStatus: CompetitionParticipantStatus
        ) =
            SingleCompetitionUsersFragment().withArguments(
                ARG_COMPETITION_GET_MODEL to competition,
                ARG_COMPETITION_FILTER_STATUS to filterStatus
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.competitions_single_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as CompetitionsActivity).setTitle("Участники")

        // The refresh gesture is disabled because the data comes only from the arguments and
        // nothing would reload it.
        val swipeRefreshLayout = this.view!!.findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh)
        swipeRefreshLayout.isEnabled = false

        initRecyclerView()

        // The non-null casts fail if the fragment was created without the arguments from
        // newInstance.
        val competitionGetModel = arguments?.getSerializable(ARG_COMPETITION_GET_MODEL) as CompetitionGetModel
        val filterStatus = arguments?.getSerializable(ARG_COMPETITION_FILTER_STATUS) as CompetitionParticipantStatus

        render(competitionGetModel, filterStatus)
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.my_competitions_recycler).layoutManager =
            LinearLayoutManager(this.activity)

        view!!.findViewById<RecyclerView>(R.id.my_competitions_recycler).setHasFixedSize(true)

        view!!.findViewById<RecyclerView>(R.id.my_competitions_recycler).adapter = groupAdapter
    }

    fun render(
        competitionModel: CompetitionGetModel,
        filterStatus: CompetitionParticipantStatus
    ) {
        // Clearing first means a repeated render replaces the rows instead of appending to them.
        groupAdapter.clear()
        groupAdapter.addAll(getParticipantListItemGroup(competitionModel, filterStatus))
    }

    fun getParticipantListItemGroup(
        competitionModel: CompetitionGetModel,
        filterStatus: CompetitionParticipantStatus = CompetitionParticipantStatus.INVOLVED
    ): List<Item<ViewHolder>> {
        val currentTime = System.currentTimeMillis()

        val participantItemList = ArrayList<Item<ViewHolder>>()

        // Participants with the public user id are always hidden, whatever status is requested.
        val filteredUserList =
            competitionModel.participants.filter { it.status == filterStatus && it.id != VALSAREX_PUBLIC_USER_ID }

        // The header counts only the participants that passed the filter, and its value does not
        // depend on the ordering below.
        participantItemList.add(CompetitionUserListCountUserItem(filteredUserList.size))

        // Before the start the creator goes first and the rest are sorted by name; afterwards by position
        val userList =
            when {
                // The check uses <=, so at the exact start instant the list still uses the
                // pre-start order. For participants Creator, Zoe and Adam, that order is Creator,
                // Adam, Zoe.
                currentTime <= competitionModel.startDate -> {
                    val containsCreator = filteredUserList
                        .any { it.id == competitionModel.creator.id }
                    val otherUserList = ArrayList<CompetitionParticipantModel>()
                    // The creator row is added only if the creator passed the filter. The row uses
                    // competitionModel.creator rather than the matching filtered entry.
                    if (containsCreator) otherUserList.add(competitionModel.creator)

                    otherUserList.addAll(filteredUserList
                        .filter { it.id != competitionModel.creator.id }
                        .sortedBy { it.name })
                    otherUserList
                }
                else -> {
                    // sortedBy is stable, so participants with an equal position keep their order
                    // from the participants list.
                    filteredUserList.sortedBy { it.position }
                }
            }

        // Every row gets the same currentTime that chose the ordering, along with owner and
        // creator flags and a click callback that does nothing.
        userList
            .forEach { participant ->
                participantItemList.add(
                    CompetitionParticipantItem(
                        participant,
                        competitionModel,
                        getCompetitionType(competitionModel),
                        participant.id == competitionModel.owner.id,
                        participant.id == competitionModel.creator.id,
                        currentTime,
                        {
                        }
                    )
                )
            }

        return when {
            participantItemList.size > 0 -> participantItemList
            else -> listOf()
        }
    }

    /**
     * Branches are checked in order, so an owner in INVITED status gives INVITATION even when the
     * sync period is CURRENT.
     */
    fun getCompetitionType(competition: CompetitionGetModel): CompetitionType {
        return when {
            competition.owner.status == CompetitionParticipantStatus.INVITED -> {
                CompetitionType.INVITATION
            }
            competition.competitionSyncPeriod == CompetitionSyncPeriod.FUTURE -> {
                CompetitionType.FUTURE
            }
            competition.competitionSyncPeriod == CompetitionSyncPeriod.CURRENT -> {
                CompetitionType.ACTIVE
            }
            competition.competitionSyncPeriod == CompetitionSyncPeriod.PAST -> {
                CompetitionType.FINISHED
            }
            else -> {
                CompetitionType.NONE
            }
        }
    }


}

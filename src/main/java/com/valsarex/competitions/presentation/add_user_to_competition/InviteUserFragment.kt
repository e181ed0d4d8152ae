/*
 * Shows a screen for inviting one user into the current user's competitions. The user arrives
 * serialized in the arguments and is read in onCreateView. onStart and the swipe refresh send an
 * Update event to the injected presenter and clear the selection. The presenter answers with
 * render, which rebuilds the whole list from a Loading, Error or Success state, and with
 * processNews, which shows one-off toasts. Competition clicks toggle ids in
 * selectedCompetitionsId, and the bottom button sends those ids with the user id.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.support.v7.widget.LinearLayoutManager
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.InviteUserUIEvent
import com.valsarex.competitions.bussines.state.InviteUserFragmentState
import com.valsarex.competitions.bussines.state.InviteUserNews
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.add_user_to_competition.groupie_items.InviteUserBottomButtonItem
import com.valsarex.competitions.presentation.add_user_to_competition.groupie_items.InviteUserCreateCompetitionButtonItem
import com.valsarex.competitions.presentation.add_user_to_competition.groupie_items.InviteUserHeaderItem
import com.valsarex.competitions.presentation.utils.items.InternetErrorItem
import com.valsarex.competitions.presentation.utils.items.LoadingDataItem
import com.valsarex.competitions.presentation.utils.items.SingleCompetitionItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.competitions_swipe_refresh_with_recycler.view.*
import javax.inject.Inject

class InviteUserFragment : MvpAppCompatFragment(), InviteUserMvpView {
    companion object {
        val TAG = "InviteUserFragmentTag"
        val USER_TAG = "InviteUserFragmentUserModelTag"

        /**
         * Create the fragment only through this factory: onCreateView casts the USER_TAG argument
         * without a null check, so a missing argument makes that cast throw.
         */
        fun newInstance(user: CompetitionInvitationUserShortModel): InviteUserFragment {
            val args = Bundle()
            args.putSerializable(USER_TAG, user)
            return InviteUserFragment().apply { arguments = args }
        }
    }

    /**
     * Dagger fills this field in onCreate, and providePresenter hands it to the MVP library, so
     * the library never builds a presenter of its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: InviteUserPresenter

    @ProvidePresenter
    fun providePresenter(): InviteUserPresenter = presenter

    /**
     * Set in onCreateView, and read by the click lambdas and by render, so none of them may run
     * before the view is created.
     */
    lateinit var user: CompetitionInvitationUserShortModel

    val groupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    /**
     * Clears the selection so ids chosen before a reload do not carry over to the rebuilt list.
     */
    val onUpdate: () -> Unit = {
        presenter.sendUIEvent(InviteUserUIEvent.Update(user.id))
        selectedCompetitionsId.clear()
    }

    /**
     * Ids chosen in the list, used as a toggle set, so each id appears at most once.
     */
    val selectedCompetitionsId = mutableListOf<Int>()

    val onSingleCompetitionClick: (CompetitionGetModel) -> Unit = {
        if (!selectedCompetitionsId.remove(it.id)) {
            selectedCompetitionsId.add(it.id)
        }
    }

    /**
     * Casts the host activity, so this fragment works only inside CompetitionsActivity. The
     * creation screen is prefilled with this user's data.
     */
    val onCreateCompetitionBtnClick: () -> Unit = {
        ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_INVITATION_NEW_BTN)
        (activity as CompetitionsActivity)
                .startCreateCompetitionsFragment(
                        CompetitionSearchUserModel(user.id, user.name, user.imageUrl,
                                user.genderId, user.city, true))
    }


    val onInviteBtnClick: () -> Unit = {
        ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_INVITATION_BTN)
        presenter.sendUIEvent(InviteUserUIEvent.AddParticipant(user.id, selectedCompetitionsId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because the MVP delegate there requests the
        // presenter through providePresenter, and that reads this lateinit field.
        CompetitionDI
                .componentManager
                .component
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        user = arguments?.getSerializable(USER_TAG) as CompetitionInvitationUserShortModel

        return inflater.inflate(R.layout.competitions_swipe_refresh_with_recycler, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the fragment starts, not only on the first creation.
        onUpdate.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as CompetitionsActivity).setTitle(getString(R.string.invite_participant))
        this.view!!.my_competitions_recycler.layoutManager = LinearLayoutManager(activity)
        this.view!!.my_competitions_recycler.adapter = groupAdapter
        this.view!!.my_competitions_recycler.setHasFixedSize(true)

        this.view!!.competitions_main_swipe_refresh.setOnRefreshListener {
            onUpdate.invoke()
        }
    }

    override fun render(state: InviteUserFragmentState) {
        // Posting defers the rebuild to the view's message queue, so it runs after the current
        // layout pass, when the swipe layout height read below is usually measured.
        view!!.my_competitions_recycler.post {

            // Each state replaces the whole list instead of patching it.
            groupAdapter.clear()

            when (state) {
                is InviteUserFragmentState.LoadingState -> {
                    // Shows the spinner and disables pull-to-refresh, so a second reload cannot
                    // start while one is in progress.
                    view!!.competitions_main_swipe_refresh.isRefreshing = true
                    view!!.competitions_main_swipe_refresh.isEnabled = false

                    // The placeholder is sized to the swipe layout height so that it fills the
                    // screen.
                    groupAdapter.add(LoadingDataItem(view!!.competitions_main_swipe_refresh.height))
                }
                is InviteUserFragmentState.ErrorState -> {
                    view!!.competitions_main_swipe_refresh.isEnabled = true
                    view!!.competitions_main_swipe_refresh.isRefreshing = false

                    groupAdapter.add(InternetErrorItem(view!!.competitions_main_swipe_refresh.height))
                }
                is InviteUserFragmentState.SuccessState -> {
                    view!!.competitions_main_swipe_refresh.isEnabled = true
                    view!!.competitions_main_swipe_refresh.isRefreshing = false

                    groupAdapter.add(InviteUserHeaderItem(user))

                    // Only the last competition gets isBottom = true. With an empty list,
                    // lastIndex is -1, so no item is added.
                    groupAdapter.addAll(state.competitions.mapIndexed { index, competition ->
                        if (index == state.competitions.lastIndex) {
                            SingleCompetitionItem(competition, onSingleCompetitionClick, isBottom = true, isSelectable = true)
                        } else {
                            SingleCompetitionItem(competition, onSingleCompetitionClick, isBottom = false, isSelectable = true)
                        }
                    })

                    groupAdapter.add(InviteUserCreateCompetitionButtonItem(onCreateCompetitionBtnClick))

                    // Height left under the header, the competitions and the create button
                    val freeSpace = view!!.competitions_main_swipe_refresh.height -
                            resources.getDimension(R.dimen.invite_user_header_height) -
                            resources.getDimension(R.dimen.invite_user_create_competition_btn_item_height) -
                            state.competitions.size * resources.getDimension(R.dimen.competition_item_height)

                    // For example, a height of 1600 px minus a 200 px header, a 150 px create
                    // button and 3 × 300 px competitions leaves 350 px for the invite button item.
                    // With many competitions the value goes negative, and toInt truncates it
                    // toward zero.
                    groupAdapter.add(InviteUserBottomButtonItem(freeSpace.toInt(), onInviteBtnClick))
                }

            }

        }
    }

    /**
     * All three handled news values show their hint as a toast. Only SUCCESS also leaves the
     * screen, and any other value shows nothing.
     */
    override fun processNews(news: InviteUserNews) {
        if (news == InviteUserNews.NETWORK_ERROR) {
            Toast.makeText(activity, news.hint, Toast.LENGTH_SHORT).show()
        } else if (news == InviteUserNews.NO_COMPETITIONS_SELECTED) {
            Toast.makeText(activity, news.hint, Toast.LENGTH_SHORT).show()
        } else if (news == InviteUserNews.SUCCESS) {
            Toast.makeText(activity, news.hint, Toast.LENGTH_SHORT).show()
            // Returns to the previous back-stack entry after the invitation succeeds.
            fragmentManager?.popBackStack()
        }
    }

}

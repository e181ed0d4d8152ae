/*
 * Builds a new competition through a one-way loop. Widget changes go to the presenter as
 * CompetitionCreateUIEvent values, and the interactor answers with a whole
 * CompetitionCreateFragmentState that render writes back into the widgets and the participant
 * list. Listeners compare against the last rendered state, so changes made by render itself send
 * nothing back. Starting arguments enter in onCreate, save results arrive once through
 * savingAction, and the participant list is refreshed by the event sent on every resume.
 */
package com.valsarex.competitions.presentation.competitions_create

import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.CompetitionCreateUIEvent
import com.valsarex.competitions.bussines.state.CompetitionCreateErrorType
import com.valsarex.competitions.bussines.state.CompetitionCreateFragmentState
import com.valsarex.competitions.bussines.state.CompetitionKeyIndicator
import com.valsarex.competitions.bussines.state.CreateCompetitionNews
import com.valsarex.competitions.bussines.state.RadioGroupDurationChoice
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.search.SearchUserItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.formatdMMMyyyy
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.Calendar

import javax.inject.Inject

/**
 * Creates a competition: title, key indicator, dates (by hand or a duration preset) and the
 * participants picked on the search screen. Opened with a user it starts with that participant,
 * opened with a competition it repeats that competition.
 */
class CompetitionsCreateFragment : MvpAppCompatFragment(), ICompetitionCreateView {

    companion object {
        /**
         * Argument keys; each newInstance sets only one of them, so onCreate sends at most one of
         * SetParticipant and SetCompetition.
         */
        private const val ARG_USER = "ARG_USER"
        private const val ARG_COMPETITION = "ARG_COMPETITION"

        fun newInstance(user: CompetitionSearchUserModel) = CompetitionsCreateFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_USER, user) }
        }

        fun newInstance(competition: CompetitionGetModel) = CompetitionsCreateFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_COMPETITION, competition) }
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: CompetitionCreatePresenter

    /**
     * Called through the binder when Moxy needs a new presenter; it returns the Dagger-injected
     * one.
     */
    @ProvidePresenter
    fun providePresenter(): CompetitionCreatePresenter = presenter

    /**
     * Outlives the view: onViewCreated reattaches it and render refills it.
     */
    private val usersAdapter = GroupAdapter<ViewHolder>()

    /**
     * Last rendered state, a default until the first render; echo checks and date bounds read it.
     */
    private var state = CompetitionCreateFragmentState()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, where Moxy's delegate may call providePresenter; reading
        // this lateinit field before injection would throw.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation Moxy keeps the presenter, which already has the
        // arguments.
        if (savedInstanceState == null) {
            (arguments?.getSerializable(ARG_USER) as? CompetitionSearchUserModel)?.let {
                presenter.sendUIEvent(CompetitionCreateUIEvent.SetParticipant(it))
            }
            (arguments?.getSerializable(ARG_COMPETITION) as? CompetitionGetModel)?.let {
                presenter.sendUIEvent(CompetitionCreateUIEvent.SetCompetition(it))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_create_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CompetitionsActivity).setTitle(getString(R.string.competitions_create_title))

        view.findViewById<RecyclerView>(R.id.competitions_create_users).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.competitions_create_users).adapter = usersAdapter

        view.findViewById<EditText>(R.id.competitions_create_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // render's setText fires this too, but render stores the state first: with "Run"
                // stored, setText("Run") arrives here as "Run", matches, and sends nothing.
                if (s.toString() != state.competitionName) {
                    presenter.sendUIEvent(CompetitionCreateUIEvent.ChangeCompetitionName(s.toString()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Any id but the distance button, even -1 from an empty group, maps to STEPS; render's own
        // check finds indicator equal to state.keyIndicator and sends nothing.
        view.findViewById<RadioGroup>(R.id.competitions_create_indicator).setOnCheckedChangeListener { _, checkedId ->
            val indicator = if (checkedId == R.id.competitions_create_indicator_distance) CompetitionKeyIndicator.DISTANCE else CompetitionKeyIndicator.STEPS
            if (indicator != state.keyIndicator) {
                presenter.sendUIEvent(CompetitionCreateUIEvent.ChangeKeyIndicator(indicator))
            }
        }

        view.findViewById<RadioGroup>(R.id.competitions_create_duration).setOnCheckedChangeListener { _, checkedId ->
            val choice = when (checkedId) {
                R.id.competitions_create_duration_week -> RadioGroupDurationChoice.WEEK
                R.id.competitions_create_duration_two_weeks -> RadioGroupDurationChoice.TWO_WEEKS
                R.id.competitions_create_duration_month -> RadioGroupDurationChoice.MONTH
                else -> RadioGroupDurationChoice.NONE
            }
            // NONE is never sent: render's clearCheck fires this with -1, which maps to NONE, so
            // dropping it stops that echo.
            if (choice != state.radioGroupDurationChoice && choice != RadioGroupDurationChoice.NONE) {
                presenter.sendUIEvent(CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice(choice))
            }
        }

        // Bounds are currentDate minus and plus the start offsets, in epoch milliseconds as
        // DatePicker expects; the new date shows only after the next render.
        view.findViewById<TextView>(R.id.competitions_create_start_date).setOnClickListener {
            pickDate(state.dateOfStart,
                    state.currentDate - state.minDateOfStartNegativeOffsetFromCurrent,
                    state.currentDate + state.maxDateOfStartPositiveOffsetFromCurrent) {
                presenter.sendUIEvent(CompetitionCreateUIEvent.ChangeStartDate(it))
            }
        }

        // Same flow for the finish date, with its own pair of offsets around currentDate.
        view.findViewById<TextView>(R.id.competitions_create_end_date).setOnClickListener {
            pickDate(state.dateOfFinish,
                    state.currentDate - state.minDateOfFinishNegativeOffsetFromCurrent,
                    state.currentDate + state.maxDateOfFinishPositiveOffsetFromCurrent) {
                presenter.sendUIEvent(CompetitionCreateUIEvent.ChangeEndDate(it))
            }
        }

        // Opens the search screen; this fragment gets no result from it directly.
        view.findViewById<Button>(R.id.competitions_create_add_users).setOnClickListener {
            (activity as CompetitionsActivity).startCompetitionSearchPeopleFragment()
        }

        // Nothing is checked here; a missing title or too few users comes back through
        // savingAction.
        view.findViewById<Button>(R.id.competitions_create_save).setOnClickListener {
            presenter.sendUIEvent(CompetitionCreateUIEvent.SaveCompetition())
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up the users chosen on the search screen.
        presenter.sendUIEvent(CompetitionCreateUIEvent.Update())
    }

    /**
     * Opens on the day of current within min..max; onPicked gets epoch milliseconds computed in
     * the default time zone.
     */
    private fun pickDate(current: Long, min: Long, max: Long, onPicked: (Long) -> Unit) {
        val calendar = Calendar.getInstance().apply { timeInMillis = current }
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            // The time of day of the current value is kept.
            onPicked(Calendar.getInstance().apply {
                // Example: 14:30 on 10 March, picking 12 March, gives 14:30 on 12 March; month is
                // zero-based in both picker and Calendar.
                timeInMillis = current
                set(year, month, day)
            }.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = min
        dialog.datePicker.maxDate = max
        dialog.show()
    }

    override fun render(competitionCreateFragmentState: CompetitionCreateFragmentState) {
        // Stored before any widget is touched, so the listeners fired by setText, check and
        // clearCheck see the new state; storing it later would send each render's values back as
        // events.
        state = competitionCreateFragmentState
        // Without a view only the state is kept, for later listeners and date pickers.
        val view = view ?: return

        val nameView = view.findViewById<EditText>(R.id.competitions_create_name)
        // Only when different, so the echo of the user's own typing does not reset the text and
        // cursor.
        if (nameView.text.toString() != state.competitionName) {
            nameView.setText(state.competitionName)
        }
        view.findViewById<RadioGroup>(R.id.competitions_create_indicator).check(
                if (state.keyIndicator == CompetitionKeyIndicator.DISTANCE) R.id.competitions_create_indicator_distance
                else R.id.competitions_create_indicator_steps)
        view.findViewById<TextView>(R.id.competitions_create_indicator_hint).text = state.keyIndicator.hint
        view.findViewById<TextView>(R.id.competitions_create_start_date).text = formatdMMMyyyy(state.dateOfStart)
        view.findViewById<TextView>(R.id.competitions_create_end_date).text = formatdMMMyyyy(state.dateOfFinish)

        val durationGroup = view.findViewById<RadioGroup>(R.id.competitions_create_duration)
        when (state.radioGroupDurationChoice) {
            RadioGroupDurationChoice.WEEK -> durationGroup.check(R.id.competitions_create_duration_week)
            RadioGroupDurationChoice.TWO_WEEKS -> durationGroup.check(R.id.competitions_create_duration_two_weeks)
            RadioGroupDurationChoice.MONTH -> durationGroup.check(R.id.competitions_create_duration_month)
            RadioGroupDurationChoice.NONE -> durationGroup.clearCheck()
        }

        // Rebuilt from scratch on each render: the owner first, if set, then the selected users in
        // state order.
        usersAdapter.clear()
        state.owner?.let { usersAdapter.add(CompetitionsCreateUserUnRemovableItem(it)) }
        // Rows show a copy with selected = true, but removal sends the original user, the object
        // the interactor emitted.
        state.selectedUsers.forEach { user ->
            usersAdapter.add(SearchUserItem(user.copy(selected = true), true) { _, _ ->
                presenter.sendUIEvent(CompetitionCreateUIEvent.DeleteSelectedUser(user))
            })
        }
    }

    /**
     * Only CompetitionCreateErrorType.None leaves the screen; each error shows a toast and keeps
     * the form as it is.
     */
    override fun savingAction(response: CreateCompetitionNews) {
        // The local val lets the None branch read competitionName by smart cast.
        val error = response.errorType
        when (error) {
            is CompetitionCreateErrorType.None -> {
                Toast.makeText(activity, getString(R.string.competitions_create_success, error.competitionName), Toast.LENGTH_SHORT).show()
                fragmentManager?.popBackStack()
                (activity as CompetitionsActivity).startMyCompetitionsFragment(false)
            }
            is CompetitionCreateErrorType.NeedTitle ->
                Toast.makeText(activity, R.string.competitions_create_need_title, Toast.LENGTH_SHORT).show()
            is CompetitionCreateErrorType.NeedMoreUsers ->
                Toast.makeText(activity, R.string.competitions_create_need_users, Toast.LENGTH_SHORT).show()
            is CompetitionCreateErrorType.NetworkError ->
                Toast.makeText(activity, R.string.competition_network_error, Toast.LENGTH_SHORT).show()
            is CompetitionCreateErrorType.UnknownError ->
                Toast.makeText(activity, R.string.competitions_create_unknown_error, Toast.LENGTH_SHORT).show()
        }
    }
}

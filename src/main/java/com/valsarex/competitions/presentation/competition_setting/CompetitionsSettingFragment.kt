/*
 * Shows the competition privacy switches and a nickname field, which showSettings fills from the
 * presenter. Save reads all four controls at click time and passes them to the presenter. The
 * presenter's onSaved reply pops the fragment off the back stack. The host must be
 * CompetitionsActivity, because the title is set through an unchecked cast.
 */
package com.valsarex.competitions.presentation.competition_setting

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity

import javax.inject.Inject

/**
 * Privacy settings of the competitions: show me in ratings, accept invitations, show my name
 * (otherwise the nickname).
 */
class CompetitionsSettingFragment : MvpAppCompatFragment(), ICompetitionsSettingView {

    companion object {
        /**
         * Takes no arguments; the screen loads everything from the presenter.
         */
        fun getInstance() = CompetitionsSettingFragment()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: CompetitionsSettingPresenter

    /**
     * Moxy creates the presenter through this, so it returns the injected one.
     */
    @ProvidePresenter
    fun providePresenter(): CompetitionsSettingPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, where Moxy calls providePresenter and reads the
        // lateinit presenter.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_setting_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CompetitionsActivity).setTitle(getString(R.string.competitions_setting_title))
        view.findViewById<Button>(R.id.competitions_setting_save).setOnClickListener {
            // Nothing is saved until the button is tapped. The values are read from the widgets at
            // that moment.
            presenter.save(view.findViewById<SwitchCompat>(R.id.competitions_setting_rating).isChecked,
                    view.findViewById<SwitchCompat>(R.id.competitions_setting_invite).isChecked,
                    view.findViewById<SwitchCompat>(R.id.competitions_setting_name).isChecked,
                    view.findViewById<EditText>(R.id.competitions_setting_nickname).text.toString())
        }
    }

    override fun showSettings(useRating: Boolean, getInvite: Boolean, useName: Boolean, nickName: String) {
        // Skipped when the fragment has no view. setText replaces whatever the field already
        // holds.
        val view = view ?: return
        view.findViewById<SwitchCompat>(R.id.competitions_setting_rating).isChecked = useRating
        view.findViewById<SwitchCompat>(R.id.competitions_setting_invite).isChecked = getInvite
        view.findViewById<SwitchCompat>(R.id.competitions_setting_name).isChecked = useName
        view.findViewById<EditText>(R.id.competitions_setting_nickname).setText(nickName)
    }

    override fun onSaved() {
        // fragmentManager is null once the fragment is detached, and then nothing is popped.
        fragmentManager?.popBackStack()
    }
}

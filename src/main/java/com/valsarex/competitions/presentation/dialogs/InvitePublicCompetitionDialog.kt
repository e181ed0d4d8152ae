package com.valsarex.competitions.presentation.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

/**
 * Invitation to a public competition; confirm opens the competitions, cancel just closes.
 * The caller sets the model and both actions before show. The model is kept in the arguments, so a
 * dialog the system restores (after a turn of the phone) still names the competition; the actions
 * are not kept, and a restored confirm still opens the competitions.
 */
class InvitePublicCompetitionDialog : DialogFragment() {

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"
    }

    var competitionModel: CompetitionGetModel?
        get() = arguments?.getSerializable(ARG_MODEL) as CompetitionGetModel?
        set(value) { arguments = Bundle().apply { putSerializable(ARG_MODEL, value) } }
    var cancelAction: () -> Unit = {}
    var confirmAction: () -> Unit = { context?.let { CompetitionsActivity.activityStart(it) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.invite_public_competition_title)
                    .setMessage(getString(R.string.invite_public_competition_message, competitionModel?.title ?: ""))
                    .setPositiveButton(R.string.invite_public_competition_confirm) { _, _ -> confirmAction() }
                    .setNegativeButton(R.string.invite_public_competition_cancel) { _, _ -> cancelAction() }
                    .create()
}

/*
 * Shows a two-button alert asking the user to join a public competition, with the competition
 * title in the message. The dialog reads competitionModel and both actions only when
 * onCreateDialog builds it, so they must be assigned before show.
 */
package com.valsarex.competitions.presentation.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.valsarex.competitions.R
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

/**
 * Invitation to a public competition; confirm opens the competitions, cancel just closes.
 * The caller sets the model and both actions before show.
 */
class InvitePublicCompetitionDialog : DialogFragment() {

    /**
     * Null puts an empty string in place of the title.
     */
    var competitionModel: CompetitionGetModel? = null
    /**
     * With the empty default lambdas a button only closes the dialog, which AlertDialog does after
     * either click anyway.
     */
    var cancelAction: () -> Unit = {}
    var confirmAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.invite_public_competition_title)
                    .setMessage(getString(R.string.invite_public_competition_message, competitionModel?.title ?: ""))
                    .setPositiveButton(R.string.invite_public_competition_confirm) { _, _ -> confirmAction() }
                    .setNegativeButton(R.string.invite_public_competition_cancel) { _, _ -> cancelAction() }
                    .create()
}
